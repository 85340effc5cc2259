/*
 * An inline sticker result by file id; only id and stickerFileId are required.
 */
package com.github.veldevo.scatebot.model

final case class InlineQueryResultCachedSticker(id: String,
                                                stickerFileId: String,
                                                replyMarkup: Option[InlineKeyboardMarkup] = None,
                                                inputMessageContent: Option[InputMessageContent] = None) extends InlineQueryResult {
  /**
   * A fixed tag, held outside the constructor fields.
   */
  lazy val `type` = "sticker"
}
