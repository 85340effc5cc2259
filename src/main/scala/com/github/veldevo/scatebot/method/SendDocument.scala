package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.{InputFile, Message}

/**
 * document is a file to upload (Left) or the id of one already on the server (Right).
 */
final case class SendDocument(chatId: Either[Long, String], document: Either[InputFile, String]) extends BotApiRequestMultipart[Message]
