package app.navigation

import androidx.navigation.h0_2

/**
 * One entry of EventQueue.pending, pairing a controller with its mode flag.
 */
internal data class NavControllerNode(
    val controller: h0_2,
    val isModalMode: Boolean
)
