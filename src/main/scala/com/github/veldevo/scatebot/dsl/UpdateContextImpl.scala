/*
 * Holds one bot update as an immutable routing context: the update itself, four optional
 * "unmatched" texts taken from the message text, inline query, callback data and chosen inline
 * result query, plus the execution context, materializer and log. Each modifier builds a new
 * instance through the private copy, and most return the same instance when nothing would change.
 * Because instances are never mutated, one branch narrowing an unmatched text does not affect
 * another branch. complete, reject, fail and respond turn handler outcomes into a
 * Future[RouteResult].
 */
package com.github.veldevo.scatebot.dsl

import akka.event.LoggingAdapter
import akka.stream.Materializer
import akka.http.scaladsl.util.FastFuture

import scala.collection.immutable
import scala.concurrent.{ ExecutionContextExecutor, Future }
import scala.util.control.ControlThrowable

import com.github.veldevo.scatebot.model.Update

private[scatebot] class UpdateContextImpl(
    override val update: Update,
    override val unmatchedMessageText: Option[Text],
    override val unmatchedInlineQuery: Option[Text],
    override val unmatchedCallbackQuery: Option[Text],
    override val unmatchedChosenInlineQuery: Option[Text],
    override val executionContext: ExecutionContextExecutor,
    override val materializer: Materializer,
    override val log: LoggingAdapter
) extends UpdateContext {

  /**
   * Seeds every unmatched slot from the update: a message without text gives None, and callback
   * data "x" gives Some(Text("x")).
   */
  def this(update: Update, log: LoggingAdapter)(implicit ec: ExecutionContextExecutor, materializer: Materializer) = this(
    update = update,
    unmatchedMessageText = update.message.flatMap(_.text).map(Text(_)),
    unmatchedInlineQuery = update.inlineQuery.map(_.query).map(Text(_)),
    unmatchedCallbackQuery = update.callbackQuery.flatMap(_.data).map(Text(_)),
    unmatchedChosenInlineQuery = update.chosenInlineResult.map(_.query).map(Text(_)),
    executionContext = ec,
    materializer = materializer,
    log = log
  )

  override def reconfigure(executionContext: ExecutionContextExecutor, materializer: Materializer,
                           log: LoggingAdapter): UpdateContext =
    // Unlike the with* methods, this copies without comparing, so a new instance is returned even
    // when all three values are equal.
    copy(executionContext = executionContext, materializer = materializer, log = log)

  /**
   * The action is only wrapped in the result and is not invoked here.
   */
  override def complete(action: () => Unit): Future[RouteResult] = Future.successful(RouteResult.Complete(action))
  /**
   * With no arguments, the result is Rejected with an empty list.
   */
  override def reject(rejections: Rejection*): Future[RouteResult] = FastFuture.successful(RouteResult.Rejected(rejections.toList))
  /**
   * Returns an already failed future, whereas respond turns a failed response into a rejection.
   */
  override def fail(error: Throwable): Future[RouteResult] = FastFuture.failed(error)

  // unmatched texts are recomputed only for the parts of the update that changed
  override def withUpdate(update: Update): UpdateContext =
    // An equal update returns this. Otherwise, a part that compares equal keeps its current slot,
    // so text already narrowed by earlier matching survives. For example, replacing only the
    // callback query keeps a shortened message text.
    if (update != this.update)
      copy(
        update = update,
        unmatchedMessageText = if (update.message != this.update.message) update.message.flatMap(_.text).map(Text(_)) else unmatchedMessageText,
        unmatchedInlineQuery = if (update.inlineQuery != this.update.inlineQuery) update.inlineQuery.map(_.query).map(Text(_)) else unmatchedInlineQuery,
        unmatchedCallbackQuery = if (update.callbackQuery != this.update.callbackQuery) update.callbackQuery.flatMap(_.data).map(Text(_)) else unmatchedCallbackQuery,
        unmatchedChosenInlineQuery = if (update.chosenInlineResult != this.update.chosenInlineResult) update.chosenInlineResult.map(_.query).map(Text(_)) else unmatchedChosenInlineQuery
      )
    else this

  override def withExecutionContext(executionContext: ExecutionContextExecutor): UpdateContext =
    // Returns the same instance when the value is unchanged, avoiding an allocation.
    if (executionContext != this.executionContext) copy(executionContext = executionContext)
    else this
  override def withMaterializer(materializer: Materializer): UpdateContext =
    if (materializer != this.materializer) copy(materializer = materializer)
    else this
  override def withLog(log: LoggingAdapter): UpdateContext =
    if (log != this.log) copy(log = log)
    else this

  /**
   * Unlike withUpdate, every unmatched slot stays as it was, even if f changes the message.
   */
  override def mapUpdate(f: Update => Update): UpdateContext = copy(update = f(update))

  override def withUnmatchedMessageText(text: Text): UpdateContext =
    // A slot that was None becomes Some(text); if it already holds an equal text, this is
    // returned.
    if (!unmatchedMessageText.contains(text)) copy(unmatchedMessageText = Some(text)) else this

  override def mapUnmatchedMessageText(f: Text => Text): UpdateContext =
    // A None slot stays None, so f is never called for a part the update lacks.
    copy(unmatchedMessageText = unmatchedMessageText.map(f))

  override def withUnmatchedInlineQuery(text: Text): UpdateContext =
    if (!unmatchedInlineQuery.contains(text)) copy(unmatchedInlineQuery = Some(text)) else this

  override def mapUnmatchedInlineQuery(f: Text => Text): UpdateContext =
    copy(unmatchedInlineQuery = unmatchedInlineQuery.map(f))

  override def withUnmatchedCallbackQuery(text: Text): UpdateContext =
    if (!unmatchedCallbackQuery.contains(text)) copy(unmatchedCallbackQuery = Some(text)) else this

  override def mapUnmatchedCallbackQuery(f: Text => Text): UpdateContext =
    copy(unmatchedCallbackQuery = unmatchedCallbackQuery.map(f))

  override def withUnmatchedChosenInlineQuery(text: Text): UpdateContext =
    if (!unmatchedChosenInlineQuery.contains(text)) copy(unmatchedChosenInlineQuery = Some(text)) else this

  override def mapUnmatchedChosenInlineQuery(f: Text => Text): UpdateContext =
    copy(unmatchedChosenInlineQuery = unmatchedChosenInlineQuery.map(f))

  /**
   * Every parameter defaults to the current field, so callers name only what changes.
   */
  private def copy(
    update: Update = update,
    unmatchedMessageText: Option[Text] = unmatchedMessageText,
    unmatchedInlineQuery: Option[Text] = unmatchedInlineQuery,
    unmatchedCallbackQuery: Option[Text] = unmatchedCallbackQuery,
    unmatchedChosenInlineQuery: Option[Text] = unmatchedChosenInlineQuery,
    executionContext: ExecutionContextExecutor = executionContext,
    materializer: Materializer = materializer,
    log: LoggingAdapter = log
  ): UpdateContextImpl = new UpdateContextImpl(
    update,
    unmatchedMessageText,
    unmatchedInlineQuery,
    unmatchedCallbackQuery,
    unmatchedChosenInlineQuery,
    executionContext,
    materializer,
    log
  )

  override def respond(response: Future[BotResponse]): Future[RouteResult] =
    // Success is mapped to RouteResult.Response on this context's executor. A failure other than a
    // ControlThrowable becomes a rejection carrying InternalErrorRejection, so the returned future
    // succeeds. A ControlThrowable is rethrown and leaves the future failed.
    response.map(RouteResult.Response)(executionContext).recover {
      case x: ControlThrowable => throw x
      case x: Throwable => RouteResult.Rejected(immutable.Seq(InternalErrorRejection(x)))
    }(executionContext)
}
