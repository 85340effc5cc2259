package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model.Update

/**
 * offset acknowledges every update below it; timeout is how many seconds the server may wait for one.
 */
final case class GetUpdates(offset: Option[Long] = None, timeout: Option[Int] = None) extends BotApiRequestJson[Seq[Update]]
