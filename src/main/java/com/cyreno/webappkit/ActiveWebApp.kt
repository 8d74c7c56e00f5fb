/*
 * Serializable record of a running web app: id, optional route and unique id.
 */
package com.cyreno.webappkit

import kotlinx.serialization.Serializable

@Serializable
data class ActiveWebApp(val id: String, val route: String?, val uniqueId: String)
