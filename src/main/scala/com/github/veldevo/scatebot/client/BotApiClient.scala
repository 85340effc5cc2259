package com.github.veldevo.scatebot.client

import scala.concurrent.{ExecutionContext, Future}

import akka.actor.ActorSystem
import akka.http.scaladsl.Http
import akka.http.scaladsl.model._
import akka.http.scaladsl.unmarshalling.Unmarshal
import akka.stream.Materializer
import org.json4s._
import org.json4s.jackson.JsonMethods.parse
import org.json4s.jackson.Serialization

import com.github.veldevo.scatebot.Json4sFormats._
import com.github.veldevo.scatebot.method._
import com.github.veldevo.scatebot.model.InputFile

/**
 * Sends Bot API requests to `<base>/bot<token>/<method>`. The base is the system property
 * scatebot.apiBase, read when the client is built; it defaults to the real Bot API.
 */
class BotApiClient(token: String)(implicit system: ActorSystem, materializer: Materializer, ec: ExecutionContext) {

  private[this] val base = sys.props.getOrElse("scatebot.apiBase", "https://api.telegram.org")

  /**
   * An answer with ok = false fails the future with the API's description.
   */
  def request[R: Manifest](r: BotApiRequest[R]): Future[R] = {
    val name = r.getClass.getSimpleName
    val uri = s"$base/bot$token/${name.head.toLower}${name.tail}"
    val entity = r match {
      case multipart: BotApiRequestMultipart[R] with Product => multipartEntity(multipart)
      case _ => HttpEntity(ContentTypes.`application/json`, Serialization.write(Extraction.decompose(r).snakizeKeys))
    }
    for {
      response <- Http().singleRequest(HttpRequest(HttpMethods.POST, uri, entity = entity))
      body <- Unmarshal(response.entity).to[String]
    } yield {
      val json = parse(body).camelizeKeys
      if ((json \ "ok").extract[Boolean]) (json \ "result").extract[R]
      else throw new RuntimeException((json \ "description").extract[String])
    }
  }

  /**
   * A form part for each field: an InputFile as a file part, anything else as its text.
   */
  private[this] def multipartEntity(r: Product): RequestEntity = {
    def part(name: String, value: Any): Option[Multipart.FormData.BodyPart] = value match {
      case None => None
      case Some(v) => part(name, v)
      case Left(v) => part(name, v)
      case Right(v) => part(name, v)
      case InputFile.InputFileData(filename, contents) =>
        Some(Multipart.FormData.BodyPart.Strict(name, HttpEntity(ContentTypes.`application/octet-stream`, contents),
          Map("filename" -> filename)))
      case InputFile.InputFilePath(path) =>
        Some(Multipart.FormData.BodyPart.fromPath(name, ContentTypes.`application/octet-stream`, path))
      case v => Some(Multipart.FormData.BodyPart.Strict(name, HttpEntity(v.toString)))
    }
    val names = r.getClass.getDeclaredFields.map(_.getName.replaceAll("([A-Z])", "_$1").toLowerCase)
    Multipart.FormData((names zip r.productIterator.toSeq).flatMap { case (n, v) => part(n, v) }: _*).toEntity
  }
}
