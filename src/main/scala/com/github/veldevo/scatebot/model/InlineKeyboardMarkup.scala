/*
 * Models an inline keyboard as nested button sequences, empty by default, usable as ReplyMarkup.
 */
package com.github.veldevo.scatebot.model

final case class InlineKeyboardMarkup(
  inlineKeyboard: Seq[Seq[InlineKeyboardButton]] = Seq.empty
) extends ReplyMarkup
