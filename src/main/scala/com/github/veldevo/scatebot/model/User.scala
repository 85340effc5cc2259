/*
 * A user as decoded here: only the numeric id and the first name.
 */
package com.github.veldevo.scatebot.model

final case class User(
  id: Long,
  firstName: String
)
