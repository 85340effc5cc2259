package com.github.veldevo.scatebot.model

/**
 * url is empty when no webhook is set.
 */
final case class WebhookInfo(
  url: String,
  hasCustomCertificate: Boolean,
  pendingUpdateCount: Long
)
