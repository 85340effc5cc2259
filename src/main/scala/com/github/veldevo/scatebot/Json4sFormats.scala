/*
 * Builds the one json4s Formats used to encode and decode the model types. It starts from the
 * defaults without type hints, adds name-based serializers for five enumerations, and adds field
 * serializers for each listed inline query result class. Code gets it by importing
 * Json4sFormats.formats, or everything in the object, into scope.
 */
package com.github.veldevo.scatebot

import org.json4s.{Formats, DefaultFormats}
import org.json4s.ext.EnumNameSerializer
import org.json4s.NoTypeHints
import org.json4s.FieldSerializer

import com.github.veldevo.scatebot.model._

/** JSON formats encoding/decoding logic */
object Json4sFormats {
  /**
   * Being implicit, any json4s read or write call with this value in scope uses it without passing
   * it explicitly.
   */
  implicit val formats: Formats = {
    // NoTypeHints adds no class-name field, so decoding depends on the target type the caller
    // names. Each + returns a new Formats with one more serializer. An inline query result class
    // missing from this chain gets no FieldSerializer.
    DefaultFormats.withHints(NoTypeHints) +
      new EnumNameSerializer(ChatMemberStatus) +
      new EnumNameSerializer(ChatType) +
      new EnumNameSerializer(ChatAction) +
      new EnumNameSerializer(MessageEntityType) +
      new EnumNameSerializer(ParseMode) +
      // field serializers for inline query results, so that their lazy `type` field is included
      FieldSerializer[InlineQueryResultArticle](
        includeLazyVal = true) +
        FieldSerializer[InlineQueryResultPhoto](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultGif](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultVideo](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultAudio](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultVoice](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultDocument](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultLocation](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultVenue](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultContact](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultGame](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultCachedPhoto](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultCachedGif](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultCachedSticker](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultCachedDocument](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultCachedVideo](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultCachedVoice](
          includeLazyVal = true) +
        FieldSerializer[InlineQueryResultCachedAudio](
          includeLazyVal = true)
  }
}
