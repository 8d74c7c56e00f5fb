/*
 * Serves public OSS images to a WebView by downloading each one through Coil's shared loader so it
 * lands in the disk cache, then answering with the cached file. The request URL is turned into a
 * full path string. That string serves as the download source, the cache lookup key and the source
 * of the MIME type. A missing cache entry or any exception becomes an error response.
 */
package com.dravatro.kit.oss;

import android.content.Context;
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
import kotlinx.coroutines.BuildersKt;
import okio.Path;
import app.lifecycle.UrlPaths;
import web.JsHandler;
import webresponse.WebResponses;

public final class PublicOssImageHandler implements JsHandler {
    public final Lazy<ImageLoader> imageLoader;

    public static final PublicOssImageHandlerCompanion Companion = new PublicOssImageHandlerCompanion();

    public PublicOssImageHandler() {
        // The app's shared Coil loader, with its disk cache.
        this.imageLoader = LazyKt.lazy(() -> SingletonImageLoader.get(AppContextHolder.context));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        try {
            Uri url = webResourceRequest.getUrl();
            // urlString is the request data and, since no diskCacheKey is set, also the key Coil
            // stores the download under, which the lookup below relies on.
            String urlString = UrlPaths.buildFullPath(url);
            Context context = Objects.requireNonNull(webView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
            requestBuilder.diskCachePolicy(CachePolicy.ENABLED);
            requestBuilder.data(urlString);
            ImageRequest request = requestBuilder.build();

            // Load the image so that it lands in the disk cache
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new ImageLoadWithTimeout(this, request).invoke(cont));

            coil3.util.MimeTypeMap fileSystem = coil3.util.MimeTypeMap.INSTANCE;
            String mimeType = fileSystem.getMimeTypeFromUrl(urlString);
            if (mimeType == null) {
                mimeType = "image/*";
            }

            File localFile = null;
            DiskCache disk = imageLoader.getValue().getDiskCache();
            if (disk != null) {
                DiskCache.Snapshot snapshot = disk.openSnapshot(urlString);
                if (snapshot != null) {
                    try {
                        // The snapshot's data file holds the image bytes.
                        Path result = snapshot.getData();
                        if (result != null) {
                            localFile = result.toFile();
                        }
                    } finally {
                        // Closing in finally releases the snapshot even if reading its data
                        // throws.
                        snapshot.close();
                    }
                }
            }

            // A null file means there is no disk cache, no entry for the key, or no data in the
            // entry.
            if (localFile == null) {
                return WebResponses.errorResponse("cannot fetch image: " + webResourceRequest.getUrl(), this);
            }
            File imageFile = localFile;
            return WebResponses.fileResponse(this, imageFile, mimeType);
        } catch (Exception e) {
            // Uses the exception's message, or the generic text when it has none.
            String message = e.getMessage();
            String errorMessage;
            if (message != null) {
                errorMessage = message;
            } else {
                errorMessage = "cannot fetch image: " + webResourceRequest.getUrl();
            }
            return WebResponses.errorResponse(errorMessage, this);
        }
    }
}
