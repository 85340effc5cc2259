// A stand-in for the Telegram Bot API server, which can't be reached here. It keeps users, chats,
// messages, uploaded files, the webhook and the pending updates in memory, answers the methods that
// the requests in package method name, and takes the updates that users make from lines of text.
package stubs

import scala.collection.mutable
import scala.concurrent.duration._
import scala.concurrent.{Await, Future, Promise}

import akka.actor.ActorSystem
import akka.http.scaladsl.Http
import akka.http.scaladsl.model._
import akka.http.scaladsl.server.Directives.{complete, extractRequestEntity, path, post, Segment}
import akka.http.scaladsl.unmarshalling.Unmarshal
import akka.pattern.after
import akka.stream.scaladsl.Sink
import com.typesafe.config.ConfigFactory
import org.json4s._
import org.json4s.JsonDSL._
import org.json4s.jackson.JsonMethods.{compact, parse, render}

/**
 * Answers `/bot<token>/<method>` on 127.0.0.1, on the given port (0 picks a free one).
 */
class BotApiStub(port: Int = 0) {
  private[this] implicit val system: ActorSystem =
    ActorSystem("stub", ConfigFactory.parseString("akka.http.server.request-timeout = 120s").withFallback(ConfigFactory.load()))
  import system.dispatcher

  private[this] case class Refused(description: String, code: Int = 400) extends Exception(description)
  private[this] case class ChatState(json: JObject, members: mutable.LinkedHashMap[Long, String] = mutable.LinkedHashMap())

  private[this] val botUser: JObject = ("id" -> 0) ~ ("first_name" -> "Bot") ~ ("username" -> "stub_bot")
  private[this] val users = mutable.LinkedHashMap[String, JObject]()
  private[this] val chats = mutable.Map[Long, ChatState]()
  private[this] val messages = mutable.Map[Long, JObject]()
  private[this] val files = mutable.Map[String, (String, Int)]()
  private[this] var webhook = ""
  private[this] var pending = Vector.empty[(Long, JObject)]
  private[this] var arrival = Promise[Unit]()
  private[this] var lastUpdate, lastMessage, lastFile = 0L

  /** Every request received: its method, its parameters and the answer. */
  @volatile var log = Vector.empty[(String, Map[String, String], JValue)]

  /**
   * The token segment is ignored, so any token is served; the Bot API answers a wrong token with
   * 401 Unauthorized.
   */
  private[this] val route = (post & path(Segment / Segment) & extractRequestEntity) { (_, method, entity) =>
    complete(read(entity).flatMap { case (params, uploads) =>
      val printed = params ++ uploads.map { case (k, (name, size)) => k -> s"$name ($size bytes)" }
      val result = Future.unit.flatMap { _ =>
        if (method == "getUpdates") updates(params.get("offset").fold(0L)(_.toLong), params.get("timeout").fold(0)(_.toInt))
        else Future.successful(answer(method, params, uploads))
      }
      result.map(r => ("ok" -> true) ~ ("result" -> r)).recover {
        case Refused(description, code) => ("ok" -> false) ~ ("error_code" -> code) ~ ("description" -> description)
        case e: NoSuchElementException => ("ok" -> false) ~ ("error_code" -> 400) ~ ("description" -> s"Bad Request: ${e.getMessage}")
      }.map { json =>
        val body = compact(render(json))
        println(s"$method $printed -> $body")
        synchronized { log :+= ((method, printed, json)) }
        HttpResponse(json \ "error_code" match { case JInt(code) => code.toInt; case _ => 200 },
          entity = HttpEntity(ContentTypes.`application/json`, body))
      }
    })
  }

  private[this] val binding = Await.result(Http().newServerAt("127.0.0.1", port).bind(route), 10.seconds)

  val url = s"http://127.0.0.1:${binding.localAddress.getPort}"

  /** The parameters of a JSON or multipart body, and the uploaded files as (file name, size). */
  private[this] def read(entity: HttpEntity): Future[(Map[String, String], Map[String, (String, Int)])] =
    if (entity.contentType.mediaType.isMultipart)
      Unmarshal(entity).to[Multipart.FormData].flatMap(_.parts.mapAsync(1)(_.toStrict(10.seconds)).runWith(Sink.seq)).map { parts =>
        val (uploads, fields) = parts.partition(_.filename.isDefined)
        (fields.map(p => p.name -> p.entity.data.utf8String).toMap,
          uploads.map(p => p.name -> (p.filename.get, p.entity.data.size)).toMap)
      }
    else Unmarshal(entity).to[String].map { body =>
      val JObject(fields) = if (body.isEmpty) JObject() else parse(body)
      (fields.map { case (k, JString(s)) => k -> s; case (k, v) => k -> compact(render(v)) }.toMap, Map.empty)
    }

  /** Serves the updates from offset on, waiting up to timeout seconds for one. */
  private[this] def updates(offset: Long, timeout: Int): Future[JValue] = {
    val (ready, next) = synchronized {
      if (webhook.nonEmpty) throw Refused("Conflict: can't use getUpdates method while webhook is active", 409)
      pending = pending.filter(_._1 >= offset)
      (pending, arrival.future)
    }
    if (ready.nonEmpty || timeout <= 0) Future.successful(JArray(ready.map(_._2).toList))
    else Future.firstCompletedOf(Seq(next, after(timeout.seconds)(Future.unit))).flatMap(_ => updates(offset, 0))
  }

  private[this] def answer(method: String, p: Map[String, String], uploads: Map[String, (String, Int)]): JValue = synchronized {
    def chat(key: String = "chat_id") = chats.getOrElse(p(key).toLong, throw Refused("Bad Request: chat not found"))
    def user = users.values.find(id(_) == p("user_id").toLong).getOrElse(throw Refused("Bad Request: user not found"))
    def member(c: ChatState, u: JObject) =
      ("user" -> u) ~ ("status" -> c.members.getOrElse(id(u), "left"))
    def stored(c: ChatState, key: String) = messages.get(p(key).toLong).filter(_ \ "chat" == c.json)
      .getOrElse(throw Refused("Bad Request: message not found"))
    def file(key: String): JObject = {
      val id = uploads.get(key).fold(p(key)) { upload => lastFile += 1; files(s"file$lastFile") = upload; s"file$lastFile" }
      val (name, size) = files.getOrElse(id, throw Refused("Bad Request: wrong file identifier"))
      ("file_id" -> id) ~ ("file_name" -> name) ~ ("file_size" -> size)
    }
    method match {
      // Any URL is stored without checks, and no update is ever posted to it; the Bot API requires
      // an HTTPS URL and delivers updates there.
      case "setWebhook" => webhook = p.getOrElse("url", ""); true
      case "getWebhookInfo" => ("url" -> webhook) ~ ("has_custom_certificate" -> false) ~ ("pending_update_count" -> pending.size)
      case "getMe" => botUser
      case "sendMessage" => message(chat(), botUser, "text" -> p("text"))
      case "sendChatAction" => chat(); true
      case "sendLocation" => message(chat(), botUser, "location" -> (("latitude" -> p("latitude").toDouble) ~ ("longitude" -> p("longitude").toDouble)))
      case "sendVoice" => message(chat(), botUser, "voice" -> file("voice"))
      case "sendDocument" => message(chat(), botUser, "document" -> file("document"))
      case "editMessageText" =>
        // Any stored message can be edited, even one a user sent, and no edit_date is added; the
        // Bot API refuses to edit other users' messages and sets edit_date on edited ones.
        val edited = stored(chat(), "message_id").transformField { case ("text", _) => "text" -> JString(p("text")) }.asInstanceOf[JObject]
        messages(id(edited, "message_id")) = edited
        edited
      case "forwardMessage" =>
        val original = stored(chat("from_chat_id"), "message_id")
        val content = original.obj.filterNot { case (k, _) => Set("message_id", "from", "date", "chat")(k) }
        message(chat(), botUser, ("forward_from" -> original \ "from") :: content: _*)
      case "getChat" => chat().json
      case "getChatAdministrators" =>
        val c = chat()
        JArray(users.values.toList.filter(u => Set("creator", "administrator")(c.members.getOrElse(id(u), "left"))).map(member(c, _)))
      case "getChatMember" => member(chat(), user)
      case "getChatMembersCount" => chat().members.values.count(s => s != "left" && s != "kicked")
      // Profile photos are always reported empty for every user, whereas the Bot API returns the
      // user's actual photos.
      case "getUserProfilePhotos" => user; ("total_count" -> 0) ~ ("photos" -> JArray(Nil))
      case "kickChatMember" =>
        val c = chat()
        if (c.json \ "type" == JString("private")) throw Refused("Bad Request: chat member status can't be changed in private chats")
        // No rights of the bot are checked before marking the member kicked; the Bot API refuses
        // unless the bot is an administrator allowed to ban users.
        c.members(id(user)) = "kicked"
        true
      case "leaveChat" => chats -= p("chat_id").toLong; true
      case _ => throw Refused("Not Found", 404)
    }
  }

  private[this] def id(json: JValue, key: String = "id") = (json \ key).asInstanceOf[JInt].num.toLong

  /** Stores a new message in the chat. */
  private[this] def message(c: ChatState, from: JObject, content: JField*): JObject = {
    lastMessage += 1
    val m = ("message_id" -> lastMessage) ~ ("from" -> from) ~ ("date" -> System.currentTimeMillis / 1000) ~
      ("chat" -> c.json) ~ JObject(content.toList)
    messages(lastMessage) = m
    m
  }

  /**
   * Takes one update from what a user typed: `private Alice: text`, `group Alice: text`,
   * `callback Alice <message id>: data` or `inline Alice: query`. Returns what went wrong, if anything.
   */
  def input(line: String): Option[String] = synchronized {
    val Line = """(private|group|inline|callback) (\S+?)(?: (\d+))?: (.*)""".r
    def user(name: String) = users.getOrElseUpdate(name, ("id" -> (users.size + 1)) ~ ("first_name" -> name))
    val update: Either[String, JObject] = line match {
      case Line("private", name, null, text) =>
        val u = user(name)
        val c = chats.getOrElseUpdate(id(u), ChatState(("id" -> id(u)) ~ ("type" -> "private") ~ ("first_name" -> name)))
        c.members.getOrElseUpdate(id(u), "member")
        Right("message" -> message(c, u, "text" -> text))
      case Line("group", name, null, text) =>
        val u = user(name)
        val c = chats.getOrElseUpdate(-1, ChatState(("id" -> -1) ~ ("type" -> "group") ~ ("title" -> "Group")))
        if (c.members.get(id(u)).contains("kicked")) Left(s"$name was kicked from the group")
        else {
          c.members.getOrElseUpdate(id(u), if (c.members.isEmpty) "creator" else "member")
          Right("message" -> message(c, u, "text" -> text))
        }
      case Line("callback", name, messageId, data) =>
        messages.get(messageId.toLong).toRight(s"no message $messageId").map { m =>
          "callback_query" -> (("id" -> s"${lastUpdate + 1}") ~ ("from" -> user(name)) ~ ("message" -> m) ~ ("data" -> data))
        }
      case Line("inline", name, null, query) =>
        Right("inline_query" -> (("id" -> s"${lastUpdate + 1}") ~ ("from" -> user(name)) ~ ("query" -> query) ~ ("offset" -> "")))
      case _ => Left("expected `private|group|inline <name>: <text>` or `callback <name> <message id>: <data>`")
    }
    update.right.foreach { u =>
      lastUpdate += 1
      pending :+= (lastUpdate -> (("update_id" -> lastUpdate) ~ u))
      arrival.success(())
      arrival = Promise()
    }
    update.left.toOption
  }
}

object BotApiStub {
  /** Starts the stand-in on the port given as the first argument (8081 by default); each line typed is an update. */
  def main(args: Array[String]): Unit = {
    val stub = new BotApiStub(args.headOption.fold(8081)(_.toInt))
    println(s"Bot API stand-in at ${stub.url}")
    Iterator.continually(scala.io.StdIn.readLine()).takeWhile(_ != null).foreach(stub.input(_).foreach(println))
  }
}
