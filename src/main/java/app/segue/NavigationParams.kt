package app.segue

import android.net.Uri

/** Missing own class: the navigation flags CommonUtils.handleDeepLink reads from a route URL. */
class NavigationParams(
    val uri: Uri,
    val segueType: SegueType,
    val disableAnimations: Boolean,
    val dismissCurrent: Boolean,
    val disableDismissCurrentAnimations: Boolean,
    val forceLightMode: Boolean,
    val forceDarkMode: Boolean,
    val withFadeAnimation: Boolean,
    val fromTopMost: Boolean,
    val panHeight: Int?,
    val transparentBackground: Boolean,
    val trackingKeyboard: Boolean,
    val hideNavigationBar: Boolean,
)
