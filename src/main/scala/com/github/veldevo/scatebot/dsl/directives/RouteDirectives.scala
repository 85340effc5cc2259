/*
 * Builds terminal routes that end handling by rejecting, completing, responding or failing, each
 * by calling the matching method on the context it receives.
 */
package com.github.veldevo.scatebot.dsl.directives

import com.github.veldevo.scatebot.dsl.{BotResponse, Rejection, StandardRoute}

import scala.concurrent.Future

trait RouteDirectives {

  def reject: StandardRoute =
    RouteDirectives._reject

  def reject(rejections: Rejection*): StandardRoute =
    StandardRoute(_.reject(rejections: _*))

  def complete(action: => Unit): StandardRoute =
    // Eta-expanding the by-name action hands it on unevaluated, so it runs only if the context
    // invokes it.
    StandardRoute(_.complete(action _))

  def respond(response: BotResponse): StandardRoute =
    respond(Future successful response)

  def respond(response: Future[BotResponse]): StandardRoute =
    StandardRoute(_.respond(response))

  def failWith(error: Throwable): StandardRoute =
    StandardRoute(_.fail(error))
}

object RouteDirectives extends RouteDirectives {
  /**
   * One shared instance serves every call of reject without arguments.
   */
  private val _reject = StandardRoute(_.reject())
}
