/*
 * An inline photo result by URL: photoUrl and thumbUrl are required and sizes are Long, followed
 * by an optional title, description, caption, keyboard and content.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultPhoto(id: String,
                                        photoUrl: String,
                                        thumbUrl: String,
                                        photoWidth: Option[Long] = None,
                                        photoHeight: Option[Long] = None,
                                        title: Option[String] = None,
                                        description: Option[String] = None,
                                        caption: Option[String] = None,
                                        replyMarkup: Option[InlineKeyboardMarkup] = None,
                                        inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Shares "photo" with InlineQueryResultCachedPhoto; the photoUrl field, not the tag, tells them
   * apart.
   */
  lazy val `type` = "photo"
}
