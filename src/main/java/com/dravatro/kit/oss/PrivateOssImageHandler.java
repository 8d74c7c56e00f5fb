package com.dravatro.kit.oss;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import appcontext.AppContextHolder;
import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.disk.DiskCache;
import coil3.request.CachePolicy;
import coil3.request.ImageRequest;
import java.io.File;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import okio.Path;
import logging.Logger;
import app.lifecycle.SandboxFiles;
import web.JsHandler;
import webresponse.WebResponses;

public final class PrivateOssImageHandler implements JsHandler {
    /**
     * Created on first use, so the singleton loader is only fetched when a request reaches the
     * cache or download step.
     */
    public final Lazy<ImageLoader> imageLoader;

    public static final PrivateOssImageHandlerCompanion Companion = new PrivateOssImageHandlerCompanion();
    public static final Logger logger = new Logger("PrivateOSSImageHandler");

    public PrivateOssImageHandler() {
        // The app's shared Coil loader, with its disk cache.
        this.imageLoader = LazyKt.lazy(() -> SingletonImageLoader.get(AppContextHolder.context));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        DiskCache.Snapshot snapshot;
        WebResourceResponse response;
        Uri uri = webResourceRequest.getUrl();
        String strWith = uri.toString();
        String prefix = StringsKt.removePrefix(strWith, "oss-private://");

        File sandboxFile = null;

        // Serve the file straight from the sandbox when it exists
        try {
            SandboxFiles sandboxFiles = SandboxFiles.INSTANCE;
            sandboxFiles.getClass();
            // A null or missing sandbox file, or any exception here, falls through to the cache
            // lookup.
            File sandboxFile2 = SandboxFiles.getHostSandboxFile(uri);
            if (sandboxFile2 != null && sandboxFile2.exists()) {
                String mimeType = "image/*";

                coil3.util.MimeTypeMap fileSystem2 = coil3.util.MimeTypeMap.INSTANCE;
                String path = sandboxFile2.getPath();
                path.getClass();
                fileSystem2.getClass();
                String mimeType2 = fileSystem2.getMimeTypeFromUrl(path);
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
            // With no disk cache there is no snapshot, so the code moves on to the download.
            DiskCache disk = this.imageLoader.getValue().getDiskCache();
            if (disk != null) {
                snapshot = disk.openSnapshot(prefix);
            } else {
                snapshot = null;
            }

            if (snapshot != null) {
                Path file = snapshot.getData();
                if (file != null) {
                    cachedFile = file.toFile();
                }
                snapshot.close();
            }

            if (cachedFile != null && cachedFile.exists()) {
                coil3.util.MimeTypeMap fileSystem = coil3.util.MimeTypeMap.INSTANCE;
                // Here the type is guessed from the cache key, not from a file path.
                String mimeType = fileSystem.getMimeTypeFromUrl(prefix);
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


            // runBlocking holds the calling thread until the real URL has been fetched, and an
            // exception from it lands in the catch below.
            PrivateOSSRealURLResponse realUrlResponse = (PrivateOSSRealURLResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DeleteByKeyBlockKt.fetchPrivateOssRealUrl(combinedPath, cont));

            String query = uri.getQueryParameter("timeout");
            // Stays 30000 unless the timeout query parameter parses as a long: "5000" gives 5000,
            // while "abc" or an absent parameter keeps 30000.
            long timeoutMs = 30000;

            if (query != null) {
                Long parsed = StringsKt.toLongOrNull(query);
                if (parsed != null) {
                    timeoutMs = parsed;
                }
            }

            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(Objects.requireNonNull(webView.getContext()));
            requestBuilder.diskCachePolicy(CachePolicy.ENABLED);
            // Using the stripped URL as the key makes the download land where the cache lookup
            // above and the snapshot below read it, so a later request for the same URL is served
            // from cache.
            requestBuilder.diskCacheKey(prefix);
            requestBuilder.data(realUrlResponse.getUrl());
            ImageRequest loadRequest = requestBuilder.build();

            final long loadTimeout = timeoutMs;
            // Blocks while timeoutImageLoadBlock runs with the request and timeout; its result is
            // not used, only its effect on the disk cache.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> TimeoutImageLoadBlockKt.timeoutImageLoadBlock(this, loadTimeout, loadRequest, cont));

            DiskCache.Snapshot finalSnapshot = null;

            DiskCache disk2 = this.imageLoader.getValue().getDiskCache();
            if (disk2 != null) {
                // Reads back the entry the load just wrote under the same key.
                finalSnapshot = disk2.openSnapshot(prefix);
            }

            if (finalSnapshot != null) {
                Path result = finalSnapshot.getData();
                if (result != null) {
                    sandboxFile = result.toFile();
                }
                finalSnapshot.close();
            }

            if (sandboxFile != null) {
                coil3.util.MimeTypeMap fileSystem = coil3.util.MimeTypeMap.INSTANCE;
                // The type is now taken from the real URL rather than the cache key.
                String mimeType2 = fileSystem.getMimeTypeFromUrl(realUrlResponse.getUrl());

                if (mimeType2 == null) {
                    mimeType2 = "image/*";
                }

                response = WebResponses.fileResponse(this, sandboxFile, mimeType2);
            } else {
                // No snapshot or no data file after the load yields this error.
                String errorMsg = "cannot fetch private image: " + webResourceRequest.getUrl();
                response = WebResponses.errorResponse(errorMsg, this);
            }
        } catch (Exception e) {
            e.getMessage();
            logger.getClass();

            // Prefers the exception's own message and uses the generic text only when it has none.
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
