package com.dravatro.kit.oss;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import initializers.LazyInitializer;
import java.io.File;
import java.util.Objects;
import kotlinx.coroutines.e0_2;
import lg.g0_2;
import app.lifecycle.UrlPaths;
import webintercept.WebRequestInterceptor;
import webresponse.WebResponses;

/**
 * Serves web image requests from the image loader's disk cache, fetching the image into the cache
 * first. Every failure becomes an error response, never a thrown exception.
 */
public final class PublicOssImageHandler implements WebRequestInterceptor {
    public final ze.v_2 imageLoader;

    public static final PublicOssImageHandlerCompanion Companion = new PublicOssImageHandlerCompanion();

    public PublicOssImageHandler() {
        this.imageLoader = z6.e_2.u(new LazyInitializer(5));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        try {
            Uri url = webResourceRequest.getUrl();
            // This string is both the request's data and the disk-cache key below; changing one
            // without the other makes the lookup miss.
            String urlString = UrlPaths.buildFullPath(url);
            Context context = Objects.requireNonNull(webView.getContext());
            coil3.request.e_2 requestBuilder = new coil3.request.e_2(context);
            requestBuilder.g = coil3.request.b_2.ENABLED;
            requestBuilder.c = urlString;
            coil3.request.i_2 request = requestBuilder.a();

            // Load the image so that it lands in the disk cache
            e0_2.v(new ImageLoadBlock(this, request, null));

            // The lookup runs only after the load call returns, so a freshly fetched image is
            // already there.
            coil3.util.f_2 fileSystem = coil3.util.f_2.INSTANCE;
            String mimeType = fileSystem.b(urlString);
            if (mimeType == null) {
                mimeType = "image/*";
            }

            File localFile = null;
            coil3.disk.k_2 disk = ((coil3.r_2) imageLoader.getValue()).b();
            if (disk != null) {
                coil3.disk.j_2 snapshot = disk.a(urlString);
                if (snapshot != null) {
                    coil3.disk.c_2 currentSnapshot = snapshot.a;
                    // A closed snapshot throws here, and the catch below turns that into an error
                    // response.
                    if (currentSnapshot.b) {
                        throw new IllegalStateException("snapshot is closed");
                    }
                    g0_2 result = (g0_2) currentSnapshot.a.c.get(1);
                    if (result != null) {
                        localFile = result.toFile();
                    }
                }
            }

            if (localFile == null) {
                return WebResponses.errorResponse("cannot fetch image: " + webResourceRequest.getUrl(), this);
            }
            File imageFile = localFile;
            return WebResponses.fileResponse(this, imageFile, mimeType);
        } catch (Exception e) {
            // Uses the exception's own message when there is one, else names the requested URL.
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
