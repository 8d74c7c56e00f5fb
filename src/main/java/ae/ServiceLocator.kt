package ae

import zc.AppInfoHolder
import zc.UserInfoProvider

/**
 * The app services the web-app info bridge reads lazily, by kind: 8, 10 and 13 the app's own
 * facts, 9 and 12 the signed-in user.
 */
class ServiceLocator(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        8, 10, 13 -> AppInfoHolder.appInfo
        9, 12 -> UserInfoProvider
        else -> throw IllegalArgumentException("kind $kind")
    }
}
