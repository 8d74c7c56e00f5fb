/*
 * Checks that the volume bridge plugin, attached through WebPluginRegistrar kind 2, maps page
 * fractions onto the music stream's integer index and back. set clamps values above 1 to the
 * maximum and truncates the rest, get replies with index / max, and observe pushes a new fraction
 * after a system settings change is notified. The local call() idles the main looper and returns
 * the last JavaScript the view evaluated.
 */
package com.dravatro.kit.music

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import com.cyreno.webappkit.views.WebAppView
import com.zalledex.beebook.jscore.WebPluginRegistrar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.postTo

/** tw.volume.set/get/observe (WebPluginRegistrar kind 2) called as a page calls them. */
@RunWith(RobolectricTestRunner::class)
class VolumePluginTest {
    @Test
    fun setGetAndObserveMusicVolumeAsFraction() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = WebAppView(activity).also { activity.setContentView(it) }
        val audioManager = view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        WebPluginRegistrar(2).attach(view)
        fun call(identifier: String, args: String): String? {
            postTo(view, identifier, args)
            ShadowLooper.idleMainLooper()
            return shadowOf(view).lastEvaluatedJavascript
        }
        call("tw.volume.set", """{"arg0":2.5}""")
        // 2.5 is above 1, so the volume is set to the stream maximum.
        assertEquals(maxVolume.toInt(), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        call("tw.volume.set", """{"arg0":0.4}""")
        // The product is truncated to an index. For example, with a maximum of 15, 0.4 gives 6.
        assertEquals((0.4f * maxVolume).toInt(), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        val level = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume
        // get replies with the current index divided by the maximum, through the bridge
        // dispatcher, with the callback id "g".
        assertEquals("window.__bridge__.CBDispatcher.invoke('g', {\"value\":$level})", call("tw.volume.get", """{"arg0":{"id":"g"}}"""))

        call("tw.volume.observe", """{"arg0":{"id":"o"}}""")
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        // The observer reacts to a change on the system settings URI, so setStreamVolume alone is
        // not enough to trigger a push.
        activity.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        ShadowLooper.idleMainLooper()
        assertEquals("window.__bridge__.CBDispatcher.invoke('o', ${3 / maxVolume})", shadowOf(view).lastEvaluatedJavascript)
    }
}
