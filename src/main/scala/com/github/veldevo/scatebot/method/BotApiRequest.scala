package com.github.veldevo.scatebot.method

/**
 * A Bot API request whose answer decodes as R. The method name is the class name with a
 * lower-case first letter.
 */
trait BotApiRequest[R]

/**
 * Sent as a JSON body.
 */
trait BotApiRequestJson[R] extends BotApiRequest[R]

/**
 * Sent as a multipart form, since it may upload an InputFile.
 */
trait BotApiRequestMultipart[R] extends BotApiRequest[R]
