/*
 * Chat membership statuses; the string given to each Value is the name used on the wire.
 */
package com.github.veldevo.scatebot.model

object ChatMemberStatus extends Enumeration {
  val Creator = Value("creator")
  val Administrator = Value("administrator")
  val Member = Value("member")
  val Left = Value("left")
  val Kicked = Value("kicked")
}
