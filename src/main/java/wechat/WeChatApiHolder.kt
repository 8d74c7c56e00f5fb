package wechat

import appcontext.AppContextHolder
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The WeChat OpenSDK api of the app, made on first use and registered under [appId]: the setting
 * "beebook.wechat.appId" (a system property; no app id ships with the build).
 */
object WeChatApiHolder {
    const val APP_ID_SETTING = "beebook.wechat.appId"

    @JvmField
    val appId: Lazy<String?> = lazy { System.getProperty(APP_ID_SETTING) }

    private val created: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContextHolder.context, appId.value, true).also { it.registerApp(appId.value) }
    }

    @JvmStatic
    fun getApi(): IWXAPI = created

    @JvmStatic
    fun api(): IWXAPI = created
}
