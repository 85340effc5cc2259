package com.github.veldevo.scatebot.model

/**
 * Exactly one of the optional fields is to be set.
 */
final case class InlineKeyboardButton(
  text: String,
  url: Option[String] = None,
  callbackData: Option[String] = None,
  switchInlineQuery: Option[String] = None,
  callbackGame: Option[CallbackGame] = None
)
