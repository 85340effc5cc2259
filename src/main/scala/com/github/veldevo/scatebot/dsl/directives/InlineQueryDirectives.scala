/*
 * Routes on inline queries: reading the query id, or running a TextMatcher over the
 * not-yet-matched query text, providing its values and narrowing that text for inner routes; a
 * missing inline query or a failed match rejects.
 */
package com.github.veldevo.scatebot.dsl.directives

import com.github.veldevo.scatebot.dsl._

trait InlineQueryDirectives extends TextMatchers with ImplicitTextMatcherConstruction {

  import StandardRoute._
  import BasicDirectives._

  def inlineQueryId: Directive[Tuple1[String]] =
    extract(_.update.inlineQuery.map(_.id)).flatMap {
      case Some(id) ⇒ tprovide(Tuple1(id))
      case None ⇒ toDirective(RouteDirectives.reject)
    }

  /**
   * Same as inlineQueryPrefix, but with TextEnd appended to the matcher.
   */
  def inlineQuery[L](pm: TextMatcher[L]): Directive[L] = inlineQueryPrefix(pm ~ TextEnd)

  // Matches the start of the unmatched inline query and passes the rest on to inner routes
  def inlineQueryPrefix[L](pm: TextMatcher[L]): Directive[L] = {
    // Puts the matcher's tuple evidence in implicit scope, which tprovide needs for values.
    implicit val LIsTuple = pm.ev
    extract(ctx ⇒
      ctx.unmatchedInlineQuery.map(pm(_)).getOrElse(TextMatcher.Unmatched)
    ).flatMap {
      case TextMatcher.Matched(rest, values) ⇒
        // Inner routes then see only the rest left after this match.
        tprovide(values) & mapRequestContext(_.withUnmatchedInlineQuery(rest))
      case TextMatcher.Unmatched ⇒ toDirective(RouteDirectives.reject)
    }
  }
}

object InlineQueryDirectives extends InlineQueryDirectives
