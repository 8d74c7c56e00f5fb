package androidx.compose.ui.autofill

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import appcontext.AppContextHolder
import camera.TorchStateCallback

/**
 * Missing merged class (a_2): the torch controller of the torch plugin bodies. [b] is the app
 * context, [c] the id of the first camera with a flash (null without one), [d] the torch callback
 * registered on creation; it hands each torch state to [onChange].
 */
class a_2(onChange: ((Boolean) -> Any?)?) {
    @JvmField val b: Any = AppContextHolder.context
    @JvmField val c: Any? = (b as Context).getSystemService(Context.CAMERA_SERVICE).let { it as? CameraManager }?.let { manager ->
        manager.cameraIdList.firstOrNull { manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true }
    }
    @JvmField val d: Any = TorchStateCallback(onChange)

    init {
        ((b as Context).getSystemService(Context.CAMERA_SERVICE) as? CameraManager)
            ?.registerTorchCallback(d as TorchStateCallback, Handler(Looper.getMainLooper()))
    }
}
