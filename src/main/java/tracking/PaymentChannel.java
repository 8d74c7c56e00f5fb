package tracking;

import java.util.Map;

/** One tracking event: its name and parameters, as TrackingManager.sendLog takes it. */
public final class PaymentChannel {
    public final String eventName;
    public final Map<String, String> params;

    public PaymentChannel(String eventName, Map<String, String> params) {
        this.eventName = eventName;
        this.params = params;
    }
}
