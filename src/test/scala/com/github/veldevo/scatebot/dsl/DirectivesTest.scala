/*
 * Runs routes built with the Directives DSL against hand-made updates: text messages from Alice in
 * group chat -1, inline queries and callback queries. Each route is applied to an
 * UpdateContextImpl and awaited. The resulting RouteResult is compared with either a Markdown
 * response or a rejection. The cases cover whole-text matching, prefixes, how matchers join, where
 * each kind of update keeps its user and chat, and how routes and directives combine.
 */
package com.github.veldevo.scatebot.dsl

import scala.concurrent.Await
import scala.concurrent.duration._

import akka.actor.ActorSystem
import akka.event.NoLogging
import akka.stream.Materializer
import org.junit.Assert._
import org.junit.Test

import com.github.veldevo.scatebot.dsl.Directives._
import com.github.veldevo.scatebot.model._

object DirectivesTest {
  val system = ActorSystem("directives-test")

  val alice = User(1, "Alice")
  val group = Chat(-1, ChatType.Group)

  def msg(text: String, forwardFrom: Option[User] = None) =
    Update(1, message = Some(Message(1, Some(alice), 0, group, forwardFrom, Some(text))))
  def inline(query: String) = Update(2, inlineQuery = Some(InlineQuery("q1", alice, query = query, offset = "")))
  /**
   * The callback carries the message that msg builds with text ".", which the message and chat
   * directives later read from it.
   */
  def callback(data: String) = Update(3, callbackQuery = Some(CallbackQuery("c1", alice, msg(".").message, Some(data))))

  def run(update: Update)(route: Route): RouteResult =
    // Routes return futures, and Await.result throws if one is not done within five seconds, so a
    // stuck route fails the test.
    Await.result(route(new UpdateContextImpl(update, NoLogging)(system.dispatcher, Materializer(system))), 5.seconds)

  def answered(text: String) = RouteResult.Response(MarkdownResponse(text))
  def answer(text: String): Route = respond(MarkdownResponse(text))
}

class DirectivesTest {
  import DirectivesTest._

  /**
   * When nothing matches, the directives give a rejection with an empty rejection list.
   */
  private val rejected = RouteResult.Rejected(Nil)
  private val doubleRegex = """-?\d+\.\d+""".r

  @Test def textMatchesWordsRegexesAndCase(): Unit = {
    assertEquals(answered("help"), run(msg("/help"))(text("/help") { answer("help") }))
    // A plain string must match the whole text, so a trailing word makes it reject.
    assertEquals(rejected, run(msg("/help me"))(text("/help") { answer("help") }))
    assertEquals(answered("HI, Bot"), run(msg("HI, Bot"))(text("hi, bot".anyCase) { answer("HI, Bot") }))
    assertEquals(rejected, run(msg("HI, Bot"))(text("hi, bot") { answer("hi") }))
    // A regex with a group hands the group to the inner route: 12px gives 12.
    assertEquals(answered("12"), run(msg("12px"))(text("""(\d+)px""".r) { n => answer(n) }))
    // text reads only messages, so an inline query with the same words is rejected.
    assertEquals(rejected, run(inline("/help"))(text("/help") { answer("help") }))
  }

  @Test def textJoinsMatchersWithAndWithoutWhitespace(): Unit = {
    // Slash joins two parts with whitespace between them, while tilde joins them directly. So loc
    // 55.75;-37.61 gives lat 55.75 and lon -37.61, and loc55.75;37.61 fails for want of the space.
    val loc = text("loc" / doubleRegex ~ ";" ~ doubleRegex) { (lat, lon) => answer(s"$lat|$lon") }
    assertEquals(answered("55.75|-37.61"), run(msg("loc 55.75;-37.61"))(loc))
    assertEquals(rejected, run(msg("loc here"))(loc))
    assertEquals(rejected, run(msg("loc55.75;37.61"))(loc))
  }

  @Test def textPrefixHandsTheRestToInnerRoutes(): Unit = {
    val route = textPrefix("echo") {
      // textPrefix hands over the rest after echo with its leading space intact, so the first
      // inner route spells out Whitespace. The tilde between the two routes tries the second one
      // when the first rejects.
      text(TextMatchers.Whitespace ~ """\w+""".r) { word => answer(word) } ~ text("!") { answer("bang") }
    }
    assertEquals(answered("hello"), run(msg("echo hello"))(route))
    assertEquals(answered("bang"), run(msg("echo!"))(route))
    // The inner text must still match all of the rest, so a second word makes it reject.
    assertEquals(rejected, run(msg("echo hello there"))(route))
  }

  @Test def inlineQueries(): Unit = {
    val route = inlineQuery("find" / """\w+""".r) { what => answer(what) } ~
      inlineQueryPrefix("any") { inlineQueryId { id => answer(id) } }
    assertEquals(answered("cats"), run(inline("find cats"))(route))
    assertEquals(answered("q1"), run(inline("any thing"))(route))
    assertEquals(rejected, run(inline("find cats now"))(route))
    assertEquals(rejected, run(msg("find cats"))(route))
  }

  @Test def callbackQueries(): Unit = {
    val route = callbackQuery("vote" / """\d+""".r) { n => answer(n) } ~
      callbackQueryPrefix("page") { answer("page") }
    assertEquals(answered("3"), run(callback("vote 3"))(route))
    assertEquals(answered("page"), run(callback("page 2"))(route))
    assertEquals(rejected, run(callback("vote 3 4"))(route))
    assertEquals(rejected, run(msg("vote 3"))(route))
  }

  @Test def sourceDirectives(): Unit = {
    val who = fromUser { u => answer(u.firstName) }
    assertEquals(answered("Alice"), run(msg("x"))(who))
    assertEquals(answered("Alice"), run(inline("x"))(who))
    assertEquals(answered("Alice"), run(callback("x"))(who))
    // An update with no message, inline query or callback has no user, so fromUser rejects it.
    assertEquals(rejected, run(Update(4))(who))
    assertEquals(rejected, run(msg("x"))(filterFromUser(_.id == 2) { answer("2") }))
    val where = chat { c => answer(c.id.toString) }
    // For a callback, the chat comes from its attached message. An inline query has no chat and
    // rejects.
    assertEquals(answered("-1"), run(callback("x"))(where))
    assertEquals(rejected, run(inline("x"))(where))
    assertEquals(answered("group"), run(msg("x"))(filterChat(_.`type` == ChatType.Group) { answer("group") }))
    assertEquals(answered("."), run(callback("x"))(message { m => answer(m.text.get) }))
    val forwarded = msg("x", forwardFrom = Some(User(2, "Bob")))
    assertEquals(answered("Bob"), run(forwarded)(forwardFrom { u => answer(u.firstName) }))
    assertEquals(rejected, run(msg("x"))(forwardFrom { u => answer(u.firstName) }))
    assertEquals(rejected, run(forwarded)(notForwarded { answer("new") }))
    // notForwarded passes any update without a forwarded message, even one that is not a message
    // at all.
    assertEquals(answered("new"), run(inline("x"))(notForwarded { answer("new") }))
  }

  @Test def routesAndDirectivesCombine(): Unit = {
    val a, b = InternalErrorRejection(new Exception)
    // When every alternative rejects, all of their rejections are kept, in order.
    assertEquals(RouteResult.Rejected(List(a, b)), run(msg("x"))(reject(a) ~ reject(b)))
    assertEquals(answered("first"), run(msg("x"))(concat(reject(a), answer("first"), answer("second"))))
    // concat with no routes rejects with an empty list.
    assertEquals(rejected, run(msg("x"))(concat()))
    // text("hi") extracts nothing, so the joined directive hands the inner function only the chat
    // and the user, in that order.
    val joined = (text("hi") & chat & fromUser) { (c, u) => answer(s"${c.id} ${u.id}") }
    assertEquals(answered("-1 1"), run(msg("hi"))(joined))
  }
}
