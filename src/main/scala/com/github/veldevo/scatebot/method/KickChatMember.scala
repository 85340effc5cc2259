/*
 * Request carrying a chat, given as a Long or a String, plus a userId.
 */
package com.github.veldevo.scatebot.method

final case class KickChatMember(chatId: Either[Long, String], userId: Long) extends BotApiRequestJson[Boolean]
