/*
 * Pairs a NavController with a mode flag; RouterDelegate stacks these in EventQueue.pending.
 */
package app.navigation

import androidx.navigation.NavController

internal data class NavControllerNode(
    val controller: NavController,
    val isModalMode: Boolean
)
