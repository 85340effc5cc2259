/*
 * Requests a chat's administrators by a Long or String id; the response type is Seq[ChatMember].
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.ChatMember

final case class GetChatAdministrators(chatId: Either[Long, String]) extends BotApiRequestJson[Seq[ChatMember]]
