/*
 * Models one voice-recording result for an inline query answer, where id, URL and title are
 * required and every other field defaults to None.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultVoice(id: String,
                                  voiceUrl: String,
                                  title: String,
                                  caption: Option[String] = None,
                                  voiceDuration: Option[Long] = None,
                                  replyMarkup: Option[InlineKeyboardMarkup] = None,
                                  inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * A constant tag shared by every instance, written in backticks because type is a Scala keyword.
   */
  lazy val `type` = "voice"
}
