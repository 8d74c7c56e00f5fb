package com.aliyun.sls.android.producer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Stand-in for the Aliyun SLS Android producer (not served): sends each added log on a background
 * thread as JSON to POST {endpoint}/logstores/{logstore}/shards/lb (the SLS PutLogs path; the body
 * is plain JSON, not the SLS protobuf), and tells the callback the outcome; a send that reaches no
 * server reports a network error.
 */
public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        byte[] body = new JSONObject(log.getContent()).toString().getBytes(StandardCharsets.UTF_8);
        sender.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(config.endpoint + "/logstores/" + config.logstore + "/shards/lb").openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("x-log-project", config.project);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body);
                }
                int code = conn.getResponseCode();
                conn.disconnect();
                callback.onCall(code == 200 ? 0 : code, null, code == 200 ? null : "HTTP " + code, body.length, body.length);
            } catch (Exception e) {
                callback.onCall(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR.ordinal(), null, String.valueOf(e.getMessage()), body.length, body.length);
            }
        });
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
