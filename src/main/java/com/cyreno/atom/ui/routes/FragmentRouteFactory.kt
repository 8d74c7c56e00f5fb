/*
 * Route factory narrowed to decoding FragmentRoute instances that respond with FragmentResult.
 */
package com.cyreno.atom.ui.routes

import com.cyreno.atom.ui.router.RouteFactory
import presentation.FragmentResult

interface FragmentRouteFactory<Route : FragmentRoute> : RouteFactory<FragmentResult, Route>
