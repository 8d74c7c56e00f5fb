/*
 * Serves as a no-argument callback for MainActivity whose effect is chosen by kind. Some kinds
 * return a newly built object, and the others run side effects on the activity and return Unit.
 */
package com.zalledex.beebook

import android.view.View
import com.cyreno.atom.ui.R
import floating.FloatingHost
import app.navigation.RouterDelegate
import app.navigation.restoreFragmentRoute
import tasks.MainActivityTask

// MainActivity 使用的无参回调，按 kind 执行不同动作。
class WebAppRouteConfigurator(
    private val activity: MainActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The task is posted to the UI thread, so invoke can return before it runs.
                activity.runOnUiThread(MainActivityTask(activity, 18))
                return Unit
            }
            1 -> return RouterDelegate(activity)
            2 -> return FloatingHost(activity)
            3 -> {
                // 恢复路由：优先使用路由宿主保存的状态，其次使用托管数据中保存的状态
                val router = activity.routerDelegate
                val savedState = activity.hostingFragmentData.savedBundle
                val navController = router.childNavController
                // restoreFragmentRoute receives whichever bundle is found, or null when neither
                // source has one.
                val saved = router.host.saveState()
                    ?: savedState?.getBundle("atom.ui.router.saved.bundle")
                restoreFragmentRoute(navController, saved)
                return Unit
            }
            else -> {
                // 移除浮层 WebApp 并隐藏其容器
                val fragment = activity.supportFragmentManager.findFragmentByTag("overlay_webapp")
                if (fragment != null) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commit()
                }
                activity.findViewById<View>(R.id.atomui_overlay_webapp)
                    ?.visibility = View.GONE
                return Unit
            }
        }
    }
}
