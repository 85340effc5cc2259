/*
 * Streams Telegram updates by long polling and passes each one to receiveUpdate. startPolling
 * first sends a SetWebhook request and starts the update source only if it succeeds. The source
 * chains GetUpdates futures, each asking for updates after the highest update id seen so far, and
 * flattens each batch into single updates.
 */
package com.github.veldevo.scatebot

import akka.stream.Materializer
import akka.stream.scaladsl._
import scala.collection.immutable.Seq
import scala.concurrent.{ ExecutionContext, Future }
import scala.util.{ Failure, Success }
import scala.util.control.ControlThrowable

import com.github.veldevo.scatebot.method._

trait LongPollingSupport {
  this: TelegramBot =>

  protected def timeout: Int = 30

  private[this] def apiUpdateSource(implicit m: Materializer, ec: ExecutionContext) = {
    // Each element is a future of (offset, batch); the seed of 0 and an empty batch makes the
    // first request ask for offset 1.
    val iterator = Iterator.iterate(Future.successful(0L -> Seq.empty[model.Update])) {
      _ flatMap {
        case (lastKnownOffset, updates) =>
          val offset =
            // Batch ids 5 and 7 give offset 7, so the next request asks from 8.
            if (updates.isEmpty) lastKnownOffset
            else updates.maxBy(_.updateId).updateId
          client.request(
            GetUpdates(
              offset = Some(offset + 1),
              timeout = Some(timeout)
            )
          ).recover {
              case t: ControlThrowable =>
                log.error(t, "error during update polling")
                throw t
              case t: Throwable =>
                // dropped long-poll connections are expected and not logged
                if (!t.getClass.getCanonicalName.contains("UnexpectedConnectionClosureException")) {
                  log.error(t, "error during update polling")
                }
                // A failed request yields an empty batch, so the offset is kept and polling
                // continues.
                Seq.empty
            }.map(offset -> _.to[Seq])
      }
    }

    // Each future already chains on the one before it through flatMap, and mapAsync(1) emits the
    // batches in order.
    Source.fromIterator(() => iterator).mapAsync(1)(_.map(_._2)).mapConcat(identity)
  }

  private[scatebot] def startPolling()(implicit ec: ExecutionContext, m: Materializer): Unit = {
    // Polling starts only if SetWebhook succeeds; a failed future is logged and never starts it.
    client.request(SetWebhook()) onComplete {
      case Success(_) => apiUpdateSource.runForeach(receiveUpdate)
      case Failure(t) => log.error(t, "could not remove the webhook, polling not started")
    }
  }
}
