/*
 * Requests a chat's member count by a Long or String id; the response type is Long.
 */
package com.github.veldevo.scatebot.method

final case class GetChatMembersCount(chatId: Either[Long, String]) extends BotApiRequestJson[Long]
