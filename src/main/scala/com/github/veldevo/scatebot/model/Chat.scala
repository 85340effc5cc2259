/*
 * Decodes a chat: its numeric id and its kind from ChatType.
 */
package com.github.veldevo.scatebot.model

final case class Chat(
  id: Long,
  `type`: ChatType.Value
)
