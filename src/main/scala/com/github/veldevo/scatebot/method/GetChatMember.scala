/*
 * Requests the ChatMember for userId in a chat given by a Long or String id.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.ChatMember

final case class GetChatMember(chatId: Either[Long, String], userId: Long) extends BotApiRequestJson[ChatMember]
