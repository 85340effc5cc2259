/*
 * Abstract base that builds a materializer, dispatcher, logger and API client from the token and
 * the implicit actor system. Subclasses supply receiveUpdate, and start begins long polling
 * through LongPollingSupport.
 */
package com.github.veldevo.scatebot

import akka.stream.ActorMaterializer
import akka.event.{LoggingAdapter, Logging}
import akka.actor.ActorSystem

import com.github.veldevo.scatebot.client.BotApiClient
import com.github.veldevo.scatebot.model._

abstract class TelegramBot(token: String)(implicit val system: ActorSystem) extends LongPollingSupport {

  protected implicit val materializer = ActorMaterializer()
  protected implicit def ec = system.dispatcher
  protected val log: LoggingAdapter = Logging(system, getClass.getSimpleName)
  val client = new BotApiClient(token)

  /**
   * Subclasses implement this to handle each incoming Update.
   */
  def receiveUpdate(update: Update): Unit

  def start(): Unit = {
    log.error("starting")
    startPolling()
  }

  /**
   * The returned URL embeds the bot token, so logging or sharing it exposes the token.
   */
  def fileUrl(path: String): String =
    s"https://api.telegram.org/file/bot$token/$path"
}
