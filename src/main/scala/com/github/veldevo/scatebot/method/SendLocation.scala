/*
 * Sends a location to a chat as Float coordinates and decodes the sent Message.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.Message

final case class SendLocation(chatId: Either[Long, String], latitude: Float, longitude: Float) extends BotApiRequestJson[Message]
