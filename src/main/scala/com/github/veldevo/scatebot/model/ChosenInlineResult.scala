/*
 * Which inline result a user picked; query must be passed by name when location is skipped.
 */
package com.github.veldevo.scatebot.model

final case class ChosenInlineResult(
  resultId: String,
  from: User,
  location: Option[Location] = None,
  query: String
)
