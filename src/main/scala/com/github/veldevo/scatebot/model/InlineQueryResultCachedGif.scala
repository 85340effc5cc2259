/*
 * An inline GIF result given by file id; unlike InlineQueryResultGif it needs no thumbnail URL,
 * and its title is optional.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultCachedGif(id: String,
                                            gifFileId: String,
                                            title: Option[String] = None,
                                            caption: Option[String] = None,
                                            replyMarkup: Option[InlineKeyboardMarkup] = None,
                                            inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Shares "gif" with InlineQueryResultGif.
   */
  lazy val `type` = "gif"
}
