package com.github.veldevo.scatebot.dsl

import scala.concurrent.{ExecutionContextExecutor, Future}

import akka.event.LoggingAdapter
import akka.stream.Materializer

import com.github.veldevo.scatebot.model.Update

trait UpdateContext {
  val update: Update

  val unmatchedMessageText: Option[Text]

  val unmatchedInlineQuery: Option[Text]

  /**
   * Holds the callback text not yet consumed. callbackQueryPrefix rejects when this is None and,
   * after a match, replaces it with the remaining text.
   */
  val unmatchedCallbackQuery: Option[Text]

  val unmatchedChosenInlineQuery: Option[Text]

  /**
   * These are implicit so Future and stream operations inside routes pick them up. reconfigure
   * uses them as defaults, so a copy keeps them unless a new value is given.
   */
  implicit def executionContext: ExecutionContextExecutor

  implicit def materializer: Materializer

  def log: LoggingAdapter

  /**
   * Returns a copy of this context with the new values set.
   */
  def reconfigure(
    executionContext: ExecutionContextExecutor = executionContext,
    materializer: Materializer = materializer,
    log: LoggingAdapter = log): UpdateContext

  /**
   * Asynchronously completes the request with the given function.
   */
  def complete(action: () => Unit): Future[RouteResult]

  /**
   * Asynchronously completes the request with the given botResponse.
   */
  def respond(response: Future[BotResponse]): Future[RouteResult]

  /**
   * Rejects the request with the given rejections.
   */
  def reject(rejections: Rejection*): Future[RouteResult]

  /**
   * Bubbles the given error up the response chain.
   */
  def fail(error: Throwable): Future[RouteResult]

  /**
   * Returns a copy of this context with the new request set.
   */
  def withUpdate(req: Update): UpdateContext

  /**
   * Returns a copy of this context with the new executionContext set.
   */
  def withExecutionContext(ec: ExecutionContextExecutor): UpdateContext

  /**
   * Returns a copy of this context with the new materializer set.
   */
  def withMaterializer(materializer: Materializer): UpdateContext

  /**
   * Returns a copy of this context with the new log set.
   */
  def withLog(log: LoggingAdapter): UpdateContext

  /**
   * Returns a copy of this context with the request transformed by the given function.
   */
  def mapUpdate(f: Update => Update): UpdateContext

  /**
   * Returns a copy of this context with the unmatchedMessageText set to the given value.
   */
  def withUnmatchedMessageText(text: Text): UpdateContext

  /**
   * Returns a copy of this context with the unmatchedInlineQuery set to the given value.
   */
  def withUnmatchedInlineQuery(text: Text): UpdateContext

  /**
   * Returns a copy of this context with the unmatchedCallbackQuery set to the given value.
   */
  def withUnmatchedCallbackQuery(text: Text): UpdateContext

  /**
   * Returns a copy of this context with the unmatchedChosenInlineQuery set to the given value.
   */
  def withUnmatchedChosenInlineQuery(text: Text): UpdateContext

  /**
   * Returns a copy of this context with the unmatchedMessageText transformed by the given function.
   */
  def mapUnmatchedMessageText(f: Text => Text): UpdateContext

  /**
   * Returns a copy of this context with the unmatchedInlineQuery transformed by the given function.
   */
  def mapUnmatchedInlineQuery(f: Text => Text): UpdateContext

  /**
   * Returns a copy of this context with the unmatchedCallbackQuery transformed by the given function.
   */
  def mapUnmatchedCallbackQuery(f: Text => Text): UpdateContext

  /**
   * Returns a copy of this context with the unmatchedChosenInlineQuery transformed by the given function.
   */
  def mapUnmatchedChosenInlineQuery(f: Text => Text): UpdateContext
}
