package he

import android.content.Context
import android.content.Intent

/** Missing own class; only what tw.router.openPackage uses. */
object IntentResolver {
    /** The intent that opens [activityName] of [packageName], or its launcher activity; null when the package has none. */
    @JvmStatic
    fun resolve(context: Context, packageName: String, activityName: String?): Intent? {
        val intent = if (activityName != null) {
            Intent().setClassName(packageName, activityName)
        } else {
            context.packageManager.getLaunchIntentForPackage(packageName) ?: return null
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
