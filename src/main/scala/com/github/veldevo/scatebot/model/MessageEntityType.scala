/*
 * Enumeration of message entity kinds, each named by a lowercase snake_case string, so
 * withName("bot_command") returns BotCommand and toString gives the name back.
 */
package com.github.veldevo.scatebot.model

/**
 * Ids run from 0 to 10 in declaration order, so reordering these lines changes each id.
 */
object MessageEntityType extends Enumeration {
  val Bold = Value("bold")
  val BotCommand = Value("bot_command")
  val Code = Value("code")
  val Email = Value("email")
  val Hashtag = Value("hashtag")
  val Italic = Value("italic")
  val Mention = Value("mention")
  val Pre = Value("pre")
  val TextLink = Value("text_link")
  val TextMention = Value("text_mention")
  val Url = Value("url")
}
