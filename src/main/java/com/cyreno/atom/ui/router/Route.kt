/*
 * Marker interface for a navigation destination, typed by the response it yields.
 */
package com.cyreno.atom.ui.router

interface Route<Response>
