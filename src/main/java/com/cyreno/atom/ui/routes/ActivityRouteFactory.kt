/*
 * Route factory narrowed to decoding Parcelable routes with an Any response.
 */
package com.cyreno.atom.ui.routes

import com.cyreno.atom.ui.router.RouteFactory

interface ActivityRouteFactory<Route: ActivityRoute>: RouteFactory<Any, Route> {

}
