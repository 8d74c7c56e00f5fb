package camera

import android.hardware.camera2.CameraManager

/** Missing own class: hands each torch-mode change of a camera to [onChange] (nothing when null). */
class TorchStateCallback(private val onChange: ((Boolean) -> Any?)?) : CameraManager.TorchCallback() {
    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        onChange?.invoke(enabled)
    }
}
