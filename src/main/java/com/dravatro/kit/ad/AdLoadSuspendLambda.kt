/*
 * Loads an ad through the ad SDK as a suspending call that returns a LoadAdResult or fails with an
 * AdError. invoke finds a live activity and picks a branch by ad type. Each branch builds an
 * AdSlot and starts the SDK load with an AdLoadCallback wrapped in AdCallbackReporter. That
 * callback and a per-call finished flag decide when the coroutine resumes, so only the first SDK
 * outcome reaches the caller. A missing activity or an unknown type fails at once, with no SDK
 * call.
 */
package com.dravatro.kit.ad

import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.d0_2
import ads.bridge.AdCallbackReporter
import ads.bridge.AdManager
import app.lifecycle.ActivityTrackerHolder
import aderror.AdError
import app.ads.error.AdsErrorType
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

internal class AdLoadSuspendLambda(private val plugin: AdPlugin) {
    /**
     * The coroutine stays suspended after the SDK load starts. In the three ad branches, only the
     * callback passed to AdCallbackReporter holds the continuation, so only that callback can
     * resume it.
     */
    suspend fun invoke(m: AdLoadParams): LoadAdResult {
        return suspendCoroutine { continuation ->
            val finished = Ref.BooleanRef()
            // The SDK client is created from this activity, so without one the call resumes with
            // an UNKNOWN AdError and no load is attempted.
            val activity = ActivityTrackerHolder.getTracker().findLiveActivity()
            if (activity == null) {
                continuation.resumeWithException(
                    AdError(
                        AdsErrorType.UNKNOWN,
                        plugin.pluginName,
                        message = "lastAvailableActivity null"
                    )
                )
            } else {
                val callback = AdLoadCallback(plugin, finished, continuation, m)
                val id = m.id
                val type = m.type
                // Only "rewards", "fullscreen" and "splash" start a load. Any other value, for
                // example "banner", goes to the else branch.
                when (type) {
                    "rewards" -> {
                        plugin.adService
                        // Each branch calls AdManager's release for this id first, and only then
                        // creates a new ad client from the current activity.
                        AdManager.releaseRewardAd(id)
                        val adNative: TTAdNative = d0_2.a.x().createAdNative(
                            activity
                        )
                        // This call returns without waiting for the ad. The result comes later
                        // through AdCallbackReporter, which wraps the AdLoadCallback.
                        adNative.loadRewardVideoAd(
                            AdSlot().apply {
                                // Rewards and fullscreen use identical slot values: a takes the ad
                                // id, b and c are fixed at 640 and 320, and u is
                                // TTAdLoadType.LOAD. The splash slot differs only in b, c and u.
                                this.a = id
                                this.f = 1
                                this.g = true
                                this.h = false
                                this.b = 640
                                this.c = 320
                                this.d = 0.0f
                                this.e = 0.0f
                                this.i = null
                                this.j = "defaultUser"
                                this.k = 2
                                this.m = true
                                this.n = null
                                this.o = 0
                                this.p = null
                                this.r = null
                                this.s = null
                                this.l = 0
                                this.q = null
                                this.t = null
                                this.u = TTAdLoadType.LOAD
                                this.w = null
                                this.v = 0
                            }, AdCallbackReporter(callback, id)
                        )
                    }
                    "fullscreen" -> {
                        plugin.adService
                        AdManager.releaseFullScreenAd(id)
                        val adNative: TTAdNative = d0_2.a.x().createAdNative(
                            activity
                        )
                        // Same slot as the rewards branch; only the release call and the SDK load
                        // method change.
                        adNative.loadFullScreenVideoAd(
                            AdSlot().apply {
                                this.a = id
                                this.f = 1
                                this.g = true
                                this.h = false
                                this.b = 640
                                this.c = 320
                                this.d = 0.0f
                                this.e = 0.0f
                                this.i = null
                                this.j = "defaultUser"
                                this.k = 2
                                this.m = true
                                this.n = null
                                this.o = 0
                                this.p = null
                                this.r = null
                                this.s = null
                                this.l = 0
                                this.q = null
                                this.t = null
                                this.u = TTAdLoadType.LOAD
                                this.w = null
                                this.v = 0
                            }, AdCallbackReporter(callback, id)
                        )
                    }
                    "splash" -> {
                        plugin.adService
                        AdManager.releaseRewardAd(id)
                        val adNative: TTAdNative = d0_2.a.x().createAdNative(
                            activity
                        )
                        // The splash slot takes the screen size in pixels. For example, a
                        // 1080×2400 display gives b = 1080 and c = 2400.
                        val resources: Resources = activity.resources
                        val widthPixels = resources.displayMetrics.widthPixels
                        val resources2: Resources = activity.resources
                        val heightPixels = resources2.displayMetrics.heightPixels
                        adNative.loadSplashAd(
                            AdSlot().apply {
                                this.a = id
                                this.f = 1
                                this.g = true
                                this.h = false
                                this.b = widthPixels
                                this.c = heightPixels
                                this.d = 0.0f
                                this.e = 0.0f
                                this.i = null
                                this.j = "defaultUser"
                                this.k = 2
                                this.m = true
                                this.n = null
                                this.o = 0
                                this.p = null
                                this.r = null
                                this.s = null
                                this.l = 0
                                this.q = null
                                this.t = null
                                this.u = TTAdLoadType.UNKNOWN
                                this.w = null
                                this.v = 0
                            }, AdCallbackReporter(id, callback),
                            3500
                        )
                        // Activities that are not FragmentActivity skip this step, so nothing runs
                        // when they are destroyed.
                        if (activity is FragmentActivity) {
                            // Ties the splash ad to the hosting activity's lifecycle
                            val obs = LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    AdManager.releaseRewardAd(id)
                                }
                            }
                            activity.lifecycle.addObserver(obs)
                        }
                    }
                    else -> {
                        // An unsupported type resumes with an INVALID_PARAMS error that quotes the
                        // type. No release call or SDK load happens for it.
                        continuation.resumeWithException(
                            AdError(
                                AdsErrorType.INVALID_PARAMS,
                                plugin.pluginName,
                                message = "$type not supported"
                            )
                        )
                    }
                }
            }
        }
    }
}
