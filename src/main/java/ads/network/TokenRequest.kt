/*
 * Defines the SMS login request: its path, its method, a body encoded from the params with the
 * shared Json instance, and how the answer is decoded.
 */
package ads.network

import app.auth.GuestLoginResponse
import app.network2.HttpMethod
import app.network2.RequestDefinition
import com.dravatro.kit.account.SmsLoginParams
import json.JsonHolder
import kotlinx.serialization.KSerializer
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * POST /login/sms with {code, phone}; the answer is {token, userInfo}.
 */
class TokenRequest(private val params: SmsLoginParams) : RequestDefinition {
    /**
     * The answer is read as GuestLoginResponse, as the WeChat login in MultiListener also does.
     */
    override fun serializer(): KSerializer<*> = GuestLoginResponse.serializer()

    override fun getPath() = "/login/sms"

    override fun getMethod() = HttpMethod.POST

    /**
     * toRequestBody is given no media type here.
     */
    override fun getBody(): RequestBody = JsonHolder.json.encodeToString(SmsLoginParams.serializer(), params).toRequestBody()
}
