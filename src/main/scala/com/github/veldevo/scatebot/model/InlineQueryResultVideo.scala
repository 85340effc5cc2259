/*
 * An inline video result by URL; videoUrl, mimeType, thumbUrl and title are required, while width,
 * height and duration are optional Longs.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultVideo(id: String,
                                        videoUrl: String,
                                        mimeType: String,
                                        thumbUrl: String,
                                        title: String,
                                        caption: Option[String] = None,
                                        videoWidth: Option[Long] = None,
                                        videoHeight: Option[Long] = None,
                                        videoDuration: Option[Long] = None,
                                        description: Option[String] = None,
                                        replyMarkup: Option[InlineKeyboardMarkup] = None,
                                        inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Shares "video" with InlineQueryResultCachedVideo; only the URL field versus the file-id field
   * tells them apart.
   */
  lazy val `type` = "video"
}
