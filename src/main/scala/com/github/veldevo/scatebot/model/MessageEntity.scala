/*
 * Marks a span of message text by offset and length, tagged with its entity kind.
 */
package com.github.veldevo.scatebot.model

final case class MessageEntity(
  `type`: MessageEntityType.Value,
  offset: Long,
  length: Long,
  url: Option[String] = None,
  user: Option[User] = None)
