package com.github.veldevo.scatebot.dsl.directives

import akka.http.scaladsl.server.util.Tuple

import com.github.veldevo.scatebot.dsl._

trait BasicDirectives {

  /**
   * Hands the value that `f` takes from the update context to the inner route.
   */
  def extract[T](f: UpdateContext => T): Directive1[T] =
    Directive { inner => ctx => inner(Tuple1(f(ctx)))(ctx) }

  def tprovide[L: Tuple](values: L): Directive[L] = Directive(_(values))

  /**
   * Runs the inner route on the context that `f` makes of this one.
   */
  def mapRequestContext(f: UpdateContext => UpdateContext): Directive0 =
    Directive { inner => ctx => inner(())(f(ctx)) }

  def pass: Directive0 = tprovide(())
}

object BasicDirectives extends BasicDirectives
