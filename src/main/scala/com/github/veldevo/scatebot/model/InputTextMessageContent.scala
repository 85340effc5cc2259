/*
 * Text content; parse mode and preview flag default to None, leaving only text required.
 */
package com.github.veldevo.scatebot.model

final case class InputTextMessageContent(
  messageText:           String,
  parseMode:             Option[ParseMode.Value] = None,
  disableWebPagePreview: Option[Boolean]         = None
) extends InputMessageContent
