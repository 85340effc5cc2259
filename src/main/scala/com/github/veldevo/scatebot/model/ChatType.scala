package com.github.veldevo.scatebot.model

/**
 * Value names are the Bot API's, so spellings must stay exact.
 */
object ChatType extends Enumeration {
  val Private = Value("private")
  val Group = Value("group")
  val Supergroup = Value("supergroup")
  val Channel = Value("channel")
}
