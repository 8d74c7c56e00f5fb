/*
 * Parcelable navigation settings: segue type, two animation switches and an optional pop-up target
 * id, the only mutable field.
 */
package com.cyreno.atom.ui.nav.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.segue.SegueType as Segue

@Parcelize
data class NavigationOptions(
    val segue: Segue,
    val disableAnimations: Boolean,
    var popUpId: Int?,
    val disablePopUpAnimations: Boolean
) : Parcelable {

}
