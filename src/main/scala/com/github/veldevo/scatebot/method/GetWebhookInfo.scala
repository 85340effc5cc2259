/*
 * Parameterless request whose JSON reply is decoded as a WebhookInfo.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model._

final case class GetWebhookInfo() extends BotApiRequestJson[WebhookInfo]
