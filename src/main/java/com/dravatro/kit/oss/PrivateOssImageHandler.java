package com.dravatro.kit.oss;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import initializers.LazyInitializer;
import java.io.File;
import java.util.Objects;
import kotlinx.coroutines.e0_2;
import lg.g0_2;
import logging.Logger;
import app.lifecycle.SandboxFiles;
import webintercept.WebRequestInterceptor;
import webresponse.WebResponses;

public final class PrivateOssImageHandler implements WebRequestInterceptor {
    public final ze.v_2 imageLoader;

    public static final PrivateOssImageHandlerCompanion Companion = new PrivateOssImageHandlerCompanion();
    public static final Logger logger = new Logger("PrivateOSSImageHandler");

    public PrivateOssImageHandler() {
        this.imageLoader = z6.e_2.u(new LazyInitializer(6));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        coil3.disk.j_2 snapshot;
        WebResourceResponse response;
        Uri uri = webResourceRequest.getUrl();
        String strWith = uri.toString();
        // prefix is the key for both cache lookups and for the fresh load, so all three must stay
        // in step.
        String prefix = kotlin.text.v_2.X(strWith, "oss-private://");

        File sandboxFile = null;

        // Serve the file straight from the sandbox when it exists
        try {
            SandboxFiles sandboxFiles = SandboxFiles.INSTANCE;
            sandboxFiles.getClass();
            File sandboxFile2 = SandboxFiles.getHostSandboxDir(uri);
            // A null or missing file skips straight to the cache lookup.
            if (sandboxFile2 != null && sandboxFile2.exists()) {
                String mimeType = "image/*";

                coil3.util.f_2 fileSystem2 = coil3.util.f_2.INSTANCE;
                String path = sandboxFile2.getPath();
                path.getClass();
                fileSystem2.getClass();
                String mimeType2 = coil3.util.f_2.b(path);
                if (mimeType2 != null) {
                    mimeType = mimeType2;
                }

                return WebResponses.fileResponse(this, sandboxFile2, mimeType);
            }
        } catch (Exception e) {
            // Catch errors (e.g., file system issues)
        }

        File cachedFile = null;
        try {
            coil3.disk.k_2 disk = ((coil3.r_2) this.imageLoader.getValue()).b();
            if (disk != null) {
                snapshot = disk.a(prefix);
            } else {
                snapshot = null;
            }

            if (snapshot != null) {
                coil3.disk.c_2 currentSnapshot = snapshot.a;
                if (currentSnapshot.b) {
                    throw new IllegalStateException("snapshot is closed");
                }

                g0_2 file = (g0_2) currentSnapshot.a.c.get(1);
                if (file != null) {
                    cachedFile = file.toFile();
                }
            }

            // Only a file that still exists is served; otherwise the request goes on to download.
            if (cachedFile != null && cachedFile.exists()) {
                coil3.util.f_2 fileSystem = coil3.util.f_2.INSTANCE;
                String mimeType = fileSystem.b(prefix);
                String finalMimeType = "image/*";
                if (mimeType != null) {
                    finalMimeType = mimeType;
                }
                return WebResponses.fileResponse(this, cachedFile, finalMimeType);
            }
        } catch (Exception e) {
            // Ignore cache errors, proceed to download
        }

        try {
            String hostPart = uri.getHost();
            String pathPart = uri.getPath();
            String combinedPath = (hostPart != null ? hostPart : "").concat(pathPart != null ? pathPart : "");

            df.i_2 blockPath = df.i_2.INSTANCE;
            // The result supplies the real download url. A null result throws on .url and ends in
            // the error response.
            PrivateOssRealUrlResponse deleteResult = (PrivateOssRealUrlResponse) e0_2.u(blockPath, new DeleteByKeyBlock(combinedPath, null));

            String query = uri.getQueryParameter("timeout");
            // Load timeout in milliseconds. A query of "?timeout=5000" sets it to 5000; a value
            // that parses to null keeps 30000.
            long timeoutMs = 30000;

            if (query != null) {
                Long parsed = kotlin.text.v_2.r0(query);
                if (parsed != null) {
                    timeoutMs = parsed;
                }
            }

            coil3.request.e_2 requestBuilder = new coil3.request.e_2(Objects.requireNonNull(webView.getContext()));
            requestBuilder.g = coil3.request.b_2.ENABLED;
            // The same prefix is read back from the disk cache below, after the load returns.
            requestBuilder.f = prefix;
            requestBuilder.c = deleteResult.url;
            coil3.request.i_2 loadRequest = requestBuilder.a();

            e0_2.v(new TimeoutImageLoadBlock(timeoutMs, this, loadRequest, null));

            coil3.disk.j_2 finalSnapshot = null;

            coil3.disk.k_2 disk2 = ((coil3.r_2) this.imageLoader.getValue()).b();
            if (disk2 != null) {
                finalSnapshot = disk2.a(prefix);
            }

            if (finalSnapshot != null) {
                coil3.disk.c_2 currentSnapshot = finalSnapshot.a;
                if (currentSnapshot.b) {
                    throw new IllegalStateException("snapshot is closed");
                }

                g0_2 result = (g0_2) currentSnapshot.a.c.get(1);
                if (result != null) {
                    // Despite its name, sandboxFile here receives the freshly cached file.
                    sandboxFile = result.toFile();
                }
            }

            if (sandboxFile != null) {
                coil3.util.f_2 fileSystem = coil3.util.f_2.INSTANCE;
                // The type comes from the resolved url, not from prefix as in the cache tier.
                String mimeType2 = fileSystem.b(deleteResult.url);

                if (mimeType2 == null) {
                    mimeType2 = "image/*";
                }

                response = WebResponses.fileResponse(this, sandboxFile, mimeType2);
            } else {
                String errorMsg = "cannot fetch private image: " + webResourceRequest.getUrl();
                response = WebResponses.errorResponse(errorMsg, this);
            }
        } catch (Exception e) {
            // Any failure in the fetch tier, a closed snapshot included, becomes an error response
            // carrying the exception message or the request URL.
            e.getMessage();
            logger.getClass();

            String errorMsg = e.getMessage();
            String rawMessage;
            if (errorMsg != null) {
                rawMessage = errorMsg;
            } else {
                rawMessage = "cannot fetch private image: " + webResourceRequest.getUrl();
            }
            response = WebResponses.errorResponse(rawMessage, this);
        }

        return response;
    }
}
