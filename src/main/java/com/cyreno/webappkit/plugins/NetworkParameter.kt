/*
 * Serializable description of a network call: its path, JSON body, method, headers that may hold
 * null values, and target server environment.
 */
package com.cyreno.webappkit.plugins

import app.json.JsonValue
import app.network2.ServiceEnvironment
import kotlinx.serialization.Serializable

@Serializable
data class NetworkParameter(
    var path: String? = null,
    var body: JsonValue? = null,
    var method: String? = null,
    var headers: Map<String, String?>? = null,
    var server: ServiceEnvironment? = null
)
