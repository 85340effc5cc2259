package com.github.veldevo.scatebot.dsl

import akka.http.scaladsl.server.util.Tuple
import akka.http.scaladsl.server.util.TupleOps.Join

/**
 * A building block for routes: it extracts a tuple of values (or Unit) and hands it to the inner
 * route, or rejects.
 */
abstract class Directive[L](implicit val ev: Tuple[L]) {
  def tapply(f: L => Route): Route

  /**
   * Runs both directives, the inner route getting the extractions of both, this one's first.
   */
  def &(magnet: ConjunctionMagnet[L]): magnet.Out = magnet(this)

  def tflatMap[R: Tuple](f: L => Directive[R]): Directive[R] =
    Directive[R] { inner => tapply { values => f(values) tapply inner } }
}

object Directive {
  def apply[T: Tuple](f: (T => Route) => Route): Directive[T] =
    new Directive[T] { def tapply(inner: T => Route) = f(inner) }

  /**
   * Lets a directive of N values take a function of N arguments.
   */
  implicit def addDirectiveApply[L](directive: Directive[L])(implicit hac: ApplyConverter[L]): hac.In => Route =
    f => directive.tapply(hac(f))

  /**
   * Lets a Directive0 take a route block.
   */
  implicit def addByNameNullaryApply(directive: Directive0): (=> Route) => Route =
    r => directive.tapply(_ => r)

  implicit class SingleValueModifiers[T](val underlying: Directive1[T]) extends AnyVal {
    def flatMap[R: Tuple](f: T => Directive[R]): Directive[R] =
      underlying.tflatMap { case Tuple1(value) => f(value) }
  }
}

/**
 * Joins a directive to another one; a magnet, so that `(a & b) { … }` passes the block to the result.
 */
trait ConjunctionMagnet[L] {
  type Out
  def apply(underlying: Directive[L]): Out
}

object ConjunctionMagnet {
  implicit def fromDirective[L, R](other: Directive[R])(implicit join: Join[L, R]): ConjunctionMagnet[L] { type Out = Directive[join.Out] } =
    new ConjunctionMagnet[L] {
      type Out = Directive[join.Out]
      def apply(underlying: Directive[L]) =
        Directive[join.Out] { inner => underlying.tapply { prefix => other.tapply { suffix => inner(join(prefix, suffix)) } } }(Tuple.yes)
    }
}

/**
 * Turns a function of the extracted values into a function of their tuple.
 */
abstract class ApplyConverter[L] {
  type In
  def apply(f: In): L => Route
}

object ApplyConverter {
  implicit def hac1[T1]: ApplyConverter[Tuple1[T1]] { type In = T1 => Route } =
    new ApplyConverter[Tuple1[T1]] {
      type In = T1 => Route
      def apply(fn: In) = { case Tuple1(t1) => fn(t1) }
    }
  implicit def hac2[T1, T2]: ApplyConverter[(T1, T2)] { type In = (T1, T2) => Route } =
    new ApplyConverter[(T1, T2)] {
      type In = (T1, T2) => Route
      def apply(fn: In) = { case (t1, t2) => fn(t1, t2) }
    }
  implicit def hac3[T1, T2, T3]: ApplyConverter[(T1, T2, T3)] { type In = (T1, T2, T3) => Route } =
    new ApplyConverter[(T1, T2, T3)] {
      type In = (T1, T2, T3) => Route
      def apply(fn: In) = { case (t1, t2, t3) => fn(t1, t2, t3) }
    }
}
