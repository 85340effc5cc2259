/*
 * Requests a chat by a Long or String id; the response type is Chat.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.Chat

final case class GetChat(chatId: Either[Long, String]) extends BotApiRequestJson[Chat]
