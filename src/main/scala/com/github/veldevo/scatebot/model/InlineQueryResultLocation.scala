/*
 * An inline location result: Float latitude and longitude with a required title, plus an optional
 * keyboard, message content and thumbnail.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultLocation(id: String,
                                           latitude: Float,
                                           longitude: Float,
                                           title: String,
                                           replyMarkup: Option[InlineKeyboardMarkup] = None,
                                           inputMessageContent: Option[InputMessageContent] = None,
                                           thumbUrl: Option[String] = None,
                                           thumbWidth: Option[Long] = None,
                                           thumbHeight: Option[Long] = None) extends InlineQueryResult {
  /**
   * A fixed "location" tag; being a lazy val, it is not one of the case fields.
   */
  lazy val `type` = "location"
}
