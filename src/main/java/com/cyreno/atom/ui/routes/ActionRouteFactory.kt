/*
 * Route factory narrowed to decoding action routes that respond with ActionResult.
 */
package com.cyreno.atom.ui.routes

import action.ActionResult
import com.cyreno.atom.ui.router.RouteFactory

interface ActionRouteFactory<Route: ActionRoute>: RouteFactory<ActionResult, Route> {

}
