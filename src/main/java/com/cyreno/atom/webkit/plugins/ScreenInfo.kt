package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

/**
 * @property width Screen width.
 * @property height Screen height.
 * @property roundedCorner true if device has rounded corner
 * */
@Serializable
data class ScreenInfo(
    val size: Double = 7.5,
    val ppi: Int = 444,
    val roundedCorner: Boolean = true,
    val width: Double = 1440.0,
    val height: Double = 2280.0,
    val type: String = "capsule",
) {
    /**
     * Always reports rounded corners.
     */
    constructor(
        size: Double,
        ppi: Int,
        width: Double,
        height: Double,
        type: String,
    ) : this(size, ppi, true, width, height, type)
}
