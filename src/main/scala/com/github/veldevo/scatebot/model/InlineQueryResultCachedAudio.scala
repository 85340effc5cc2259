/*
 * An inline audio result that names a file already stored on the server by its file id.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultCachedAudio(id: String,
                                              audioFileId: String,
                                              replyMarkup: Option[InlineKeyboardMarkup] = None,
                                              inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Shares the "audio" tag with InlineQueryResultAudio.
   */
  lazy val `type` = "audio"
}
