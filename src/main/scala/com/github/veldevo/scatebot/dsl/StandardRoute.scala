/*
 * Wraps plain Routes as StandardRoutes, which convert, implicitly or via toDirective, into a
 * Directive that ignores its inner function and returns the route.
 */
package com.github.veldevo.scatebot.dsl

import scala.concurrent.Future

import akka.http.scaladsl.server.util.Tuple

abstract class StandardRoute extends Route {
  def toDirective[L: Tuple]: Directive[L] = StandardRoute.toDirective(this)
}

object StandardRoute {
  def apply(route: Route): StandardRoute = route match {
    // A route that is already standard is returned as is, without a second wrapper.
    case sr: StandardRoute ⇒ sr
    case _                 ⇒ new StandardRoute { def apply(ctx: UpdateContext): Future[RouteResult] = route(ctx) }
  }
  implicit def toDirective[L: Tuple](route: StandardRoute): Directive[L] = Directive(_ ⇒ route)
}
