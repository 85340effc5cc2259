package com.github.veldevo.scatebot.model

/**
  * A placeholder, currently holds no information.
  */
final case class CallbackGame()
