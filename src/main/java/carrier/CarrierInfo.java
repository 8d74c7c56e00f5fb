package carrier;

import org.json.JSONObject;

/**
 * The carrier result the conversion events' header reads (EventTracker.sendEvent): an operator code,
 * and details that go into the header as u_t for code "01128". The lookup behind it is not in the
 * tree, so current() answers a result with no code.
 */
public final class CarrierInfo {
    public String operatorCode = "";

    public static CarrierInfo current() {
        return new CarrierInfo();
    }

    public JSONObject details() {
        return new JSONObject();
    }
}
