/*
 * Venue content needing coordinates, title and address; foursquareId defaults to None.
 */
package com.github.veldevo.scatebot.model

final case class InputVenueMessageContent(
  latitude:     Float,
  longitude:    Float,
  title:        String,
  address:      String,
  foursquareId: Option[String] = None
) extends InputMessageContent
