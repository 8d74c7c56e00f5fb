package com.cyreno.atom.webkit.plugins

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import kotlinx.serialization.builtins.serializer
import com.cyreno.webappkit.views.WebAppView
import kotlinx.coroutines.launch
import bridge.model.JsCallback
import app.webplugin.WebAppPluginProvider

class WebAppActionHandler(
    val view: WebAppView,
    val actionId: Int,
) : (Any?, Any?) -> Unit {

    constructor(provider: WebAppPluginProvider, view: WebAppView, actionId: Int) : this(view, actionId)

    override fun invoke(a1: Any?, a2: Any?) {
        when (actionId) {

            0 -> {
                val path = a1 as String
                val callback = a2 as JsCallback
                val uri = Uri.parse(path)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val resolveInfo = view.context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                val canOpen = resolveInfo != null
                callback.dispatch(listOf(canOpen), Boolean.serializer())
            }

            2 -> {
                val event = a1 as AppearanceStage
                val callback = a2 as JsCallback
                val eventKey = "PageEvent-${event.rawValue}"
                EventJobHelper.startEventJob(view, eventKey, suspend { EventSubscriber(view, event, callback).subscribe() } as Function1<*, *>)
            }

            4 -> {
                val name = a1 as String
                val value = a2 as String
                view.coroutineScope.launch { MessageBus.instance.emitEvent(value, name) }
            }

            // The other actions (1, 3, 5-8 and else in the first commit) need screens and dialogs
            // that do not compile yet; they come back with them.
            else -> throw IllegalArgumentException("action $actionId")
        }
    }
}
