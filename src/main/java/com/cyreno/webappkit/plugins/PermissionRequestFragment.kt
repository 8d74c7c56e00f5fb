package com.cyreno.webappkit.plugins

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PermissionRequestFragment(
    val requestCode: Int,
    val contract: ActivityResultContracts.PickVisualMedia.VisualMediaType,
    val resultCallback: MediaPickerContinuation?
) : Fragment() {
    lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    /** The form the fragment manager restores the fragment with, after its activity was recreated. */
    constructor() : this(1, ActivityResultContracts.PickVisualMedia.ImageOnly, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment has no page call left to answer, so it leaves instead of picking.
        if (resultCallback == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        // A requestCode above 1 allows picking up to that many items. A requestCode of 1, 0 or
        // below picks a single item. Handler mode 0 serves multi-select, mode 1 single.
        launcher = when {
            requestCode > 1 -> registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(requestCode),
                PickerResultHandler(this@PermissionRequestFragment, 0) as ActivityResultCallback<List<Uri>>
            )
            else -> registerForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
                PickerResultHandler(this@PermissionRequestFragment, 1) as ActivityResultCallback<Uri?>
            )
        }
        // The picker opens on every onCreate that has a call to answer. The launcher must already
        // be registered, so these two steps cannot swap.
        launcher.launch(PickVisualMediaRequest(contract))
    }
}
