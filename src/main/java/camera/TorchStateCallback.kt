package camera

import android.hardware.camera2.CameraManager

/** Missing own class: hands the first torch-mode change reported to [onChange] (nothing when null): it answers a one-shot wait. */
class TorchStateCallback(private var onChange: ((Boolean) -> Any?)?) : CameraManager.TorchCallback() {
    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        onChange?.invoke(enabled)
        onChange = null
    }
}
