/*
 * Serves two volume requests from the web page, picked by kind. Kind 0 registers a VolumeObserver
 * on system settings so that volume changes reach the JavaScript callback. Any other kind reads
 * the current volume once through VolumeReportCoroutine. Each branch casts target differently, so
 * it must be a WebAppView for kind 0 and a WebViewBridge2 otherwise.
 */
package com.dravatro.kit.music

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.cyreno.webappkit.views.WebAppView
import bridge.model.Args1
import bridge.model.JsCallback
import kotlinx.coroutines.launch
import app.webbridge.WebViewBridge2

class VolumeObserverCallback(
    private val target: Any,
    private val audioManager: AudioManager,
    private val maxVolume: Float,
    private val kind: Int,
) : (Args1<JsCallback>) -> Unit {
    override fun invoke(context: Args1<JsCallback>) {
        when (kind) {
            // 注册系统设置变化观察者，用于音量变化回调
            0 -> {
                val callback = context.value as JsCallback
                // The observer gets a main-looper handler, so its change notifications run on the
                // main thread; the true argument also covers URIs below
                // Settings.System.CONTENT_URI.
                val handler = Handler(Looper.getMainLooper())
                (target as WebAppView).context
                    .contentResolver
                    .registerContentObserver(
                        Settings.System.CONTENT_URI,
                        true,
                        VolumeObserver(audioManager, maxVolume, callback, handler)
                    )
            }
            // 回报当前音量
            else -> {
                val webViewBridge2 = (target as WebViewBridge2)
                // If the bridge has no lifecycle, the safe call skips the launch and no volume is
                // reported.
                webViewBridge2.lifecycle?.launch {
                    VolumeReportCoroutine(
                        context,
                        webViewBridge2,
                        audioManager,
                        maxVolume
                    ).invoke()
                }
            }
        }

    }
}
