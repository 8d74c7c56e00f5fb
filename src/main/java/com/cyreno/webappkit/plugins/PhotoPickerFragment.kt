/*
 * Headless fragment that opens the system photo picker, limited to images, as soon as it is
 * created. Both result launchers are registered while the fragment is constructed, which the
 * activity-result API requires before the fragment starts. Each launcher hands its result to a
 * FilePickerResultCallback built with this fragment.
 */
package com.cyreno.webappkit.plugins

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PhotoPickerFragment : Fragment() {
    var pendingCallback: MediaPickerContinuation? = null

    private val singleLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        FilePickerResultCallback(this, 0) as ActivityResultCallback<Uri?>
    )

    private val multiLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(10),
        FilePickerResultCallback(this, 1) as ActivityResultCallback<List<Uri>>
    )

    /**
     * Must be set before onCreate runs: 1 or less picks one image, and any larger value allows up
     * to 10.
     */
    var requestMode: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning null means this fragment shows no view.
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (requestMode <= 1) {
            val singleRequest = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            singleLauncher.launch(singleRequest)
        } else {
            val multiRequest = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            multiLauncher.launch(multiRequest)
        }
    }

    companion object
}
