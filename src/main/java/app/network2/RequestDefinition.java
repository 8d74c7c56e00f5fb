package app.network2;

import kotlinx.serialization.KSerializer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Only the path and serializer must be given. Defaults are GET, no params or body, empty
 * headers, and JSON content type.
 */
public interface RequestDefinition {
    KSerializer serializer();

    String getPath();

    default HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    default Map getParams() {
        return null;
    }

    default Map getHeaders() {
        return new LinkedHashMap();
    }

    default RequestBody getBody() {
        return null;
    }

    default String getContentType() {
        return "application/json";
    }
}
