/*
 * Represents text as an immutable linked list of string and whitespace segments ending in Empty,
 * so the text can be consumed segment by segment. Text.apply splits a plain string at spaces into
 * that list, and the `-` helpers build texts that start with a single space. Appending with ++
 * merges whitespace that meets whitespace, and drop removes characters across segment boundaries.
 * unapply flattens any text back into its string.
 */
package com.github.veldevo.scatebot.dsl

sealed abstract class Text {
  type Head
  def isEmpty: Boolean
  def head: Head
  def tail: Text
  def length: Int
  def ++(suffix: Text): Text
  def drop(count: Int): Text
}

object Text {

  val SingleWhitespace = WhitespaceSegment(" ", Empty)

  def - : Text = SingleWhitespace

  def -(path: Text): Text = WhitespaceSegment(" ", path)

  def -(segment: String): Text = WhitespaceSegment(" ", segment :: Empty)

  def apply(string: String): Text = {
    // scans the string from right to left, splitting it at spaces
    def build(path: Text = Empty, ix: Int = string.length - 1, segmentEnd: Int = string.length): Text =
      if (ix >= 0)
        string.charAt(ix) match {
          case ' ' ⇒
            build(
              new WhitespaceSegment(" ", if (ix < segmentEnd - 1) new StringSegment(string.substring(ix + 1, segmentEnd), Empty)
              else Empty) ++ path, ix - 1, ix
            )
          case _ ⇒ build(path, ix - 1, segmentEnd)
        }
      else if (segmentEnd == 0) {
        println("end")
        path
      } else {
        println("end with text segment")
        StringSegment(string.substring(0, segmentEnd), path)
      }
    build()
  }

  def unapply(path: Text): Option[String] = Some(path.toString)

  sealed abstract class SlashOrEmpty extends Text {
    def startsWithSegment: Boolean = false
  }

  case object Empty extends SlashOrEmpty {
    type Head = Nothing
    def isEmpty = true
    def startsWithWhitespace = false
    def head: Head = throw new NoSuchElementException("head of empty text")
    def tail: Text = throw new UnsupportedOperationException("tail of empty text")
    def length = 0
    /**
     * Empty strings are skipped, because StringSegment rejects an empty head.
     */
    def ::(segment: String) = if (segment.isEmpty) this else StringSegment(segment, this)
    def ++(suffix: Text) = suffix
    def reverseAndPrependTo(prefix: Text) = prefix
    def drop(count: Int) = this
    override def toString = ""
  }

  final case class WhitespaceSegment(head: String, tail: Text = Empty) extends SlashOrEmpty {
    type Head = String
    def isEmpty = false
    def startsWithWhitespace = true

    def length: Int = tail.length + head.length
    def ++(suffix: Text): Text = suffix match {
      // Merging happens only when this node is the last segment, so " " ++ " x" becomes one "  "
      // node followed by "x".
      case WhitespaceSegment(nextHead, nextTail) if tail.isEmpty ⇒ WhitespaceSegment(head + nextHead, nextTail)
      case _                                                     ⇒ WhitespaceSegment(head, tail ++ suffix)
    }
    /**
     * Dropping 1 from "  " leaves " ", but dropping 2 removes the node and passes 0 on to the
     * tail.
     */
    def drop(count: Int) = {
      if (count < 1) this
      else if (count < head.length) WhitespaceSegment(head.drop(count), tail)
      else tail.drop(count - head.length)
    }
    override def toString = head + tail.toString
  }

  final case class StringSegment(head: String, tail: Text = Empty) extends Text {
    type Head = String
    if (head.isEmpty) throw new IllegalArgumentException("Path segment must not be empty")
    def isEmpty = false
    def startsWithWhitespace = false
    def startsWithSegment = true
    def length: Int = tail.length + head.length
    def ++(suffix: Text) = StringSegment(head, tail ++ suffix)
    /**
     * Counts that exceed the head carry the remainder into the tail, so "abc" followed by " " with
     * drop(4) leaves Empty.
     */
    def drop(count: Int) = {
      if (count < 1) this
      else if (count >= head.length) tail.drop(count - head.length)
      else StringSegment(head.drop(count), tail)
    }
    override def toString = head + tail.toString
  }

}
