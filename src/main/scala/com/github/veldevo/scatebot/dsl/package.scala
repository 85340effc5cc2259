package com.github.veldevo.scatebot

import scala.concurrent.Future

/**
 * Basic immutable, freely combinable components that can be used to build a Telegram bot logic.
 */
package object dsl {
  /**
   * Rejection is returned as a Future result value, not thrown.
   */
  type Route = UpdateContext ⇒ Future[RouteResult]

  type Directive0 = Directive[Unit]
  /**
   * A single extraction is still wrapped in a tuple, so every Directive's type parameter is a
   * tuple.
   */
  type Directive1[T] = Directive[Tuple1[T]]

  /**
   * A function producing a route from a value.
   */
  type RouteGenerator[T] = T ⇒ Route
}
