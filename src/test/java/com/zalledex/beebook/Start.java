package com.zalledex.beebook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start command (scripts/start.sh): starts App and MainActivity under Robolectric, prints what is
 * on screen, then posts each line of the file named by -Dcalls to the bridge of the web view on top
 * ({"identifier": …, "args": …}, as the page's core script does) and prints the scripts the app sends
 * back through evaluateJavascript; a line {"option": name} prints the option the app injected for the page
 * under that name. Left out of the normal test run (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.RecordingWebView.class)
public class Start {
    static final List<String> scripts = new ArrayList<>();

    /** Keeps every script evaluated in a web view (Robolectric's web view runs no JavaScript). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Test
    public void start() throws Exception {
        // The app runs against the backend stand-in (stubs/backend), started on this machine.
        backend.BackendServer.shared();
        // The SLS logstore and the conversion endpoint the analytics post to (stubs/backend/CollectorServer).
        backend.CollectorServer collector = backend.CollectorServer.shared();
        // Robolectric creates no manifest provider by itself: this runs the startup initializers.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zalledex.beebook.androidx-startup");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        System.out.println("activity: " + activity.getClass().getName());
        printFragments(activity.getSupportFragmentManager(), "  ");
        List<WebView> webViews = new ArrayList<>();
        findWebViews(activity.getWindow().getDecorView(), webViews);
        for (WebView view : webViews) {
            System.out.println("web view: " + view.getClass().getName() + " " + shadowOf(view).getLastLoadedUrl());
        }
        String calls = System.getProperty("calls", "");
        if (calls.isEmpty()) return;
        if (webViews.isEmpty()) {
            System.out.println("no web view to post to");
            return;
        }
        WebView top = webViews.get(webViews.size() - 1);
        Object bridge = shadowOf(top).getJavascriptInterface("webkit_bridge");
        if (bridge == null) {
            System.out.println("the web view has no webkit_bridge");
            return;
        }
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        for (String line : Files.readAllLines(Paths.get(calls))) {
            if (line.isBlank()) continue;
            line = codes(line);
            System.out.println("> " + line);
            // {"option": name} reads what the page is given as globalThis.<name> (an injected option).
            if (line.startsWith("{\"option\":")) {
                String name = new org.json.JSONObject(line).getString("option");
                Object options = bridge.getClass().getMethod("getScripts").invoke(bridge);
                System.out.println("< " + ((java.util.Map<?, ?>) options).get("__webkit.global.options." + name));
                continue;
            }
            scripts.clear();
            postMessage.invoke(bridge, line);
            idle();
            for (String script : scripts) System.out.println("< " + script);
        }
        for (Object log : collector.logs) System.out.println("sls: " + log);
        for (Object conversion : collector.conversions) System.out.println("conversion: " + conversion);
    }

    /**
     * What a user reads elsewhere and types into the page: {{sms:PHONE}} becomes the code the backend
     * texts to PHONE (it is asked to send one), {{wechat:OPENID}} a code of WeChat's authorization.
     */
    private static String codes(String line) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\\{(sms|wechat):([^}]*)}}").matcher(line);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            backend.BackendServer server = backend.BackendServer.shared();
            String code;
            if (m.group(1).equals("wechat")) {
                code = server.issueWeChatCode(m.group(2));
            } else {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/sms/send").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.getOutputStream().write(new org.json.JSONObject().put("phone", m.group(2)).toString().getBytes());
                c.getResponseCode();
                code = server.lastSmsCode(m.group(2));
            }
            m.appendReplacement(out, code);
        }
        return m.appendTail(out).toString();
    }

    /** Runs the main looper until the app's background work has posted nothing new for a while. */
    private static void idle() throws InterruptedException {
        for (int quiet = 0; quiet < 10; ) {
            boolean ran = !shadowOf(Looper.getMainLooper()).isIdle();
            // The looper's clock moves with the wait, so delayed work (a coroutine's delay) runs too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            quiet = ran ? 0 : quiet + 1;
            Thread.sleep(50);
        }
    }

    private static void printFragments(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            System.out.println(indent + "fragment: " + fragment.getClass().getName()
                    + (fragment.getTag() != null ? " tag=" + fragment.getTag() : ""));
            printFragments(fragment.getChildFragmentManager(), indent + "  ");
        }
    }

    private static void findWebViews(View view, List<WebView> out) {
        if (view instanceof WebView) out.add((WebView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) findWebViews(group.getChildAt(i), out);
        }
    }
}
