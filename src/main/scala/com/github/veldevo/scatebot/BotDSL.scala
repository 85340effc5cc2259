/*
 * Runs each incoming update through the route the bot defines and turns the route's result into a
 * side action, a Markdown reply, a voice reply or nothing. The send helpers all go through one
 * private helper that replies to the chat of the update's message, so they only work for updates
 * that carry a message. Editing instead targets a message that was already sent.
 */
package com.github.veldevo.scatebot

import scala.concurrent.Future
import scala.util.{Failure, Success}

import akka.util.ByteString

import com.github.veldevo.scatebot.dsl.{Directives, MarkdownResponse, Route, RouteResult, UpdateContextImpl, UpdateContext, VoiceResponse}
import com.github.veldevo.scatebot.method._
import com.github.veldevo.scatebot.model._

trait BotDSL extends Directives {
  // The self-type supplies log, ec, materializer and client from TelegramBot.
  this: TelegramBot =>

  def updateRoute(implicit ctx: UpdateContext): Route

  override final def receiveUpdate(update: Update): Unit = {
    log.info(s"received update: $update")
    val updateContext = new UpdateContextImpl(update, log)(ec, materializer)
    try {
      // The context is passed twice: once as the implicit used to build the route, then as the
      // argument the route runs on.
      updateRoute(updateContext)(updateContext).onComplete {
        case Success(RouteResult.Complete(action)) =>
          action()
        case Success(RouteResult.Response(MarkdownResponse(md))) =>
          sendMarkdown(md)(updateContext)
        case Success(RouteResult.Response(VoiceResponse(bytes, filename))) =>
          // The reply uses the response's own filename, whereas sendVoice always uses "voice.mp3".
          // The Manifest is given explicitly because the implicit list is filled by hand.
          replyToChat(SendVoice(_, Left(InputFile(filename, bytes))))(updateContext, manifest[Message])
        // A rejected route sends no reply.
        case Success(RouteResult.Rejected(_)) =>
        case Failure(e) =>
          log.error(e, "error during update routing")
      }(ec)
    } catch {
      // This catches exceptions thrown while building or starting the route; a failed Future is
      // handled in the Failure case above.
      case e: Throwable =>
        log.error(e, "error during route processing")
        e.printStackTrace()
    }
  }

  def sendMarkdown(md: String, replyMarkup: Option[ReplyMarkup] = None, disablePreviews: Boolean = false)
                  (implicit ctx: UpdateContext): Future[Message] = {
    replyToChat(SendMessage(_, md, parseMode = Some(ParseMode.Markdown),
      disableWebPagePreview = Some(disablePreviews), replyMarkup = replyMarkup))
  }

  def sendText(text: String, disablePreviews: Boolean = false)
              (implicit ctx: UpdateContext): Future[Message] = {
    replyToChat(SendMessage(_, text, disableWebPagePreview = Some(disablePreviews)))
  }

  def sendChatAction(action: ChatAction.Value)
                       (implicit ctx: UpdateContext): Future[Boolean] = {
    replyToChat(SendChatAction(_, action))
  }

  def sendVoice(bytes: ByteString)
               (implicit ctx: UpdateContext): Future[Message] = {
    replyToChat(SendVoice(_, Left(InputFile("voice.mp3", bytes))))
  }

  def sendLocation(lat: Double, lon: Double)
                  (implicit ctx: UpdateContext): Future[Message] = {
    // The coordinates are narrowed to Float because SendLocation takes Float values.
    replyToChat(SendLocation(_, lat.toFloat, lon.toFloat))
  }

  def sendNewDocument(inputFile: InputFile)
                     (implicit ctx: UpdateContext): Future[Message] = {
    replyToChat(SendDocument(_, Left(inputFile)))
  }

  def sendExistingDocument(fileId: String)
                          (implicit ctx: UpdateContext): Future[Message] = {
    replyToChat(SendDocument(_, Right(fileId)))
  }

  def editMessageTextAndMarkup(sentMessage: Message,
                               text: String,
                               markup: Option[InlineKeyboardMarkup]): Future[Either[Message, Boolean]] =
    // The chat id and message id come from the sent message, and the new text is always parsed as
    // Markdown.
    client.request(EditMessageText(Some(Left(sentMessage.chat.id)), Some(sentMessage.messageId),
      text = text, parseMode = Some(ParseMode.Markdown), replyMarkup = markup))

  /**
   * f receives the chat id wrapped in Left and builds the request. Updates without a message yield
   * a failed Future instead of a request.
   */
  private[this] def replyToChat[R](f: Left[Long, String] => BotApiRequest[R])
                                  (implicit ctx: UpdateContext, m: Manifest[R]): Future[R] = {
    ctx.update.message match {
      case Some(msg) =>
        client.request(f(Left(msg.chat.id)))
      case None =>
        val message = s"trying to reply in context having no chat: ${ctx.update}"
        log.error(new IllegalStateException(), message)
        Future.failed(new IllegalStateException(message))
    }
  }
}
