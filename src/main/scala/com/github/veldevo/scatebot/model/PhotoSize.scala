/*
 * Holds one photo's file id, pixel width and height, and optional byte size.
 */
package com.github.veldevo.scatebot.model

final case class PhotoSize(
  fileId: String,
  width: Long,
  height: Long,
  fileSize: Option[Long] = None
)
