package com.github.veldevo.scatebot.dsl.directives

import com.github.veldevo.scatebot.dsl.Directive._
import com.github.veldevo.scatebot.dsl._
import BasicDirectives._
import RouteDirectives._

trait MessageTextDirectives extends TextMatchers with ImplicitTextMatcherConstruction {

  import TextMatcher._

  /**
   * Appending TextEnd makes the match fail unless pm consumes all remaining text.
   */
  def text[L](pm: TextMatcher[L]): Directive[L] = textPrefix(pm ~ TextEnd)

  // Matches the start of the unmatched message text and passes the rest on to inner routes
  def textPrefix[L](pm: TextMatcher[L]): Directive[L] = {
    implicit val LIsTuple = pm.ev
    // A message with no unmatched text counts as Unmatched, so the route rejects it.
    extract(ctx => ctx.unmatchedMessageText.map(pm.apply).getOrElse(Unmatched)).flatMap {
      case Matched(rest, values) => tprovide(values) & mapRequestContext(_.withUnmatchedMessageText(rest))
      case Unmatched             => reject
    }
  }
}

object MessageTextDirectives extends MessageTextDirectives
