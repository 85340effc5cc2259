package com.github.veldevo.scatebot.dsl

/**
 * Why a route did not handle an update.
 */
trait Rejection

final case class InternalErrorRejection(cause: Throwable) extends Rejection
