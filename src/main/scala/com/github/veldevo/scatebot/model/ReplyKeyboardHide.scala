package com.github.veldevo.scatebot.model

// TODO: test serialization
final case class ReplyKeyboardHide(
  hideKeyboard: Boolean,
  selective: Option[Boolean] = None
) extends ReplyMarkup
