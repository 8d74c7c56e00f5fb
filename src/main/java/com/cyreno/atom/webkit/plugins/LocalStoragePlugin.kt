/*
 * Gives web content a storage API. attach loads the storage.js asset once and keeps it in the
 * companion object, then registers six tw_shim bridge handlers, each handled by a PluginDispatcher
 * with its own index. Last, it injects the script into the view. When a database name is given,
 * the injected text also assigns globalThis.tw.storage a LocalStorage built with that name, and
 * creates globalThis.tw first if it is null.
 */
package com.cyreno.atom.webkit.plugins

import android.content.Context
import app.webbridge.jsBridge
import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsCallback
import bridge.model.JsRequest
import com.cyreno.webappkit.views.WebAppView
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.serializer
import org.json.JSONObject
import app.webplugin.WebAppPluginProvider

internal class LocalStoragePlugin(val databaseName: String?) : WebAppPluginProvider {

    val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        // This is shared by every instance, and reading it before loadScript has run throws
        // UninitializedPropertyAccessException.
        lateinit var script: String

        fun loadScript(context: Context) {
            // Once the script is cached, later attaches in the same process reuse it without
            // reopening the asset.
            if (!::script.isInitialized) { // cache script source
                val inputStream = context.assets.open("storage.js")
                val inputStreamReader = InputStreamReader(inputStream, Charsets.UTF_8)
                val bufferedReader = BufferedReader(inputStreamReader, 8192)
                script = bufferedReader.use { it.readText() }
            }
        }
    }

    override fun attach(webAppView: WebAppView) {
        val view = webAppView
        val context = view.context
        loadScript(context)

        // Each serializer fixes the shape JS must send. setItem takes three strings and a
        // callback, getItem and removeItem take two strings and a callback, and the last three
        // take one string and a callback, and the number after each serializer matches that
        // argument count.
        view.jsBridge.registerPlugin(
            "tw_shim.setItem",
            PluginDispatcher(this, 0),
            Args4.serializer(String.serializer(), String.serializer(), String.serializer(), JsCallback.serializer()),
            4,
        )
        view.jsBridge.registerPlugin(
            "tw_shim.getItem",
            PluginDispatcher(this, 1),
            Args3.serializer(String.serializer(), String.serializer(), JsCallback.serializer()),
            3,
        )
        view.jsBridge.registerPlugin(
            "tw_shim.removeItem",
            PluginDispatcher(this, 2),
            Args3.serializer(String.serializer(), String.serializer(), JsCallback.serializer()),
            3,
        )
        view.jsBridge.registerPlugin(
            "tw_shim.removeAll",
            PluginDispatcher(this, 3),
            JsRequest.serializer(String.serializer(), JsCallback.serializer()),
            2,
        )
        view.jsBridge.registerPlugin(
            "tw_shim.getAllKeys",
            PluginDispatcher(this, 4),
            JsRequest.serializer(String.serializer(), JsCallback.serializer()),
            2,
        )
        view.jsBridge.registerPlugin(
            "tw_shim.getAll",
            PluginDispatcher(this, 5),
            JsRequest.serializer(String.serializer(), JsCallback.serializer()),
            2,
        )

        // When no database name is given this stays empty, and only the asset script is injected.
        var dbId = ""
        if (databaseName != null) {
            // JSONObject.quote makes the name a quoted, escaped JS string literal, so quotes or
            // newlines in the name cannot end the literal early.
            dbId =
                """
                if(globalThis.tw == null){ globalThis.tw = {} }
                globalThis.tw.storage = new LocalStorage(${JSONObject.quote(databaseName)})
                """.trimIndent()
        }

        // The setup text is appended after the asset's code, so it runs after that code in one
        // injection under a fixed identifier.
        view.jsBridge.bridge.addScript(
            (script + dbId),
            "com.cyreno.atom.storage.definition",
        )
    }
}
