/*
 * One incoming update; BasicAppTest checks that the next poll's offset is the highest updateId
 * plus one.
 */
package com.github.veldevo.scatebot.model

final case class Update(
  updateId: Long,
  message: Option[Message] = None,
  inlineQuery: Option[InlineQuery] = None,
  chosenInlineResult: Option[ChosenInlineResult] = None,
  callbackQuery: Option[CallbackQuery] = None
)
