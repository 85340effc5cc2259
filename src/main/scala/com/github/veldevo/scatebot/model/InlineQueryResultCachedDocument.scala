/*
 * An inline document result for a file already on the server, found by documentFileId, with a
 * required title and an optional description and caption.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultCachedDocument(id: String,
                                                 title: String,
                                                 documentFileId: String,
                                                 description: Option[String] = None,
                                                 caption: Option[String] = None,
                                                 replyMarkup: Option[InlineKeyboardMarkup] = None,
                                                 inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Same "document" tag as InlineQueryResultDocument.
   */
  lazy val `type` = "document"
}
