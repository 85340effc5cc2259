/*
 * An inline result that points to an audio file by URL, with an optional performer, a duration as
 * Long and a keyboard.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultAudio(id: String,
                                        audioUrl: String,
                                        title: String,
                                        performer: Option[String] = None,
                                        audioDuration: Option[Long] = None,
                                        replyMarkup: Option[InlineKeyboardMarkup] = None,
                                        inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * Same tag as InlineQueryResultCachedAudio; the audioUrl or audioFileId field tells them apart.
   */
  lazy val `type` = "audio"
}
