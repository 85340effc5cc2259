/*
 * An inline document result by URL; documentUrl and mimeType are required but follow the defaulted
 * caption, so callers must name them or also pass caption.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultDocument(id: String,
                                           title: String,
                                           caption: Option[String] = None,
                                           documentUrl: String,
                                           mimeType: String,
                                           description: Option[String] = None,
                                           replyMarkup: Option[InlineKeyboardMarkup] = None,
                                           inputMessageContent: Option[InputMessageContent] = None,
                                           thumbUrl: Option[String] = None,
                                           thumbWidth: Option[Long] = None,
                                           thumbHeight: Option[Long] = None) extends InlineQueryResult {
  /**
   * Shares "document" with InlineQueryResultCachedDocument; the documentUrl field, not the tag,
   * marks this one.
   */
  lazy val `type` = "document"
}
