package androidx.compose.runtime.snapshots

import com.dravatro.kit.permission.PermissionStatus

/** The answer of a one-permission request (granted or not) handed to a permission's callback as a status. */
class r_2(private val callback: (Any?) -> Any?, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        callback(if (granted) PermissionStatus.AUTHORIZED else PermissionStatus.DENIED)
    }
}
