package com.github.veldevo.scatebot.dsl

import akka.http.scaladsl.server.util.Tuple
import akka.http.scaladsl.server.util.TupleOps.Join

/**
 * Matches the start of a text, extracting a tuple of values (or Unit) and leaving the rest.
 */
abstract class TextMatcher[L](implicit val ev: Tuple[L]) extends (Text => TextMatcher.Matching[L]) { self =>
  import TextMatcher._

  /**
   * This matcher, then white space, then the other one.
   */
  def /[R](other: TextMatcher[R])(implicit join: Join[L, R]): TextMatcher[join.Out] =
    this.~(TextMatchers.Whitespace ~ other)(join)

  /**
   * This matcher, then the other one on the rest.
   */
  def ~[R](other: TextMatcher[R])(implicit join: Join[L, R]): TextMatcher[join.Out] =
    new TextMatcher[join.Out]()(Tuple.yes) {
      def apply(text: Text) = self(text) match {
        case Matched(rest, prefix) => other(rest) match {
          case Matched(rest2, suffix) => Matched(rest2, join(prefix, suffix))
          case Unmatched => Unmatched
        }
        case Unmatched => Unmatched
      }
    }
}

object TextMatcher {
  sealed abstract class Matching[+L]
  final case class Matched[L](rest: Text, extractions: L) extends Matching[L]
  case object Unmatched extends Matching[Nothing]
}
