package com.github.veldevo.scatebot.model

/**
 * This object represents the content of a message to be sent as a result of an inline query.
 */
trait InputMessageContent
