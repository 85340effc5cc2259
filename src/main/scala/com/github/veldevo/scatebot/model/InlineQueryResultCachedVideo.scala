/*
 * An inline video result for a video already on the server, found by videoFileId; its title is
 * required, unlike in the cached photo and GIF results.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultCachedVideo(id: String,
                                              videoFileId: String,
                                              title: String,
                                              description: Option[String] = None,
                                              caption: Option[String] = None,
                                              replyMarkup: Option[InlineKeyboardMarkup] = None,
                                              inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Same "video" tag as InlineQueryResultVideo.
   */
  lazy val `type` = "video"
}
