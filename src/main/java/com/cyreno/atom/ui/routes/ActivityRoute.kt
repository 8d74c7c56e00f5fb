/*
 * Parcelable route whose response type is Any, so it can travel in a Bundle or Intent.
 */
package com.cyreno.atom.ui.routes

import android.os.Parcelable
import com.cyreno.atom.ui.router.Route

interface ActivityRoute: Route<Any>, Parcelable {

}
