/*
 * Supplies lazily requested values chosen by kind. These are a snapshot list of the registered web
 * apps, whether the active network has transport 4, a new ActivityTracker, or the WebApp folder
 * under the app's files directory. Any other kind throws IllegalStateException. Every Throwable
 * from a branch, checked ones included, is passed on by rethrow without wrapping.
 */
package com.cyreno.webappkit.center;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.lifecycle.ActivityTracker;
import appcontext.AppContextHolder;
import com.cyreno.webappkit.WebAppRegistry;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

public final class SwitchProvider implements Function0<Object> {
    /**
     * Fixed at construction; each invoke call computes its value again, and nothing is cached
     * here.
     */
    public final int kind;

    public SwitchProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 1:
                    WebAppRegistry.INSTANCE.getClass();
                    // toList copies the map's values into a new list, so later changes to the
                    // registry do not show in the returned list.
                    return CollectionsKt.toList((Iterable) WebAppRegistry.webAppMap.values());
                case 16: {
                    Object systemService = AppContextHolder.context.getSystemService("connectivity");
                    ConnectivityManager manager = (ConnectivityManager) systemService;
                    Network activeNetwork = manager.getActiveNetwork();
                    NetworkCapabilities networkCapabilities;
                    boolean hasTransport;
                    // With no active network, or no capabilities for it, the answer is false
                    // rather than an exception.
                    if (activeNetwork != null
                            && (networkCapabilities = manager.getNetworkCapabilities(activeNetwork)) != null) {
                        // transport 4 is the VPN transport
                        hasTransport = networkCapabilities.hasTransport(4);
                    } else {
                        hasTransport = false;
                    }
                    return hasTransport;
                }
                case 24:
                    return new ActivityTracker();
                case 26: {
                    File filesDir = AppContextHolder.context.getFilesDir();
                    // resolve only builds the path; the folder is not created here.
                    return FilesKt.resolve(filesDir, "WebApp");
                }
                // The other kinds (0, 2-15, 17-23, 25, 27, 28 in the first commit) build classes that do not
                // compile yet; they come back with them (SwitchProvider.2.java holds the first-commit form).
                default:
                    throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T does no runtime check, so the original Throwable is thrown as
        // it is. The RuntimeException return type only lets callers write throw rethrow(...), and
        // the method never returns.
        throw (T) thrown;
    }
}
