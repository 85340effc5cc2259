/*
 * Defines an empty marker trait serving as a common supertype for inline query results.
 */
package com.github.veldevo.scatebot.model

trait InlineQueryResult
