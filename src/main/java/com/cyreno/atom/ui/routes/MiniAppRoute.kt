/*
 * Parcelable fragment route describing how the mini app named by bundleIdentifier is opened:
 * title, panel height, inner route, capsule and launch view visibility, background, appearance,
 * keyboard and tracking options. The primary constructor gives defaults for every field except the
 * identifier. The secondary constructor fills most fields from URI query parameters. It always
 * leaves title and url null, rootPage false and hidesBottomBar true.
 */
package com.cyreno.atom.ui.routes

import android.net.Uri
import com.cyreno.atom.core.localization.LocalizedString
import kotlinx.parcelize.Parcelize
import presentation.UserInterfaceStyle

@Parcelize
data class MiniAppRoute(
    var bundleIdentifier: String,
    var title: LocalizedString? = null,
    var panHeight: Double? = null,
    var route: String? = null,
    var hideCapsule: Boolean = true,
    var hideLaunchView: Boolean = true,
    var transparentBackground: Boolean = false,
    var hidesBottomBar: Boolean = true,
    var rootPage: Boolean = false,
    var userInterfaceStyle: UserInterfaceStyle = UserInterfaceStyle.UNSPECIFIED,
    var isScrollEnable: Boolean = true,
    var trackingKeyboard: Boolean = false,
    var trackingName: String? = null,
    var disableAnimations: Boolean = false,
    var dismissOnError: Boolean = false,
    var url: Uri? = null
) : FragmentRoute {

    // Builds the route from the query parameters of a mini app URI
    constructor(id: String, uri: Uri) : this(
        bundleIdentifier = id,
        title = null,
        panHeight = uri.getQueryParameter("panHeight")?.toDoubleOrNull(),
        route = uri.getQueryParameter("route"),
        hideCapsule = uri.getQueryParameter("segue")?.lowercase() == "push" ||
                uri.getQueryParameter("hideCapsule") == "true",
        hideLaunchView = uri.getQueryParameter("hideLaunchView") == "true",
        transparentBackground = uri.getQueryParameter("transparentBackground") == "true",
        rootPage = false,
        userInterfaceStyle = when {
            // Flags are on only for the exact string "true", so "True" or "1" count as off.
            // isScrollEnable instead stays on unless it is exactly "false", and segue=push in any
            // letter case also hides the capsule. Dark is checked first, so forceDarkMode=true
            // together with forceLightMode=true gives DARK.
            uri.getQueryParameter("forceDarkMode") == "true" -> UserInterfaceStyle.DARK
            uri.getQueryParameter("forceLightMode") == "true" -> UserInterfaceStyle.LIGHT
            else -> UserInterfaceStyle.UNSPECIFIED
        },
        isScrollEnable = uri.getQueryParameter("isScrollEnable") != "false",
        trackingKeyboard = uri.getQueryParameter("trackingKeyboard") == "true",
        trackingName = uri.getQueryParameter("trackingName"),
        disableAnimations = uri.getQueryParameter("disableAnimations") == "true",
        dismissOnError = uri.getQueryParameter("dismissOnError") == "true",
        url = null
    )
}
