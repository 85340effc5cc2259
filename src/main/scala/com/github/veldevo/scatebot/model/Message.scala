package com.github.veldevo.scatebot.model

/**
 * text, location and the other contents are set only for the kinds of message that carry them.
 */
final case class Message(
  messageId: Long,
  from: Option[User] = None,
  date: Long,
  chat: Chat,
  forwardFrom: Option[User] = None,
  text: Option[String] = None,
  entities: Option[Seq[MessageEntity]] = None,
  photo: Option[Seq[PhotoSize]] = None,
  location: Option[Location] = None
)
