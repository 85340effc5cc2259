/*
 * Routing directives that take the sender, chat or message from an incoming update and either hand
 * it to the inner route or reject. Each checks the update's optional parts in a fixed order and
 * uses the first one present, rejecting when none is present or a predicate fails.
 */
package com.github.veldevo.scatebot.dsl.directives

import com.github.veldevo.scatebot.dsl._
import com.github.veldevo.scatebot.model.{Chat, Message, User}

import BasicDirectives._
import RouteDirectives._

trait SourceDirectives extends TextMatchers {

  /**
   * Sources are tried in order: message, inline query, chosen inline result, then callback query.
   * A message without a sender falls through to the later sources.
   */
  def fromUser: Directive1[User] = extract(ctx =>
    ctx.update.message.flatMap(_.from) orElse
      ctx.update.inlineQuery.map(_.from) orElse
      ctx.update.chosenInlineResult.map(_.from) orElse
      ctx.update.callbackQuery.map(_.from)
  ).flatMap {
    case Some(user) => tprovide(Tuple1(user))
    case None => reject
  }

  def filterFromUser(f: (User) => Boolean): Directive0 = extract(ctx =>
    ctx.update.message.flatMap(_.from) orElse
      ctx.update.inlineQuery.map(_.from) orElse
      ctx.update.chosenInlineResult.map(_.from) orElse
      ctx.update.callbackQuery.map(_.from)
  ).flatMap {
    case Some(user) if f(user) => tprovide(())
    case _ => reject
  }

  /**
   * A callback query's attached message supplies the chat only when the update has no message.
   */
  def chat: Directive1[Chat] = extract(ctx =>
    ctx.update.message.map(_.chat) orElse
      ctx.update.callbackQuery.flatMap(_.message.map(_.chat))
  ).flatMap {
    case Some(chat) => tprovide(Tuple1(chat))
    case None => reject
  }

  def filterChat(f: (Chat) => Boolean): Directive0 = extract(ctx =>
    ctx.update.message.map(_.chat) orElse
      ctx.update.callbackQuery.flatMap(_.message.map(_.chat))
  ).flatMap {
    case Some(chat) if f(chat) => tprovide(())
    case _ => reject
  }

  def message: Directive1[Message] = extract(ctx =>
    ctx.update.message orElse
      ctx.update.callbackQuery.flatMap(_.message)
  ).flatMap {
    case Some(msg) => tprovide(Tuple1(msg))
    case None => reject
  }

  def forwardFrom: Directive1[User] = extract(_.update.message.flatMap(_.forwardFrom)).flatMap {
    case Some(user) => tprovide(Tuple1(user))
    case None => reject
  }

  /**
   * Also passes when the update carries no message at all.
   */
  def notForwarded: Directive0 = extract(_.update.message.flatMap(_.forwardFrom)).flatMap {
    case Some(_) => reject
    case None => pass
  }
}

/**
 * Lets the directives be imported without mixing in the trait.
 */
object SourceDirectives extends SourceDirectives
