/*
 * Adapts a URL string and optional FetchOptions to Android's WebResourceRequest so the pair can be
 * passed wherever that interface is expected. Method and headers come from the options when
 * present, otherwise GET and no headers; the frame, redirect and gesture flags are always false.
 */
package com.cyreno.atom.webkit.plugins;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/** A {@link WebResourceRequest} built from a URL and optional fetch options. */
public final class CustomWebResourceRequest implements WebResourceRequest {
        public final String url;
        public final FetchOptions options;

        public CustomWebResourceRequest(String url, FetchOptions options) {
            this.url = url;
            this.options = options;
        }

        @Override
        public final Uri getUrl() {
            // The URL is parsed anew on every call; no Uri is cached.
            return Uri.parse(url);
        }

        @Override
        public final boolean isForMainFrame() {
            return false;
        }

        @Override
        public final boolean isRedirect() {
            return false;
        }

        @Override
        public final boolean hasGesture() {
            return false;
        }

        @Override
        public final String getMethod() {
            if (options != null && options.getMethod() != null) {
                return options.getMethod();
            } else {
                return "GET";
            }
        }

        @Override
        public final Map<String, String> getRequestHeaders() {
            if (options != null && options.getHeaders() != null) {
                // A fresh copy is returned each call, so callers changing the map leave the
                // options untouched.
                return new LinkedHashMap<>(options.getHeaders());
            } else {
                return new LinkedHashMap<>();
            }
        }
    }
