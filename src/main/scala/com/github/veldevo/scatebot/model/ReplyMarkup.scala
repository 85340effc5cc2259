/*
 * Memberless marker trait extended by ReplyKeyboardHide and ReplyKeyboardMarkup, letting either
 * stand as ReplyMarkup.
 */
package com.github.veldevo.scatebot.model

trait ReplyMarkup
