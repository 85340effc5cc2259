/*
 * Chat actions that SendChatAction can show; each Value's string is what goes on the wire, for
 * example "typing" for Typing.
 */
package com.github.veldevo.scatebot.model

object ChatAction extends Enumeration {
  val Typing = Value("typing")
  val UploadPhoto = Value("upload_photo")
  val RecordVideo = Value("record_video")
  val UploadVideo = Value("upload_video")
  val RecordAudio = Value("record_audio")
  val UploadAudio = Value("upload_audio")
  val UploadDocument = Value("upload_document")
  val FindLocation = Value("find_location")
}
