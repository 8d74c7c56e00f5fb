package ads.network

import app.auth.GuestLoginResponse
import app.network2.HttpMethod
import app.network2.RequestDefinition
import com.dravatro.kit.account.domestic.WeChatLoginParams
import json.JsonHolder
import kotlinx.serialization.KSerializer
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * POST /login/wechat with {code, language?} (the code WeChat's auth gave); the answer is {token, userInfo}.
 */
class MultiListener(private val params: WeChatLoginParams) : RequestDefinition {
    override fun serializer(): KSerializer<*> = GuestLoginResponse.serializer()

    override fun getPath() = "/login/wechat"

    override fun getMethod() = HttpMethod.POST

    override fun getBody(): RequestBody = JsonHolder.json.encodeToString(WeChatLoginParams.serializer(), params).toRequestBody()
}
