package com.github.veldevo.scatebot.model

/**
 * Each photo comes in up to four sizes.
 */
final case class UserProfilePhotos(
  totalCount: Long,
  photos: Seq[Seq[PhotoSize]]
)
