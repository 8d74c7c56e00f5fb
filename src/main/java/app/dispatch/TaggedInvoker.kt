package app.dispatch

import ads.bridge.AdManager
import app.localization.LocalizationManager
import com.cyreno.atom.webkit.plugins.SwitchablePlugin
import com.cyreno.atom.webkit.plugins.WebAppCachePlugin
import com.cyreno.webappkit.plugins.PluginRegistry

/**
 * Runs one of several unrelated actions chosen by kind; payload is cast to the type that kind
 * expects, so a mismatched payload throws ClassCastException. Kinds 0 to 28 have their own
 * branches and any other value closes the root scope.
 */
class TaggedInvoker(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // The ad service an AdPlugin (payload) works with.
            14 -> {
                return AdManager.INSTANCE
            }
            15 -> {
                val logger = (payload as SwitchablePlugin).pluginTag
                val entries = LocalizationManager.fallbackLanguages
                val names = ArrayList<Any?>(entries.size)
                for (entry in entries) {
                    names.add(entry.rawValue)
                }
                names.toString()
                return LocalizationManager.fallbackLanguages
            }
            16 -> {
                val plugin = payload as WebAppCachePlugin
                val registry = PluginRegistry.instance
                val cacheKey = plugin.key
                synchronized(registry) {
                    // Under the registry lock, the cache for this key is replaced with a new empty
                    // map, dropping earlier entries.
                    registry.entries.put(cacheKey, LinkedHashMap<Any?, Any?>())
                }
                return 0
            }
            // The value of a factory (payload), e.g. as the initializer of a lazy value.
            22 -> return (payload as () -> Any?).invoke()
            23 -> {
                (payload as () -> Any?).invoke()
                return Unit
            }
            // The other kinds (0-13, 17-21, 24-28 and the default in the first commit) serve classes that
            // do not compile yet; they come back with them (TaggedInvoker.2.kt).
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
