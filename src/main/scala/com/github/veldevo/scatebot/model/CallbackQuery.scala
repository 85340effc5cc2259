package com.github.veldevo.scatebot.model

/**
 * message is absent when the button was on a message sent through inline mode.
 */
final case class CallbackQuery(
  id: String,
  from: User,
  message: Option[Message] = None,
  data: Option[String] = None
)
