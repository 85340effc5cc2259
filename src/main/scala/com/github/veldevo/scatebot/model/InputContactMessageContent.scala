/*
 * Holds a contact to send as inline message content, in which only the last name may be left out.
 */
package com.github.veldevo.scatebot.model

final case class InputContactMessageContent(phoneNumber: String,
                                      firstName: String,
                                      lastName: Option[String] = None) extends InputMessageContent
