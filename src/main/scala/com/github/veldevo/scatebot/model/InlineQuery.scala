/*
 * Holds an inline query's id, sender, query text, offset and optional location.
 */
package com.github.veldevo.scatebot.model

final case class InlineQuery(
  id: String,
  from: User,
  location: Option[Location] = None,
  query: String,
  offset: String)
