package cg

import com.cyreno.atom.webkit.plugins.AdvertiseParams

/**
 * The two-argument plugin bodies of WebPluginRegistrar, chosen by kind: 2 is tw.native.showAdvertise.
 */
class g_2(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? =
        when (kind) {
            2 -> {
                // No native ad is offered here (tw.native.isADAvailable answers false), so nothing is shown.
                first as AdvertiseParams
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
}
