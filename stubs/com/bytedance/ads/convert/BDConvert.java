package com.bytedance.ads.convert;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stand-in for the OceanEngine BDConvert SDK (not served), with the members its callers in this tree
 * use (lc.BDConvertAdapter.onReady starts it, tw.attribution.bda sends events): start; after that each
 * sendEvent is posted on a background thread as plain JSON {event_name, params, local_time} to the
 * conversion endpoint, the setting beebook.oceanengine.url (default the SDK's host). Events before
 * start are not sent; a send that reaches no server is dropped.
 */
public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    private volatile Context context;

    public void start(Context context) {
        this.context = context;
    }

    public void sendEvent(String event, JSONObject params) {
        if (context == null) {
            return;
        }
        String body;
        try {
            body = new JSONObject().put("event_name", event).put("params", params == null ? null : params.toString())
                    .put("local_time", String.valueOf(System.currentTimeMillis())).toString();
        } catch (Exception e) {
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("beebook.oceanengine.url", "https://analytics.oceanengine.com/sdk/app/")).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
                conn.getResponseCode();
                conn.disconnect();
            } catch (Exception e) {
                // No network: the event is dropped.
            }
        }).start();
    }
}
