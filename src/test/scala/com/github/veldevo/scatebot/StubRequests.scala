package com.github.veldevo.scatebot

import scala.concurrent.duration._

import stubs.BotApiStub

object StubRequests {
  /** Starts a stand-in and points the clients built from now on at it. */
  def startStub(): BotApiStub = {
    val stub = new BotApiStub()
    System.setProperty("scatebot.apiBase", stub.url)
    stub
  }

  /** What `found` gives once it holds `count` items or 10 seconds have passed. */
  def eventually[T](found: => Seq[T], count: Int = 1): Seq[T] = {
    val deadline = 10.seconds.fromNow
    while (found.size < count && deadline.hasTimeLeft) Thread.sleep(20)
    found
  }

  /** The parameters of the requests of this method, once there are `count` of them. */
  def requests(stub: BotApiStub, method: String, count: Int = 1): Seq[Map[String, String]] =
    eventually(stub.log.filter(_._1 == method).map(_._2), count)
}
