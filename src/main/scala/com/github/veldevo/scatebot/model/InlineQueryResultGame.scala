/*
 * An inline result that offers the game named by gameShortName, tagged "game".
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultGame(id: String,
                                       gameShortName: String,
                                       replyMarkup: Option[InlineKeyboardMarkup] = None) extends InlineQueryResult {
  lazy val `type` = "game"
}
