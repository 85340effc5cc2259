package com.github.veldevo.scatebot.dsl.directives

import com.github.veldevo.scatebot.dsl._

trait CallbackQueryDirectives extends TextMatchers with ImplicitTextMatcherConstruction {
  import BasicDirectives._
  import RouteDirectives._

  /**
   * Rejects the request if the callbackQuery does not fully match the given matcher. Otherwise its
   * extractions are passed to the inner Route.
   */
  def callbackQuery[L](pm: TextMatcher[L]): Directive[L] = callbackQueryPrefix(pm ~ TextEnd)

  /**
   * Rejects the request if the callbackQuery does not have a prefix matching the
   * given matcher. Otherwise its extractions are passed to the inner Route.
   */
  def callbackQueryPrefix[L](pm: TextMatcher[L]): Directive[L] = {
    // The directive combinators below need implicit evidence about L, which the matcher carries.
    implicit val LIsTuple = pm.ev
    extract { ctx =>
      // With no callback query there is nothing to match, so this rejects.
      ctx.unmatchedCallbackQuery.map(pm(_)).getOrElse(TextMatcher.Unmatched)
    }.flatMap[L] {
      // Storing rest lets nested directives continue matching after this prefix.
      case TextMatcher.Matched(rest, values) => tprovide(values) & mapRequestContext(_ withUnmatchedCallbackQuery rest)
      case TextMatcher.Unmatched => reject
    }
  }
}

object CallbackQueryDirectives extends CallbackQueryDirectives
