/*
 * An inline voice result for a stored recording, found by voiceFileId, with a required title and
 * an optional caption.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultCachedVoice(id: String,
                                              voiceFileId: String,
                                              title: String,
                                              caption: Option[String] = None,
                                              replyMarkup: Option[InlineKeyboardMarkup] = None,
                                              inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * A fixed "voice" tag; being a lazy val, copy cannot change it.
   */
  lazy val `type` = "voice"
}
