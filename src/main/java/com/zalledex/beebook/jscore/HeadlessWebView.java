/*
 * Builds an invisible web-app view for one app id: a zero-size WebAppView is added to the
 * activity's decor view, configured from two WebAppStorage entries keyed by webAppId, kept from
 * navigating, and loaded with a one-page local bundle written to app storage. All of this happens
 * in the constructor, so the instance is ready once it returns.
 */
package com.zalledex.beebook.jscore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.cyreno.atom.storage.WebAppStorage;
import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.webkit.WKWebView;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import java.io.File;
import java.util.Map;
import entity.PartRequest;
import entity.WebAppManifest;

public final class HeadlessWebView {
    public static final HeadlessWebViewCompanion Companion;
    /**
     * The hidden [WebAppView] instance, attached to the activity's decor view with zero size.
     */
    public final WebAppView webView;
    public final String appId;

    public HeadlessWebView(Activity activity, String appId, String webAppId) {
        // getClass() acts as a null check here: a null activity or webAppId throws
        // NullPointerException before any view is created.
        activity.getClass();
        webAppId.getClass();
        this.appId = appId;
        WebAppView view = new WebAppView(activity);
        // Zero width and height keep the view out of sight while it stays in the view tree.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
        view.setLayoutParams(lp);
        this.webView = view;
        View decor = activity.getWindow().getDecorView();
        ViewGroup root = (ViewGroup) decor;
        root.addView(view);

        WebAppStorage.Companion.getClass();
        // The PartRequest is read from the manifests map and the WebAppManifest from the webApps
        // map; both must hold webAppId, or construction stops with IllegalStateException.
        Map webAppMap = WebAppStorage.getInstance().manifests;
        Object webAppObj = webAppMap.get(webAppId);
        PartRequest webApp = (PartRequest) webAppObj;
        if (webApp == null) {
            throw new IllegalStateException("WebApp not found: ".concat(webAppId));
        }
        Object manifestObj = WebAppStorage.getInstance().webApps.get(webAppId);
        WebAppManifest manifest = (WebAppManifest) manifestObj;
        if (manifest == null) {
            throw new IllegalStateException("Manifest not found: ".concat(webAppId));
        }
        view.configure(webApp, manifest);

        // In mode 0 the client returns true for every request-based URL load, so the page cannot
        // navigate away.
        view.setWebViewClient(new UrlLoadingWebViewClient(0));

        Companion.getClass();
        File filesDir = activity.getFilesDir();
        // Each appId gets its own directory under the files dir; for example, appId "a" gives
        // jscore_headless/a, and index.html there is rewritten on every construction.
        File bundleDirectory = new File(filesDir, "jscore_headless/".concat(appId));
        bundleDirectory.mkdirs();
        File indexBody = new File(bundleDirectory, "index.html");
        String minimalHtml = "<!doctype html><html><head></head><body></body></html>";
        FilesKt.writeText(indexBody, minimalHtml, Charsets.UTF_8);

        // The directory is served under the host jscore.headless.local with index.html as the
        // entry page, so the file has to be written before this call.
        WKWebView.Companion.loadAppBundle(view, "jscore.headless.local", bundleDirectory, "index.html");
    }

    static {
        HeadlessWebViewCompanion companion = new HeadlessWebViewCompanion();
        Companion = companion;
    }
}
