package com.cyreno.atom.ui.nav.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.Segue

/**
 * Parcelable so it can be written to a Bundle; popUpId stays mutable.
 */
@Parcelize
data class NavigationOptions(
    val segue: Segue,
    val disableAnimations: Boolean,
    var popUpId: Int?,
    val disablePopUpAnimations: Boolean
) : Parcelable {

}
