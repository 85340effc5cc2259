/*
 * An article result for an inline query answer: a title plus the message content sent when it is
 * chosen, with an optional link, keyboard and thumbnail.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultArticle(id: String,
                                          title: String,
                                          inputMessageContent: InputMessageContent,
                                          replyMarkup: Option[InlineKeyboardMarkup] = None,
                                          url: Option[String] = None,
                                          hideUrl: Option[Boolean] = None,
                                          description: Option[String] = None,
                                          thumbUrl: Option[String] = None,
                                          thumbWidth: Option[Long] = None,
                                          thumbHeight: Option[Long] = None) extends InlineQueryResult {
  /**
   * A fixed kind tag, not a constructor field, so copy and pattern matching neither see nor change
   * it.
   */
  lazy val `type` = "article"
}
