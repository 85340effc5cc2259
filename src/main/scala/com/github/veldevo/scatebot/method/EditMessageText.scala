package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.{InlineKeyboardMarkup, Message, ParseMode}

/**
 * The result is the edited message, or true where the message was sent through inline mode.
 */
final case class EditMessageText(chatId: Option[Either[Long, String]] = None,
                                 messageId: Option[Long] = None,
                                 text: String,
                                 parseMode: Option[ParseMode.Value] = None,
                                 replyMarkup: Option[InlineKeyboardMarkup] = None) extends BotApiRequestJson[Either[Message, Boolean]]
