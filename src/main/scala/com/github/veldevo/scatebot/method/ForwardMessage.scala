/*
 * Request value that forwards the message with messageId from fromChatId to chatId; each chat is a
 * Long or a String, and the response type is Message.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.Message

final case class ForwardMessage(chatId: Either[Long, String],
                                fromChatId: Either[Long, String],
                                disableNotification: Option[Boolean] = None,
                                messageId: Long) extends BotApiRequestJson[Message]
