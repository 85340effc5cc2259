/*
 * An inline photo result for a stored photo, chosen by photoFileId, with an optional title,
 * description and caption.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultCachedPhoto(id: String,
                                              photoFileId: String,
                                              title: Option[String] = None,
                                              description: Option[String] = None,
                                              caption: Option[String] = None,
                                              replyMarkup: Option[InlineKeyboardMarkup] = None,
                                              inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Shares the "photo" tag with InlineQueryResultPhoto, so the tag alone does not tell the two
   * apart.
   */
  lazy val `type` = "photo"
}
