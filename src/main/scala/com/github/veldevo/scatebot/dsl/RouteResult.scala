/*
 * Models the three outcomes of routing: a deferred action, a bot response, or a list of
 * rejections.
 */
package com.github.veldevo.scatebot.dsl

import scala.collection.immutable

sealed trait RouteResult

object RouteResult {
  final case class Complete(action: () => Unit) extends RouteResult
  final case class Response(response: BotResponse) extends RouteResult
  final case class Rejected(rejections: immutable.Seq[Rejection]) extends RouteResult
}
