package cg

import com.bytedance.ads.convert.BDConvert
import com.cyreno.atom.webkit.plugins.AdvertiseParams
import org.json.JSONObject

/**
 * The two-argument plugin bodies of WebPluginRegistrar, chosen by kind: 2 is tw.native.showAdvertise, 10 is tw.attribution.bda(event, params).
 */
class g_2(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? =
        when (kind) {
            2 -> {
                // No native ad is offered here (tw.native.isADAvailable answers false), so nothing is shown.
                first as AdvertiseParams
                Unit
            }
            10 -> {
                // The conversion SDK sends nothing until BDConvertAdapter has started it.
                @Suppress("UNCHECKED_CAST")
                BDConvert.INSTANCE.sendEvent(first as String, (second as Map<String, String>?)?.let { JSONObject(it) })
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
}
