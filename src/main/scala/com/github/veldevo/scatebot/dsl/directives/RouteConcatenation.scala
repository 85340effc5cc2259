/*
 * Chains routes into one that tries each in turn on the same context and stops at the first that
 * completes or responds. Rejections are gathered along the way, so a route that rejects overall
 * carries every tried route's rejections, outer ones first.
 */
package com.github.veldevo.scatebot.dsl.directives

import akka.http.scaladsl.util.FastFuture
import com.github.veldevo.scatebot.dsl.{Route, RouteResult}

import scala.language.implicitConversions

trait RouteConcatenation {

  implicit def enhanceRouteWithConcatenation(route: Route): RouteConcatenation.RouteWithConcatenation =
    new RouteConcatenation.RouteWithConcatenation(route)

  def concat(routes: Route*): Route = {
    import RouteDirectives._
    // Folding from the bare reject means an empty argument list yields just that rejection, and
    // its rejections lead the merged list.
    routes.foldLeft[Route](reject)(_ ~ _)
  }
}

object RouteConcatenation extends RouteConcatenation {

  class RouteWithConcatenation(route: Route) {

    def ~(other: => Route): Route = { ctx =>
      import ctx.executionContext

      import akka.http.scaladsl.util.FastFuture._

      route(ctx).fast.flatMap {
        case x: RouteResult.Complete =>
          println(s"route completed $route")
          FastFuture.successful(x)
        case x: RouteResult.Response =>
          println(s"route responded $route")
          FastFuture.successful(x)
        case RouteResult.Rejected(outerRejections) =>
          println(s"route rejected $route")
          // The by-name other is evaluated only here, so the second route is built and run only
          // after the first rejects.
          other(ctx).fast.map {
            case RouteResult.Rejected(innerRejections) => RouteResult.Rejected(outerRejections ++ innerRejections)
            case x: RouteResult.Complete => x
            case x: RouteResult.Response => x
          }
      }
    }
  }
}
