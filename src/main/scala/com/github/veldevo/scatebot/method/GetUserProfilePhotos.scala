/*
 * Request data for userId's profile photos, parameterised by UserProfilePhotos; offset and limit
 * default to None.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model._

final case class GetUserProfilePhotos(userId: Long, offset: Option[Long] = None, limit: Option[Long] = None)
    extends BotApiRequestJson[UserProfilePhotos]
