/*
 * Parcelable route whose response type is FragmentResult, usable in a Bundle.
 */
package com.cyreno.atom.ui.routes

import android.os.Parcelable
import com.cyreno.atom.ui.router.Route
import presentation.FragmentResult

interface FragmentRoute: Route<FragmentResult>, Parcelable
