package analytics;

import org.json.JSONObject;

/**
 * The body of a conversion event post (DeferredTask type 2), built from the event and the
 * reporter's name. The SDK's own body encoding is not in the tree: the event is sent as it is.
 */
public final class ReportPayload {
    public static JSONObject build(JSONObject event, String reporter) {
        return event;
    }
}
