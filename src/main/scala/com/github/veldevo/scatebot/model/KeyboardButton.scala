/*
 * A button needing only text; both request flags default to None.
 */
package com.github.veldevo.scatebot.model

final case class KeyboardButton(
  text:            String,
  requestContact:  Option[Boolean] = None,
  requestLocation: Option[Boolean] = None
)
