/*
 * Handles the cleanup and update actions picked by switching_field: tearing down a headless web
 * view, releasing an ad, cancelling a job or timer, dropping a Bluetooth listener, setting
 * fallback languages and writing a navigation result. Each branch casts receiver to its plugin,
 * map or delegate and obj to the id or value it acts on, removes or writes the matching entry, and
 * returns Unit. Any selector not handled here throws IllegalArgumentException naming it, e.g.
 * "branch 3".
 */
package app.dispatch

import ads.bridge.AdManager
import com.cyreno.atom.webkit.plugins.TimerPlugin
import com.cyreno.webappkit.plugins.BluetoothAdapterStatePlugin
import com.dravatro.kit.ad.AdDestroyParams
import com.dravatro.kit.ad.AdPlugin
import java.util.UUID
import android.view.ViewGroup
import com.zalledex.beebook.jscore.HeadlessWebView
import com.zalledex.beebook.jscore.JsCorePlugin
import com.zalledex.beebook.jscore.JsCoreRegistry
import kotlinx.coroutines.Job
import app.localization.ItemWrapper
import app.localization.LocalizationManager
import app.navigation.RouterDelegate
import com.cyreno.atom.webkit.plugins.SwitchablePlugin

/**
 * One-argument function whose behaviour is selected by [switching_field];
 * [receiver] is the object the selected behaviour works on.
 */
class DispatchFunction : (Any?) -> Any? {
    /**
     * Set once at construction and never changed; invoke reads it on every call to pick a branch.
     */
    @JvmField
    val switching_field: Int

    /**
     * Object that every branch casts and acts on; its runtime type must match the branch picked by
     * switching_field.
     */
    @JvmField
    val receiver: Any?

    constructor(receiver: Any?, switching_field: Int) {
        // No range check is made here; an unsupported selector only shows up when invoke reaches
        // its else branch.
        this.switching_field = switching_field
        this.receiver = receiver
    }


    override fun invoke(obj: Any?): Any? {
        return when (switching_field) {
            9 -> {
                val jsCorePlugin = receiver as JsCorePlugin
                val str = obj as String
                // Removing from the registry first means a second call with the same id finds
                // nothing and only repeats the handler removal.
                val instance = JsCoreRegistry.instances.remove(str) as HeadlessWebView?
                if (instance != null) {
                    val view = instance.webView
                    // The view is detached only if its parent is a ViewGroup and is then
                    // destroyed, so no destroyed view stays in a layout.
                    val parent = view.parent
                    val viewGroup = if (parent is ViewGroup) parent else null
                    if (viewGroup != null) {
                        viewGroup.removeView(view)
                    }
                    view.destroy()
                }
                // Runs even when no instance was registered, so a leftover handler for the id is
                // still dropped.
                jsCorePlugin.handlers.remove(str)
                Unit
            }
            13 -> {
                val switchablePlugin = receiver as SwitchablePlugin
                val list = obj as List<*>
                val arrayList = ArrayList<Any?>(list.size)
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    // Every element must be an ItemWrapper; the first one that is not throws
                    // ClassCastException before fallbackLanguages is changed.
                    arrayList.add((iterator.next() as ItemWrapper).rawValue)
                }
                arrayList.toString()
                // The whole list object is stored, not the raw values gathered above.
                LocalizationManager.fallbackLanguages = list as List<ItemWrapper>
                Unit
            }
            11 -> {
                val jobs: MutableMap<Any?, Any?> = receiver as LinkedHashMap<Any?, Any?>
                // A null id and an id with no job are both ignored; a job that is found is removed
                // from the map before it is cancelled with no cause.
                val uuid = obj as UUID?
                if (uuid != null) {
                    val job = jobs.remove(uuid) as Job?
                    job?.cancel(null)
                }
                Unit
            }
            10 -> {
                val adPlugin = receiver as AdPlugin
                val adDestroyParams = obj as AdDestroyParams
                val type = adDestroyParams.type
                val id = adDestroyParams.id
                val hashCode = type.hashCode()
                // Each hash test is backed by an equals check on the literal, so only the exact
                // strings splash, fullscreen and rewards release an ad, and any other type does
                // nothing.
                if (hashCode != -895866265) {
                    if (hashCode != 110066619) {
                        if (hashCode == 1100650276 && type.equals("rewards")) {
                            adPlugin.adManager()
                            AdManager.releaseRewardAd(id)
                        }
                    } else if (type.equals("fullscreen")) {
                        adPlugin.adManager()
                        AdManager.releaseFullScreenAd(id)
                    }
                } else if (type.equals("splash")) {
                    adPlugin.adManager()
                    AdManager.releaseSplashAd(id)
                }
                Unit
            }
            14 -> {
                val timerPlugin = receiver as TimerPlugin
                val str = obj as String
                "Stop timer: ".plus(str)
                var uuid: UUID? = null
                // A string that is not a valid UUID, such as "abc", makes fromString throw; the
                // exception is swallowed, and the call ends with nothing removed.
                try {
                    uuid = UUID.fromString(str)
                } catch (unused: Exception) {
                }
                if (uuid != null) {
                    // The timer's Runnable is removed from the map, and then its pending posts are
                    // taken off the handler, so it no longer fires.
                    val runnable = timerPlugin.timers.remove(uuid) as Runnable?
                    if (runnable != null) {
                        timerPlugin.handler.removeCallbacks(runnable)
                    }
                }
                Unit
            }
            // Drops the listener kept under the given string key.
            15 -> {
                (receiver as BluetoothAdapterStatePlugin).adapterStateListeners.remove(obj as String)
                Unit
            }
            22 -> {
                val routerDelegate = receiver as RouterDelegate
                // A null value is accepted and written as null.
                val str = obj as String?
                val destination = routerDelegate.host.getParentNavController()
                // With no destination or entry, nothing is written.
                if (destination != null) {
                    val backStackEntry = destination.currentBackStackEntry
                    if (backStackEntry != null) {
                        // The saved state handle checks the value's type and hands it to any
                        // LiveData of the key as well as the key being overwritten.
                        backStackEntry.savedStateHandle["navigation.result"] = str
                    }
                }
                Unit
            }
            // The other branches (0-8, 12, 16-21, 23, 24 and else in the first commit) serve plugins and
            // library code that do not compile yet; they come back with them.
            else -> throw IllegalArgumentException("branch $switching_field")
        }
    }
}
