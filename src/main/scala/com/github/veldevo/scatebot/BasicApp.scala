/*
 * Starts an actor system, builds a Telegram bot whose update route chains text-triggered handlers
 * with ~, and then starts the bot. Each handler answers with a message, a chat action, a location
 * or a kick request.
 */
package com.github.veldevo.scatebot

import akka.actor.ActorSystem

import com.github.veldevo.scatebot.dsl.UpdateContext
import com.github.veldevo.scatebot.method._
import com.github.veldevo.scatebot.model._

object BasicApp extends App {
  implicit val system = ActorSystem("Bot")

  val bot = new TelegramBot("YOUR_BOT_TOKEN") with BotDSL {

    override def updateRoute(implicit ctx: UpdateContext) = {
      text("/help") {
        sendChatAction(action = ChatAction.Typing)
        // Thread.sleep blocks the handling thread for the whole second rather than scheduling the
        // reply.
        Thread.sleep(1000) // delay for one second
        complete(sendMarkdown("I can't help you actually"))
      } ~
      (text("hi, bot".anyCase) & chat & fromUser) { (chat, user) =>
        complete {
          // Only group chats get a reply; other chat types skip the if and no message is sent.
          if (chat.`type` == ChatType.Group) {
            sendMarkdown(s"Hi, *${user.firstName}*")
          }
        }
      } ~
      (text("kick me, please".anyCase) & chat & fromUser) { (chat, user) =>
        complete {
          if (chat.`type` == ChatType.Group) {
            // This request is sent only in group chats, using the chat id and sender id taken from
            // the update.
            client.request(KickChatMember(Left(chat.id), user.id))
          }
        }
      } ~ {
        val doubleRegex = """-?\d+\.\d+""".r
        text("loc" / doubleRegex ~ ";" ~ doubleRegex) { (latRaw, lonRaw) =>
          sendChatAction(action = ChatAction.FindLocation)
          complete(sendLocation(latRaw.toDouble, lonRaw.toDouble))
        }
      }
    }
  }
  bot.start()
}
