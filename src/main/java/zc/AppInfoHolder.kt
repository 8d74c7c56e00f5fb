package zc

object AppInfoHolder {
    @JvmField
    val appInfo = AppInfoProvider()
}
