package com.github.veldevo.scatebot.dsl

import TextMatcher._

trait TextMatchers {

  /**
   * Matches where the text starts with `word`, leaving the rest, which may start inside a segment.
   */
  final case class ExactWord(word: String, ignoreCase: Boolean = false) extends TextMatcher[Unit] {
    def apply(text: Text) =
      if (text.toString.regionMatches(ignoreCase, 0, word, 0, word.length)) Matched(text.drop(word.length), ())
      else Unmatched

    /**
     * The same match, ignoring letter case.
     */
    def anyCase: TextMatcher[Unit] = copy(ignoreCase = true)
  }

  /**
   * Matches only where no text is left.
   */
  object TextEnd extends TextMatcher[Unit] {
    def apply(text: Text) = if (text.isEmpty) Matched(Text.Empty, ()) else Unmatched
  }

  /**
   * Matches the white space between two words.
   */
  object Whitespace extends TextMatcher[Unit] {
    def apply(text: Text) = text match {
      case Text.WhitespaceSegment(_, rest) => Matched(rest, ())
      case _ => Unmatched
    }
  }
}

object TextMatchers extends TextMatchers
