/*
 * Implicit conversions let a plain string or a regex stand where a TextMatcher is expected. A
 * string becomes an exact-word matcher. A regex becomes a prefix matcher that captures the whole
 * match if it has no groups, or its single group if it has one.
 */
package com.github.veldevo.scatebot.dsl

import scala.util.matching.Regex
import TextMatcher._

trait ImplicitTextMatcherConstruction {

  implicit def _segmentStringToTextMatcher(segment: String) = TextMatchers.ExactWord(segment)

  implicit def _regex2PathMatcher(regex: Regex): TextMatcher[Tuple1[String]] = {
    // The group count comes from a matcher on empty input, so the matcher kind is fixed once per
    // conversion.
    regex.pattern.matcher("").groupCount match {
      case 0 ⇒
        new TextMatcher[Tuple1[String]] {
          def apply(text: Text) = {
            val str = text.toString
            regex.findPrefixOf(str) match {
              case Some(m) ⇒
                // For segments "ab", " ", "cd" and a 4-character match, "ab" and " " are skipped,
                // leaving 1, so the rest is StringSegment("d").
                var remainingLength = m.length
                var part = text
                var finished = false
                // skip the segments fully covered by the matched prefix
                while (remainingLength > 0 && !finished) {
                  part match {
                    case Text.WhitespaceSegment(s, t) if s.length <= remainingLength ⇒
                      remainingLength -= s.length
                      part = t
                    case Text.StringSegment(s, t) if s.length <= remainingLength ⇒
                      remainingLength -= s.length
                      part = t
                    case x ⇒
                      finished = true
                  }
                }
                part match {
                  case Text.WhitespaceSegment(s, t) ⇒
                    Matched(Text.WhitespaceSegment(s.drop(remainingLength), t), Tuple1(m))
                  case Text.StringSegment(s, t) ⇒
                    Matched(Text.StringSegment(s.drop(remainingLength), t), Tuple1(m))
                  // A part that is neither segment kind leaves Text.Empty as the rest.
                  case x ⇒ Matched(Text.Empty, Tuple1(m))
                }
              case None ⇒ Unmatched
            }
          }
        }
      case 1 ⇒
        new TextMatcher[Tuple1[String]] {
          def apply(text: Text) = {
            text match {
              // Only a leading string segment is searched; any other leading part gives Unmatched.
              case Text.StringSegment(s, t) ⇒
                regex.findPrefixMatchOf(s) match {
                  case Some(m) if m.end < s.length ⇒ Matched(Text.StringSegment(s.drop(m.end), t), Tuple1(m.group(1)))
                  case Some(m) ⇒ Matched(t, Tuple1(m.group(1)))
                  case None    ⇒ Unmatched
                }
              case x ⇒ Unmatched
            }
          }
        }
      // Two or more groups fail at conversion, not at matching.
      case n ⇒ throw new IllegalArgumentException(s"Path regex '${regex.pattern.pattern}' must not contain more than one capturing group")
    }
  }
}
