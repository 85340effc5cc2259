/*
 * An inline contact result: the phone number and first name are required, while the last name and
 * thumbnail are optional.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultContact(id: String,
                                          phoneNumber: String,
                                          firstName: String,
                                          lastName: Option[String] = None,
                                          replyMarkup: Option[InlineKeyboardMarkup] = None,
                                          inputMessageContent: Option[InputMessageContent] = None,
                                          thumbUrl: Option[String] = None,
                                          thumbWidth: Option[Long] = None,
                                          thumbHeight: Option[Long] = None) extends InlineQueryResult {
  /**
   * A fixed "contact" tag, outside the constructor, so copy and pattern matching do not see it.
   */
  lazy val `type` = "contact"
}
