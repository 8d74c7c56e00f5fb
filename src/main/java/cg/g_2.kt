package cg

import bridge.model.JsCallback
import com.bytedance.ads.convert.BDConvert
import com.cyreno.atom.webkit.plugins.AdvertiseParams
import com.cyreno.atom.webkit.plugins.EmptyListCallback
import com.cyreno.atom.webkit.plugins.ToastRequest
import com.cyreno.atom.webkit.plugins.ToastType
import com.zalledex.beebook.jscore.WebPluginRegistrar
import org.json.JSONObject
import toast.ToastPresenter

/**
 * The two-argument plugin bodies of WebPluginRegistrar, chosen by kind: 2 is tw.native.showAdvertise, 10 is tw.attribution.bda(event, params),
 * 9 (built with its registrar) is tw.showActionToast(request, callback).
 */
class g_2(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    constructor(registrar: WebPluginRegistrar) : this(registrar.kind)

    override fun invoke(first: Any?, second: Any?): Any? =
        when (kind) {
            2 -> {
                // No native ad is offered here (tw.native.isADAvailable answers false), so nothing is shown.
                first as AdvertiseParams
                Unit
            }
            9 -> {
                // The toast's action button (request.action) calls the page's callback, with no value.
                val request = first as ToastRequest
                val icon = request.icon?.let { WebPluginRegistrar.decodeBase64Bitmap(it) }
                val level = WebPluginRegistrar.toToastLevel(request.level ?: ToastType.INFO)
                ToastPresenter.show(request.message, icon, level, request.action, EmptyListCallback(second as JsCallback, 0))
            }
            10 -> {
                // The conversion SDK sends nothing until BDConvertAdapter has started it.
                @Suppress("UNCHECKED_CAST")
                BDConvert.INSTANCE.sendEvent(first as String, (second as Map<String, String>?)?.let { JSONObject(it) })
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
}
