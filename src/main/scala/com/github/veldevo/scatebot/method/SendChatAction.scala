/*
 * Asks the API to show an action in a chat; the answer decodes as Boolean.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.ChatAction

final case class SendChatAction(chatId: Either[Long, String], action: ChatAction.Value) extends BotApiRequestJson[Boolean]
