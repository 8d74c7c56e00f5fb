/*
 * Route whose response type is ActionResult and which is run by calling execute.
 */
package com.cyreno.atom.ui.routes

import action.ActionResult
import com.cyreno.atom.ui.router.Route

interface ActionRoute: Route<ActionResult> {
    fun execute()
}
