/*
 * Pairs a user with that user's membership status in a chat.
 */
package com.github.veldevo.scatebot.model

final case class ChatMember(
  user: User,
  status: ChatMemberStatus.Value
)
