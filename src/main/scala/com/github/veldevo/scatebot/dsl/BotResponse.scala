/*
 * Defines a closed set of bot replies: Markdown text, or voice audio bytes with a filename.
 */
package com.github.veldevo.scatebot.dsl

import akka.util.ByteString

sealed trait BotResponse

final case class MarkdownResponse(markdown: String) extends BotResponse
final case class VoiceResponse(bytes: ByteString, filename: String = "voice.mp3") extends BotResponse
