package com.cyreno.webappkit.plugins

import android.content.Context
import android.hardware.camera2.CameraManager
import androidx.compose.ui.autofill.a_2
import camera.TorchStateCallback
import com.cyreno.webappkit.center.ResultCallback
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/** tw.isFlashlightActive: the torch state the camera service reports within 5 s, else false. */
class TorchSupportCheck : suspend () -> Any? {
    override suspend fun invoke(): Any? = isTorchSupported()
}

private suspend fun isTorchSupported(): Boolean {
    // If no answer arrives within 5 seconds, the wait is cancelled and false is returned.
    val supported = withTimeoutOrNull(5000L) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            val callback = a_2(ResultCallback(continuation, 3))
            // A null or non-CameraManager service skips the unregister call, made once the wait ends (answer or timeout).
            val cameraManager = (callback.b as Context).getSystemService("camera") as? CameraManager
            continuation.context.job.invokeOnCompletion { cameraManager?.unregisterTorchCallback(callback.d as TorchStateCallback) }
        }
    }
    return supported ?: false
}
