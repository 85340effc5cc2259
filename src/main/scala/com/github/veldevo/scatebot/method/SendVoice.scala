package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.{InputFile, Message}

/**
 * voice is a file to upload (Left) or the id of one already on the server (Right).
 */
final case class SendVoice(chatId: Either[Long, String], voice: Either[InputFile, String]) extends BotApiRequestMultipart[Message]
