/*
 * Checks that the implicit json4s formats imported from Json4sFormats write enumeration values as
 * wire names such as administrator and read them back. It also checks that inline query results
 * written with Serialization gain a type field.
 */
package com.github.veldevo.scatebot

import org.json4s._
import org.json4s.jackson.Serialization
import org.junit.Assert._
import org.junit.Test

import com.github.veldevo.scatebot.Json4sFormats._
import com.github.veldevo.scatebot.model._

class Json4sFormatsTest {

  @Test def enumerationsTravelByValueName(): Unit = {
    val member = ChatMember(User(1, "Alice"), ChatMemberStatus.Administrator)
    assertEquals(JString("administrator"), Extraction.decompose(member) \ "status")
    assertEquals(member, Extraction.decompose(member).extract[ChatMember])
    val unknown = JObject("user" -> Extraction.decompose(member.user), "status" -> JString("boss"))
    // A status name outside the enumeration, such as boss, must make extraction fail instead of
    // yielding any member.
    assertTrue(scala.util.Try(unknown.extract[ChatMember]).isFailure)
  }

  @Test def inlineQueryResultsCarryTheirType(): Unit = {
    val article = Serialization.write(InlineQueryResultArticle("1", "Title", InputTextMessageContent("text")))
    assertTrue(article, article.contains("\"type\":\"article\""))
    val cached = Serialization.write(InlineQueryResultCachedPhoto("2", "file"))
    assertTrue(cached, cached.contains("\"type\":\"photo\""))
  }
}
