/*
 * An inline venue result: Float coordinates, a title and an address are required, with an optional
 * foursquareId and thumbnail.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultVenue(id: String,
                                        latitude: Float,
                                        longitude: Float,
                                        title: String,
                                        address: String,
                                        foursquareId: Option[String] = None,
                                        replyMarkup: Option[InlineKeyboardMarkup] = None,
                                        inputMessageContent: Option[InputMessageContent] = None,
                                        thumbUrl: Option[String] = None,
                                        thumbWidth: Option[Long] = None,
                                        thumbHeight: Option[Long] = None) extends InlineQueryResult {
  /**
   * A fixed "venue" tag; like the location result, its Float coordinates keep about seven
   * significant digits.
   */
  lazy val `type` = "venue"
}
