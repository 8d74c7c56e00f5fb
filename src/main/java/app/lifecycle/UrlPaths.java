/*
 * Builds path strings by joining a lazily supplied prefix, a single "/", and a path with its
 * leading slash removed, so the join adds no doubled slash of its own. buildFullPath uses the base
 * prefix and keeps the decoded query, while buildPath uses the host prefix on a plain string.
 */
package app.lifecycle;

import android.net.Uri;

import app.dispatch.TaggedInvoker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public abstract class UrlPaths {
    public static final Lazy basePathLazy;
    public static final Lazy hostPathLazy;

    static {
        BasePathSource.INSTANCE.getClass();
        basePathLazy = LazyKt.lazy(new TaggedInvoker(BasePathSource.INSTANCE, 22));
        HostPathSource.INSTANCE.getClass();
        hostPathLazy = LazyKt.lazy(new TaggedInvoker(HostPathSource.INSTANCE, 22));
    }

    public static final String buildFullPath(Uri uri) {
        uri.getClass();
        String query = uri.getQuery();
        String path = uri.getPath();
        if (path == null) {
            path = "/";
        }
        // Path "/api/x" with query "a=1" gives base + "/api/x?a=1"; a missing path becomes "/",
        // giving base + "/".
        String fullPath = (String) basePathLazy.getValue() + "/" + StringsKt.removePrefix(path, "/");
        return query != null ? fullPath + "?" + query : fullPath;
    }

    public static final String buildPath(String str) {
        str.getClass();
        return (String) hostPathLazy.getValue() + "/" + StringsKt.removePrefix(str, "/");
    }
}
