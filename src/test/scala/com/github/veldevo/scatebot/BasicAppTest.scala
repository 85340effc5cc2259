/*
 * Runs BasicApp against the stub server from startStub and drives it with chat lines of the form
 * "kind Name: text", checking which Bot API calls it makes and with what fields. It also checks
 * that polling offsets stay gapless while polls are refused during a set webhook, and that a start
 * unable to connect for removing the webhook is logged as an error.
 */
package com.github.veldevo.scatebot

import java.net.ServerSocket

import scala.concurrent.{Await, Promise}
import scala.concurrent.duration._

import akka.actor.{Actor, ActorSystem, Props}
import akka.event.Logging
import org.json4s._
import org.junit.Assert._
import org.junit.Test

import com.github.veldevo.scatebot.StubRequests._
import com.github.veldevo.scatebot.method.SetWebhook

class BasicAppTest {

  @Test def answersThroughTheStandIn(): Unit = {
    val stub = startStub()
    BasicApp.main(Array())
    // Starting removes the webhook: a SetWebhook with no url sends no fields.
    assertEquals(Map.empty, requests(stub, "setWebhook").head)

    stub.input("private Alice: /help")
    // Help first shows typing in private chat 1.
    assertEquals(Seq(Map("chat_id" -> "1", "action" -> "typing")), requests(stub, "sendChatAction"))
    val help = requests(stub, "sendMessage").head
    assertEquals(("1", "I can't help you actually", "markdown"), (help("chat_id"), help("text"), help("parse_mode")))

    stub.input("private Alice: hi, bot")
    stub.input("private Alice: loc here")
    stub.input("group Alice: HI, Bot")
    // The second message is the group greeting, matched despite its case, so the private "hi, bot"
    // and the "loc" without numbers sent nothing.
    val hi = requests(stub, "sendMessage", 2).last
    assertEquals(("-1", "Hi, *Alice*"), (hi("chat_id"), hi("text")))

    stub.input("private Bob: kick me, please")
    stub.input("group Bob: Kick me, please")
    // Only the group request kicks: Bob is user 2, in chat -1.
    assertEquals(Map("chat_id" -> "-1", "user_id" -> "2"), requests(stub, "kickChatMember").head)

    stub.input("private Alice: loc 55.75;37.61")
    // The location reply first shows find_location.
    assertEquals("find_location", requests(stub, "sendChatAction", 2).last("action"))
    val loc = requests(stub, "sendLocation").head
    assertEquals("1", loc("chat_id"))
    // Coordinates travel as Float, so they are compared within a tolerance.
    assertEquals(55.75, loc("latitude").toDouble, 1e-5)
    assertEquals(37.61, loc("longitude").toDouble, 1e-5)

    // Each poll acknowledges the batch before it; a refused poll is retried from the same offset.
    Await.result(BasicApp.bot.client.request(SetWebhook(Some("https://example.org/hook"))), 5.seconds)
    stub.input("private Alice: /nothing")
    // Waits until a poll is answered with ok = false while the webhook is set.
    eventually(stub.log.filter(e => e._1 == "getUpdates" && e._3 \ "ok" == JBool(false)))
    Await.result(BasicApp.bot.client.request(SetWebhook()), 5.seconds)
    stub.input("private Alice: /help")
    // Help, the greeting and this help: "/nothing" added none, even after the refused polls.
    assertEquals(3, requests(stub, "sendMessage", 3).size)
    val polls = stub.log.collect { case ("getUpdates", p, answer) =>
      (p("offset").toLong, (answer \ "result").children.map(u => (u \ "update_id").asInstanceOf[JInt].num.toLong))
    }
    // A refused poll has no result, so it counts as an empty one.
    assertTrue(polls.exists(_._2.isEmpty))
    // After an empty or refused poll the offset repeats; otherwise it moves to one past the
    // highest id.
    polls.sliding(2).foreach { case Seq((offset, ids), (next, _)) =>
      assertEquals(if (ids.isEmpty) offset else ids.max + 1, next)
    }
    // The retried polls did not run these handlers a second time.
    assertEquals(1, stub.log.count(_._1 == "kickChatMember"))
    assertEquals(1, stub.log.count(_._1 == "sendLocation"))
  }

  @Test def aStartThatCannotRemoveTheWebhookIsLogged(): Unit = {
    val closed = new ServerSocket(0)
    closed.close()
    // Set before TelegramBot is built, since the client reads it then; the closed port refuses
    // connections.
    System.setProperty("scatebot.apiBase", s"http://127.0.0.1:${closed.getLocalPort}")
    implicit val system = ActorSystem("failed-start-test")
    val failure = Promise[Throwable]()
    val listener = system.actorOf(Props(new Actor {
      // Keeps only errors that carry a cause; trySuccess ignores any later ones.
      def receive = { case e: Logging.Error if e.cause != Logging.Error.NoCause => failure.trySuccess(e.cause) }
    }))
    system.eventStream.subscribe(listener, classOf[Logging.Error])
    new TelegramBot("TOKEN") { def receiveUpdate(update: model.Update) = () }.start()
    assertTrue(Await.result(failure.future, 10.seconds).getMessage.contains("Connection refused"))
  }
}
