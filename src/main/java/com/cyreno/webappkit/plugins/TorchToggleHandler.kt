/*
 * Switches a camera's torch on or off through CameraManager, then unregisters a torch callback.
 * The requested state is returned unchanged whether or not switching took place.
 */
package com.cyreno.webappkit.plugins

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import com.cyreno.webappkit.center.ResultCallback

/**
 * Turns the device torch on or off.
 */
class TorchToggleHandler() : suspend (Boolean) -> Any? {
    override suspend operator fun invoke(on: Boolean): Boolean {
        val torch = androidx.compose.ui.autofill.a_2(null as ResultCallback?)
        val context = torch.b as Context
        if (on) {
            val cameraManager: CameraManager? =
                context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            // A missing camera service or a null camera id skips switching without any error.
            if (cameraManager != null) {
                try {
                    val cameraId = torch.c as String?
                    if (cameraId != null) {
                        cameraManager.setTorchMode(cameraId, true)
                    }
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        } else {
            val cameraManager: CameraManager? =
                context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            if (cameraManager != null) {
                try {
                    val cameraId = torch.c as String?
                    if (cameraId != null) {
                        cameraManager.setTorchMode(cameraId, false)
                    }
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        }
        // This step runs after both branches, so unregistering is attempted for on and off alike.
        val cameraManager: CameraManager? =
            context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
        cameraManager?.unregisterTorchCallback(torch.d as CameraManager.TorchCallback)
        return on
    }
}
