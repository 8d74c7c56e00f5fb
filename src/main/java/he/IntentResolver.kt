package he

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Missing own class; only what tw.router.openPackage and the fragment lookups use. */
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

    /** The fragment [view] belongs to; null when it is in none. */
    @JvmStatic
    fun findFragment(view: View): Fragment? = try {
        FragmentManager.findFragment(view)
    } catch (e: IllegalStateException) {
        null
    }
}
