/*
 * Runs a BotDSL bot against the stub server from startStub, routing each text to one reply helper
 * and checking the fields the stub records, where an uploaded file shows as its name and byte
 * count. It also checks that a reply to an inline query without a chat fails, and that rejecting,
 * failing or a failed response sends nothing.
 */
package com.github.veldevo.scatebot

import java.nio.file.Files

import scala.concurrent.{Await, Future, Promise}
import scala.concurrent.duration._

import akka.actor.ActorSystem
import akka.util.ByteString
import org.junit.Assert._
import org.junit.Test

import com.github.veldevo.scatebot.StubRequests._
import com.github.veldevo.scatebot.dsl._
import com.github.veldevo.scatebot.model._

class BotDSLTest {

  @Test def repliesReachTheChat(): Unit = {
    val stub = startStub()
    // Seven bytes on disk, checked later as "(7 bytes)".
    val path = Files.write(Files.createTempFile("report", ".txt"), "on disk".getBytes)
    // Captures the reply future from the inline route, which has no chat to send to.
    val noChat = Promise[Future[Message]]()
    val bot = new TelegramBot("TOKEN")(ActorSystem("bot-dsl-test")) with BotDSL {
      override def updateRoute(implicit ctx: UpdateContext) =
        text("replies") {
          complete {
            sendText("plain")
            sendChatAction(ChatAction.UploadDocument)
            // Given no name, this is recorded as "voice.mp3 (3 bytes)".
            sendVoice(ByteString("ogg"))
            sendLocation(1.5, -2.5)
            sendNewDocument(InputFile("a.txt", ByteString("bytes")))
            sendNewDocument(InputFile(path))
            // The edit waits for the draft message and then turns it into "*final*".
            sendMarkdown("*draft*").foreach(editMessageTextAndMarkup(_, "*final*", None))
          }
        } ~
        textPrefix("resend") { text(TextMatchers.Whitespace ~ """\S+""".r) { id => complete(sendExistingDocument(id)) } } ~
        inlineQuery("where") { complete(noChat.success(sendText("nowhere"))) } ~
        text("markdown") { respond(MarkdownResponse("*md*")) } ~
        text("voice") { respond(VoiceResponse(ByteString("ogg"), "v.ogg")) } ~
        text("broken") { respond(Future.failed(new IllegalStateException("no response"))) } ~
        text("reject") { reject } ~
        text("fail") { failWith(new IllegalStateException("failed on purpose")) }
    }
    bot.start()

    stub.input("private Alice: replies")
    // Order among the replies is not fixed, so "plain" is searched for among the first two
    // messages; its disable_web_page_preview is "false" although none was passed.
    assertEquals(Some(Map("chat_id" -> "1", "text" -> "plain", "disable_web_page_preview" -> "false")),
      requests(stub, "sendMessage", 2).find(_("text") == "plain"))
    assertEquals(Map("chat_id" -> "1", "action" -> "upload_document"), requests(stub, "sendChatAction").head)
    assertEquals(Map("chat_id" -> "1", "voice" -> "voice.mp3 (3 bytes)"), requests(stub, "sendVoice").head)
    assertEquals(Map("chat_id" -> "1", "latitude" -> "1.5", "longitude" -> "-2.5"), requests(stub, "sendLocation").head)
    // A set, because the two uploads may arrive in either order; the path upload takes the file's
    // own name.
    val documents = requests(stub, "sendDocument", 2).map(_("document")).toSet
    assertEquals(Set("a.txt (5 bytes)", s"${path.getFileName} (7 bytes)"), documents)
    val edit = requests(stub, "editMessageText").head
    assertEquals(("1", "*final*", "markdown"), (edit("chat_id"), edit("text"), edit("parse_mode")))

    // The file id comes from the stub's answer to the first upload and is sent back as a plain
    // field.
    val fileId = stub.log.collectFirst { case ("sendDocument", _, answer) => answer \ "result" \ "document" \ "file_id" }.get.values
    stub.input(s"private Alice: resend $fileId")
    assertEquals(Map("chat_id" -> "1", "document" -> fileId), requests(stub, "sendDocument", 3).last)

    stub.input("inline Alice: where")
    // The outer wait gets the future, and the inner one waits for it to finish.
    val failed = Await.ready(Await.result(noChat.future, 10.seconds), 10.seconds).value.get
    assertTrue(failed.failed.get.isInstanceOf[IllegalStateException])

    stub.input("private Alice: markdown")
    assertEquals(Map("chat_id" -> "1", "text" -> "*md*", "parse_mode" -> "markdown", "disable_web_page_preview" -> "false"),
      requests(stub, "sendMessage", 3).last)
    stub.input("private Alice: voice")
    // A VoiceResponse keeps the given name v.ogg.
    assertEquals(Map("chat_id" -> "1", "voice" -> "v.ogg (3 bytes)"), requests(stub, "sendVoice", 2).last)

    // Neither a rejection, a failure nor a failed response sends anything: only the last update's reply arrives.
    stub.input("private Alice: broken")
    stub.input("private Alice: reject")
    stub.input("private Alice: fail")
    stub.input("private Alice: replies")
    // Waits for the last update's edit, so the three updates before it have been handled.
    requests(stub, "editMessageText", 2)
    // Two drafts, one md and two plains: nothing came from broken, reject or fail.
    assertEquals(Seq("*draft*", "*draft*", "*md*", "plain", "plain"), stub.log.collect { case ("sendMessage", p, _) => p("text") }.sorted)
    // File links use the file/bot<token>/ path under the base.
    assertEquals("https://api.telegram.org/file/botTOKEN/photos/1.jpg", bot.fileUrl("photos/1.jpg"))
  }
}
