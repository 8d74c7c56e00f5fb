/*
 * Holds one text per language as mutable properties, and can be serialized with kotlinx
 * serialization or passed as an Android Parcelable.
 */
package com.cyreno.atom.core.localization

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

import kotlinx.serialization.Serializable

/**
 * Only zh and en are non-null, defaulting to empty strings; any other language stays null unless
 * set.
 */
@Serializable
@Parcelize
public final data class LocalizedString(

    // ── 构造参数 ──
    var zh: String = "",
    var en: String = "",
    var jp: String? = null,
    var zht: String? = null,
    var ko: String? = null,
    var th: String? = null,
    var ru: String? = null,
    var de: String? = null,
    var fr: String? = null,
    var vi: String? = null,
    var es: String? = null,

) : Parcelable
