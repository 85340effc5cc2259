/*
 * An inline GIF result by URL; thumbUrl is required and comes after the defaulted width and
 * height, so pass it by name when skipping them.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultGif(id: String,
                                      gifUrl: String,
                                      gifWidth: Option[Long] = None,
                                      gifHeight: Option[Long] = None,
                                      thumbUrl: String,
                                      title: Option[String] = None,
                                      caption: Option[String] = None,
                                      replyMarkup: Option[InlineKeyboardMarkup] = None,
                                      inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Shares "gif" with InlineQueryResultCachedGif.
   */
  lazy val `type` = "gif"
}
