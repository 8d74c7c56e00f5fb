package zc

import android.content.Context
import appcontext.AppContextHolder
import java.util.Date

/** The app's own facts: its version name, first install date and context. */
class AppInfoProvider {
    fun getContext(): Context = AppContextHolder.context

    fun getEid(): String =
        getContext().packageManager.getPackageInfo(getContext().packageName, 0).versionName ?: ""

    fun getInstallDate(): Date =
        Date(getContext().packageManager.getPackageInfo(getContext().packageName, 0).firstInstallTime)
}
