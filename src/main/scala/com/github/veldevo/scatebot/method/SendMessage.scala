/*
 * Sends a text message as a JSON body to the sendMessage method, which is named after this class,
 * so renaming it changes the endpoint; the answer decodes as the sent Message.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.{Message, ParseMode, ReplyMarkup}

final case class SendMessage(chatId: Either[Long, String],
                             text: String,
                             parseMode: Option[ParseMode.Value] = None,
                             disableWebPagePreview: Option[Boolean] = None,
                             replyMarkup: Option[ReplyMarkup] = None) extends BotApiRequestJson[Message]
