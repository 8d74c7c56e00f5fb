/*
 * Defines the predefined events as lazily created extensions on the MiniAppEvent companion, so
 * each one returns a single shared instance. Receivers see its rawValue, not the property name:
 * pageOnStart sends "willAppear", pageOnResume "didAppear", pageOnPause "willDisappear" and
 * pageOnStop "didDisappear".
 */
@file:JvmName("MiniAppEventKt")

package com.cyreno.atom.webkit.events

val MiniAppEvent.Companion.pageOnStart: MiniAppEvent by lazy { MiniAppEvent("willAppear") }

val MiniAppEvent.Companion.pageOnResume: MiniAppEvent by lazy { MiniAppEvent("didAppear") }

val MiniAppEvent.Companion.pageOnStop: MiniAppEvent  by lazy { MiniAppEvent("didDisappear") }

val MiniAppEvent.Companion.screenRotateToLandscape: MiniAppEvent  by lazy { MiniAppEvent("screenRotateToLandscape") }

val MiniAppEvent.Companion.screenRotateToPortrait: MiniAppEvent by lazy { MiniAppEvent("screenRotateToPortrait") }

val MiniAppEvent.Companion.enterBackground: MiniAppEvent by lazy { MiniAppEvent("enterBackground") }

val MiniAppEvent.Companion.enterForeground: MiniAppEvent  by lazy { MiniAppEvent("enterForeground") }

val MiniAppEvent.Companion.pageOnPause: MiniAppEvent by lazy { MiniAppEvent("willDisappear") }
