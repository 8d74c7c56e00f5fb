/*
 * Publishes app, build, user and device data to a web app's JavaScript bridge, choosing what to
 * publish by the integer kind. Most branches build a serializable model, encode it with the shared
 * JSON instance and inject it under a tw.* option key. Kind 1 also registers a URL-scheme plugin.
 * Kind 0 and any kind without its own branch hand the view to the payload's own attach.
 */
package com.dravatro.kit.permission

import app.webbridge.jsBridge

import android.bluetooth.BluetoothManager
import android.os.Build
import android.os.SystemClock
import android.view.WindowManager
import ae.DeviceUtils
import ae.RomUtils
import ae.ServiceLocator
import app.network.TokenClientHolder
import com.blankj.utilcode.util.SPUtils
import com.zalledex.beebook.jscore.WebPluginRegistrar
import com.cyreno.atom.webkit.plugins.AppInfo
import com.cyreno.atom.webkit.plugins.BuildEnv
import com.cyreno.atom.webkit.plugins.BuildMeta
import com.cyreno.atom.webkit.plugins.Constants
import com.cyreno.atom.webkit.plugins.DeviceInfo
import com.cyreno.atom.webkit.plugins.ScreenInfo
import com.cyreno.atom.webkit.plugins.WebAppActionHandler
import com.cyreno.atom.webkit.registry.LoginStateHolder
import com.cyreno.webappkit.views.WebAppView
import entity.WebAppSource
import entity.PartRequest
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.UUID
import kotlin.math.sqrt
import kotlinx.serialization.builtins.serializer
import identity.DeviceStore
import json.JsonHolder.json as bridgeJson
import androidx.compose.runtime.snapshots.CallbackInvoker
import bridge.model.JsCallback
import bridge.model.JsRequest
import app.webplugin.WebAppPluginProvider
import zc.AppInfoHolder
import zc.AppInfoProvider
import zc.AppTarget
import zc.ReleaseChannel
import zc.UserInfoProvider

/**
 * payload is untyped, and attach casts it to the type its branch reads: PermissionRegistry for 0,
 * WebAppSource for 1, Lazy for 2, nullable PartRequest for 3, DeviceStore for 4 and
 * WebPluginRegistrar for any other kind; a payload of another type throws ClassCastException
 * there.
 */
class WebAppInfoBridge(
    val payload: Any?,
    val kind: Int,
) : WebAppPluginProvider {

    /**
     * Each call builds a new payload; kind 2 wraps the service lookup in a Kotlin lazy delegate,
     * so the lookup runs only when attach reads its value.
     */
    constructor(kind: Int) : this(
        payload = when (kind) {
            2 -> lazy(ServiceLocator(10))
            4 -> DeviceStore()
            5 -> WebPluginRegistrar(4)
            else -> PermissionRegistry()
        },
        kind = kind,
    )

    /**
     * Nothing is cached between calls: each attach reads consent, services and device state
     * afresh.
     */
    override fun attach(webView: WebAppView) {
        when (kind) {
            0 -> (payload as PermissionRegistry).attach(webView)
            1 -> {
                val appInfo = lazy(ServiceLocator(8))
                val userInfo = lazy(ServiceLocator(9))
                // The payload starts with only the eid; the four fields set below keep AppInfo's
                // own defaults unless consent and the official source both hold.
                val appInfoPayload = AppInfo((appInfo.value as AppInfoProvider).getEid())
                // With privacy consent, users of the official source get their account details exposed
                if (LoginStateHolder.privacyAccepted.value && (payload as WebAppSource) == WebAppSource.OFFICIAL) {
                    // idfv and idfa both receive the member ID, so the two are equal whenever they
                    // are set.
                    appInfoPayload.idfv = (userInfo.value as UserInfoProvider).getMemberID()
                    appInfoPayload.idfa = (userInfo.value as UserInfoProvider).getMemberID()
                    appInfoPayload.didInstalledLegacyVersion = false
                    // Install time in milliseconds divided by 1000 gives epoch seconds, truncated
                    // to Int.
                    appInfoPayload.installationDate =
                        ((appInfo.value as AppInfoProvider).getInstallDate().time / 1000).toInt()
                }
                webView.jsBridge.injectOptions(
                    "tw.appInfo",
                    bridgeJson.encodeToString(AppInfo.serializer(), appInfoPayload)
                )
                // The URL-scheme handler is registered whether or not the user has consented.
                val urlSchemeChecker = WebAppActionHandler(webView, 0)
                // Calls to tw.canOpenURLScheme are decoded as a JsRequest whose payload is a
                // String and whose callback is a JsCallback.
                webView.jsBridge.registerPlugin(
                    "tw.canOpenURLScheme",
                    CallbackInvoker(urlSchemeChecker, 21),
                    JsRequest.serializer(String.serializer(), JsCallback.serializer()),
                    2
                )
            }
            2 -> {
                val bridge = webView.jsBridge
                // Resolves the lazily provided dependency before the build info is published
                (payload as Lazy<*>).value
                // BuildMeta is encoded from its no-argument constructor, so the resolved lazy
                // value does not feed into what is published.
                val buildMeta = bridgeJson.encodeToString(BuildMeta.serializer(), BuildMeta())
                bridge.injectOptions("tw.build", buildMeta)
            }
            3 -> {
                (payload as PartRequest?)?.let {
                    webView.jsBridge.injectOptions(
                        "tw.webAppInfo",
                        bridgeJson.encodeToString(PartRequest.serializer(), it)
                    )
                }
                // tw.constants is published whether or not a PartRequest payload was present.
                val bridge = webView.jsBridge
                val userInfo = lazy(ServiceLocator(12))
                val appInfo = lazy(ServiceLocator(13))
                // Consent is read once, so userID, memberID and openId all follow the same
                // state.
                val consented = LoginStateHolder.privacyAccepted.value
                // Without consent, userID and openId are two separate random UUIDs, new on every
                // call, and memberID is null.
                val userID = if (consented) {
                    (userInfo.value as UserInfoProvider).getUserID()
                } else {
                    UUID.randomUUID().toString()
                }
                val memberID = if (consented) (userInfo.value as UserInfoProvider).getMemberID() else null
                val openId = if (consented) {
                    (userInfo.value as UserInfoProvider).getMemberID()
                } else {
                    UUID.randomUUID().toString()
                }

                // appId comes from the global AppInfoHolder, while sv reads the locator-provided
                // AppInfoProvider; both use getEid.
                val appId = AppInfoHolder.appInfo.getEid()

                val sv = (appInfo.value as AppInfoProvider).getEid()

                val appInfoValue = appInfo.value as AppInfoProvider
                // versionCode stays 1 when the package lookup throws; longVersionCode is narrowed
                // with toInt, which keeps only the low 32 bits.
                var versionCode = 1
                try {
                    versionCode = appInfoValue.getContext().packageManager
                        .getPackageInfo(appInfoValue.getContext().packageName, 0)
                        .longVersionCode.toInt()
                } catch (e: Exception) {
                }
                val versionNo = versionCode.toString()
                // Same seconds conversion as the installationDate of kind 1.
                val clientTime = ((appInfo.value as AppInfoProvider).getInstallDate().time / 1000).toInt()

                val platform = AppTarget.APP.rawValue
                val channel = ReleaseChannel.RELEASE.rawValue
                val model = TokenClientHolder.getInstance().config.name
                // A config name equal to "Debug", ignoring case, maps to DEBUG; every other name
                // maps to RELEASE.
                val envValue = (if (model.equals("Debug", true)) BuildEnv.DEBUG else BuildEnv.RELEASE).rawValue

                val constants = Constants(
                    userID,
                    memberID,
                    openId,
                    // No older version of this app exists to have been installed.
                    false,
                    appId,
                    sv,
                    versionNo,
                    clientTime,
                    platform,
                    channel,
                    envValue
                )
                bridge.injectOptions(
                    "tw.constants",
                    bridgeJson.encodeToString(Constants.serializer(), constants)
                )
            }
            4 -> {
                val bridge = webView.jsBridge
                val state = payload as DeviceStore

                val context = state.context()
                // Falls back to Build.BRAND when the adapter name is null, or when any step
                // throws, such as a missing Bluetooth service or adapter failing the cast or
                // dereference.
                val bluetoothName = try {
                    (context.getSystemService("bluetooth") as BluetoothManager).adapter.name ?: Build.BRAND
                } catch (e: Exception) {
                    Build.BRAND
                }

                // A name saved in the "devices" preferences wins over Build.MODEL.
                val deviceName =
                    SPUtils.getInstance("devices").getString("device_name", Build.MODEL)

                // Large and extra-large screen layouts are reported as tablets
                val deviceModel =
                    if ((state.context().resources.configuration.screenLayout and 0xf) >= 3) "iPad" else "iPhone"

                // ROM checks for MIUI and EMUI come first, so they win over the brand; honor
                // matches by brand only, while vivo and oppo match by ROM or brand, e.g. brand
                // "realme" gives "oppo".
                val deviceVendor = if (RomUtils.isRom("MIUI")) {
                    "xiaomi"
                } else if (RomUtils.isRom("EMUI")) {
                    "huawei"
                } else {
                    val brand = Build.BRAND.lowercase(Locale.ROOT)
                    if (brand == "honor") {
                        "honor"
                    } else if (RomUtils.isRom("VIVO") || brand == "iqoo") {
                        "vivo"
                    } else if (RomUtils.isRom("OPPO") || brand == "realme" || brand == "oneplus") {
                        "oppo"
                    } else {
                        "other"
                    }
                }

                var systemVersion = Build.VERSION.RELEASE
                // A version without a dot gets ".0" appended, so "14" becomes "14.0" while "8.1.0"
                // is left as is.
                if (!systemVersion.contains('.')) {
                    systemVersion = systemVersion + ".0"
                }

                // Boot time in seconds since the epoch
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Example: a wall clock of 1,700,000,000,000 ms and 3,600,000 ms since boot give
                // 1,699,996,400.0 seconds.
                val systemBootTime = (System.currentTimeMillis() - elapsedRealtime).toDouble() / 1000

                // Screen diagonal in inches, rounded to one decimal place
                val format = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ROOT))
                format.roundingMode = RoundingMode.HALF_UP
                val metrics = DeviceUtils.getDisplayMetrics(state.context())
                // Each axis length is pixels over that axis's dpi; e.g. 1080 px at 400 xdpi is 2.7
                // in and 2400 px at 400 ydpi is 6.0 in, so the diagonal is sqrt(36 + 7.29) ≈ 6.58,
                // formatted as 6.6.
                val widthInches = metrics.widthPixels.toDouble() / metrics.xdpi
                val heightInches = metrics.heightPixels.toDouble() / metrics.ydpi
                val screenSize =
                    format.format(sqrt(heightInches * heightInches + widthInches * widthInches)).toDoubleOrNull()
                        ?: 6.0

                val densityDpi = DeviceUtils.getDisplayMetrics(state.context()).densityDpi
                // Width and height come from fresh display-metrics calls, the same source as the
                // diagonal above.
                val screenWidthPixels = DeviceUtils.getDisplayMetrics(state.context()).widthPixels.toDouble()
                val screenHeightPixels = DeviceUtils.getDisplayMetrics(state.context()).heightPixels.toDouble()

                // A display cutout marks a notched ("bangs") screen
                val windowContext = state.context()
                // Below API 30 every device reports "normal"; from API 30 on, a missing window
                // manager or a null cutout also gives "normal".
                val screenType = if (Build.VERSION.SDK_INT >= 30) {
                    val windowManager =
                        windowContext.applicationContext.getSystemService("window") as? WindowManager
                    val cutout = windowManager?.maximumWindowMetrics?.windowInsets?.displayCutout
                    if (cutout != null) "bangs" else "normal"
                } else {
                    "normal"
                }

                val screenInfo = ScreenInfo(
                    screenSize,
                    densityDpi,
                    screenWidthPixels,
                    screenHeightPixels,
                    screenType
                )
                val bridgePayload = DeviceInfo(
                    bluetoothName,
                    deviceName,
                    deviceModel,
                    deviceVendor,
                    systemVersion,
                    systemBootTime,
                    screenInfo
                )

                // The device model, vendor, version, boot time and nested screen info are
                // published together under tw.device.
                bridge.injectOptions(
                    "tw.device",
                    bridgeJson.encodeToString(DeviceInfo.serializer(), bridgePayload)
                )
            }
            else -> (payload as WebPluginRegistrar).attach(webView)
        }
    }

}
