/*
 * Parameterless request whose JSON reply is decoded as a User.
 */
package com.github.veldevo.scatebot.method

import com.github.veldevo.scatebot.model._

final case class GetMe() extends BotApiRequestJson[User]
