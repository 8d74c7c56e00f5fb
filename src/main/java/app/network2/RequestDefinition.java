package app.network2;

import app.codec.Serializer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.f1_2;

/**
 * Only the path and responseSerializer must be given. Defaults are GET, no params or body, empty
 * headers, and JSON content type.
 */
public interface RequestDefinition {
    Serializer responseSerializer();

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

    default f1_2 body() {
        return null;
    }

    default String getContentType() {
        return "application/json";
    }
}
