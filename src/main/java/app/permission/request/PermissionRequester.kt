/*
 * Asks for runtime permissions through a headless fragment. request puts the permissions and
 * callback on a new instance and adds it to the given manager. onCreate then launches the system
 * dialog. The result removes the fragment and passes the grant map on. PermissionCallback folds
 * that map into a single status.
 */
package app.permission.request

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** A headless fragment that asks for runtime permissions and hands the answers on. */
class PermissionRequester : Fragment() {
    private var permissions: Array<String> = emptyArray()
    private var callback: ((Map<String, Boolean>) -> Unit)? = null
    /**
     * Registered in the field initializer so the launcher exists before the fragment is created,
     * as the activity result API requires.
     */
    private val launcher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            callback?.invoke(result)
            // Cleared after the call, so any later delivery finds no callback and does nothing.
            callback = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // permissions and callback live only in fields. An instance the system recreates therefore
        // has no callback, and it removes itself instead of asking.
        if (callback == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        } else {
            launcher.launch(permissions)
        }
    }

    companion object {
        /**
         * A permission missing from the result map counts as not granted.
         */
        fun requestOne(fragmentManager: FragmentManager, permission: String, callback: (Boolean) -> Unit) =
            request(fragmentManager, arrayOf(permission)) { callback(it[permission] == true) }

        fun requestAll(fragmentManager: FragmentManager, permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit) =
            request(fragmentManager, permissions, callback)

        fun request(fragmentManager: FragmentManager, permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit) {
            val fragment = PermissionRequester()
            fragment.permissions = permissions
            fragment.callback = callback
            fragmentManager.beginTransaction().add(fragment, "permission_requester").commitAllowingStateLoss()
        }
    }
}

/** Turns the answers of a group request into a status for the permission's callback: all granted or denied. */
class PermissionCallback(private val callback: (Any?) -> Any?, private val kind: Int) : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        // An empty map gives DENIED, so asking for no permissions never reports AUTHORIZED. A map
        // of {a: true, b: false} is DENIED too.
        callback(if (result.isNotEmpty() && result.values.all { it }) com.dravatro.kit.permission.PermissionStatus.AUTHORIZED else com.dravatro.kit.permission.PermissionStatus.DENIED)
    }
}
