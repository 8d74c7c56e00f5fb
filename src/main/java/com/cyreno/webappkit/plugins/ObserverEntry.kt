package com.cyreno.webappkit.plugins

import bridge.model.JsCallback
import bridge.model.ScriptArgument

/**
 * SQL查询观察者
 */
data class ObserverEntry(
    val sql: String,
    val params: ScriptArgument?,
    val callback: JsCallback,
    @Volatile var lastResultJson: String // 上次结果的 JSON
)
