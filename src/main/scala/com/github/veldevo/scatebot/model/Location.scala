/*
 * Immutable value pairing a longitude with a latitude, both single-precision Floats, longitude
 * first.
 */
package com.github.veldevo.scatebot.model

final case class Location(longitude: Float, latitude: Float)
