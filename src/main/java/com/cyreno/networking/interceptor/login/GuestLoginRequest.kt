package com.cyreno.networking.interceptor.login

import app.auth.GuestLoginResponse
import app.network2.HttpMethod
import app.network2.RequestDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

/**
 * POST /login/guest with {"language": the default locale's language}. The build's own definition
 * (app.deviceid.DeviceIdProvider) is a merged class that does not compile yet.
 */
class GuestLoginRequest : RequestDefinition {
    override fun serializer(): KSerializer<*> = GuestLoginResponse.serializer()

    override fun getPath() = "/login/guest"

    override fun getMethod() = HttpMethod.POST

    override fun getBody(): RequestBody =
        Json.encodeToString(mapOf("language" to Locale.getDefault().language)).toRequestBody()
}
