/*
 * Inline-query message content carrying one point as latitude/longitude floats.
 */
package com.github.veldevo.scatebot.model

final case class InputLocationMessageContent(
  latitude:     Float,
  longitude:    Float
) extends InputMessageContent
