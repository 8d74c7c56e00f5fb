/*
 * Defines a POST to /webapps/updates. Its JSON body carries the configured namespace and the
 * lastSyncTime given at construction, encoded as RequestData with the default Json instance.
 * serializer() returns the serializer of MiniAppUpdate, which the constructor captures once.
 */
package app.sync;

import app.config.ConfigStore;
import app.logging.ErrorLogger;
import app.network2.HttpMethod;
import app.network2.RequestDefinition;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import com.cyreno.webappkit.center.LazyHolder;
import com.cyreno.webappkit.center.NamespaceKey;

import okhttp3.RequestBody;

public final class FetchUpdatesRequest implements RequestDefinition {
    public final KSerializer bodySerializer;
    public final int lastSyncTime;

    public FetchUpdatesRequest(int lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        this.bodySerializer = MiniAppUpdate.Companion.serializer();
    }

    @Override
    public final RequestBody getBody() {
        RequestBody.Companion bodyFactory = RequestBody.Companion;
        Json jsonCodec = Json.Default;
        LazyHolder.INSTANCE.getClass();
        NamespaceKey namespaceKey = NamespaceKey.INSTANCE;
        ConfigStore.INSTANCE.getClass();
        // The namespace is read from ConfigStore on every getBody call, so a namespace configured
        // after this object is built is still picked up.
        String namespace = (String) ConfigStore.get(namespaceKey);
        if (namespace != null) {
            // JSON body with the configured namespace and the last sync time
            RequestData requestData = new RequestData(namespace, this.lastSyncTime);
            String str = jsonCodec.encodeToString(RequestData.Companion.serializer(), requestData);
            bodyFactory.getClass();
            // No media type is passed to OkHttp, so the body carries no Content-Type of its own.
            return bodyFactory.create(str, null);
        }
        // With no namespace, the failure is reported through ErrorLogger.fail, and if that call
        // returns, the body is null.
        ErrorLogger.fail("WebAppConfig.namespace is not initialized. Configure MiniAppNamespaceKey via @AppConfiguration or call WebAppConfig.initialize(namespace).");
        return null;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public final String getPath() {
        return "/webapps/updates";
    }

    @Override
    public final KSerializer serializer() {
        return this.bodySerializer;
    }
}
