/*
 * Request holding only a chat, given as a Long or a String.
 */
package com.github.veldevo.scatebot.method

final case class LeaveChat(chatId: Either[Long, String]) extends BotApiRequestJson[Boolean]
