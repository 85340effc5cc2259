/*
 * Gathers route concatenation and the directive traits into one mixin, plus an object to import
 * them from.
 */
package com.github.veldevo.scatebot.dsl

import com.github.veldevo.scatebot.dsl.directives._

trait Directives
  extends RouteConcatenation
  with BasicDirectives
  with RouteDirectives
  with MessageTextDirectives
  with InlineQueryDirectives
  with CallbackQueryDirectives
  with SourceDirectives

/**
 * Importing Directives._ brings the mixed-in directives into scope without extending the trait.
 */
object Directives extends Directives
