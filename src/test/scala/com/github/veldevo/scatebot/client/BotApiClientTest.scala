/*
 * Sends each request of BotApiClient to a BotApiStub and checks the decoded results. The stub is
 * started before the client is built, because only clients built afterwards use its address. Three
 * typed lines seed it. Alice, named first, gets id 1 and a private chat with that id. Bob gets id
 * 2. The group chat -1 makes Alice its creator because she joined it first. Each failed call
 * surfaces the stub's description as the exception message.
 */
package com.github.veldevo.scatebot.client

import scala.concurrent.{Await, Future}
import scala.concurrent.duration._

import akka.actor.ActorSystem
import akka.stream.Materializer
import org.junit.Assert._
import org.junit.Test

import com.github.veldevo.scatebot.StubRequests._
import com.github.veldevo.scatebot.method._
import com.github.veldevo.scatebot.model._

class BotApiClientTest {

  @Test def requestsDecodeTheirResults(): Unit = {
    val stub = startStub()
    val system = ActorSystem("client-test")
    val client = new BotApiClient("TOKEN")(system, Materializer(system), system.dispatcher)
    def result[R](r: Future[R]): R = Await.result(r, 10.seconds)
    stub.input("group Alice: hello")
    stub.input("group Bob: hi")
    stub.input("private Alice: hey")
    val alice = User(1, "Alice")
    val bob = User(2, "Bob")

    assertEquals(User(0, "Bot"), result(client.request(GetMe())))
    assertEquals(Chat(-1, ChatType.Group), result(client.request(GetChat(Left(-1)))))
    assertEquals(Seq(ChatMember(alice, ChatMemberStatus.Creator)), result(client.request(GetChatAdministrators(Left(-1)))))
    assertEquals(ChatMember(bob, ChatMemberStatus.Member), result(client.request(GetChatMember(Left(-1), 2))))
    assertEquals(2L, result(client.request(GetChatMembersCount(Left(-1)))))
    assertEquals(UserProfilePhotos(0, Nil), result(client.request(GetUserProfilePhotos(2))))
    // Message 1 is Alice's hello in the group, so forwarding it to her private chat gives a bot
    // message that names her in forward_from.
    val forwarded = result(client.request(ForwardMessage(Left(1), Left(-1), messageId = 1)))
    assertEquals((Chat(1, ChatType.Private), Some(alice), Some("hello")), (forwarded.chat, forwarded.forwardFrom, forwarded.text))
    val edited = result(client.request(EditMessageText(Some(Left(1)), Some(forwarded.messageId), text = "edited")))
    assertEquals(Some("edited"), edited.left.get.text)

    assertTrue(result(client.request(SetWebhook(Some("https://example.org/hook")))))
    // The pending count is 3 because no getUpdates call has yet taken the three typed updates off
    // the queue.
    assertEquals(WebhookInfo("https://example.org/hook", false, 3), result(client.request(GetWebhookInfo())))
    val refused = Await.ready(client.request(GetUpdates()), 10.seconds).value.get
    assertEquals("Conflict: can't use getUpdates method while webhook is active", refused.failed.get.getMessage)
    assertTrue(result(client.request(SetWebhook())))
    // Offset 1 drops nothing, since update ids start at 1, so all three updates return. The
    // SetWebhook without a URL just before clears the webhook, and that is what lets getUpdates
    // run again.
    assertEquals(3, result(client.request(GetUpdates(offset = Some(1)))).size)

    assertTrue(result(client.request(LeaveChat(Left(-1)))))
    val gone = Await.ready(client.request(GetChat(Left(-1))), 10.seconds).value.get
    assertEquals("Bad Request: chat not found", gone.failed.get.getMessage)
  }
}
