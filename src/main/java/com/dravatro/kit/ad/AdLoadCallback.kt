/*
 * Turns one ad SDK outcome into a single resumption of a suspended load: success yields a LOADED
 * LoadAdResult carrying the eCPM JSON, failure an AdError naming the ad type and id. The finished
 * flag, shared with the creator and guarded by the plugin's lock, lets only the first report
 * count.
 */
package com.dravatro.kit.ad

import aderror.AdError
import app.ads.error.AdsErrorType
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

internal class AdLoadCallback(
    private val loader: AdPlugin,
    private val finished: Ref.BooleanRef,
    private val continuation: Continuation<LoadAdResult>,
    private val params: AdLoadParams
) {
    fun reportLoaded(p: AdsECPMExtra) {
        synchronized(loader.lock) {
            // Later or duplicate reports are dropped, and the flag is set inside the same lock.
            if (!finished.element) {
                continuation.resumeWith(
                    Result.success(LoadAdResult(AdAction.LOADED, p.toJson()))
                )
                finished.element = true
            }
        }
    }

    fun reportFailure(s: String) {
        synchronized(loader.lock) {
            if (!finished.element) {
                continuation.resumeWith(
                    Result.failure(
                        AdError(
                            AdsErrorType.LOADING_FAILED,
                            loader.pluginName,
                            message = "Ads(${params.type}/${params.id}) load failed, $s"
                        )
                    )
                )
                finished.element = true
            }
        }
    }
}
