package com.github.veldevo.scatebot.method

/**
 * With no url the webhook is removed, so updates can be polled with GetUpdates.
 */
final case class SetWebhook(url: Option[String] = None) extends BotApiRequestJson[Boolean]
