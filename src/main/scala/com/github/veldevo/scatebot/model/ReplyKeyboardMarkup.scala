package com.github.veldevo.scatebot.model

// TODO: test serialization
// TODO: add smart constructor
final case class ReplyKeyboardMarkup(
  keyboard: Seq[Seq[KeyboardButton]] = Seq.empty,
  // TODO: check default values
  resizeKeyboard: Option[Boolean] = None,
  oneTimeKeyboard: Option[Boolean] = None,
  selective: Option[Boolean] = None
) extends ReplyMarkup
