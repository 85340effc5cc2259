/*
 * Enumeration of two parse modes, named by lowercase strings; withName("HTML") fails because
 * lookup is case-sensitive.
 */
package com.github.veldevo.scatebot.model

object ParseMode extends Enumeration {
  val Html = Value("html")
  val Markdown = Value("markdown")
}
