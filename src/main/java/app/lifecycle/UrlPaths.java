package app.lifecycle;

import android.net.Uri;

import app.dispatch.TaggedInvoker;
import app.util2.Preconditions;

import app.lazy.LazyValue;

public abstract class UrlPaths {
    public static final LazyValue basePathLazy;
    public static final LazyValue hostPathLazy;

    static {
        BasePathSource.INSTANCE.getClass();
        basePathLazy = Preconditions.lazyOf(new TaggedInvoker(BasePathSource.INSTANCE, 22));
        HostPathSource.INSTANCE.getClass();
        hostPathLazy = Preconditions.lazyOf(new TaggedInvoker(HostPathSource.INSTANCE, 22));
    }

    /**
     * Joins the base path and the uri path with a slash and appends the query after "?" when
     * present. A null path is taken as "/".
     */
    public static final String buildFullPath(Uri uri) {
        uri.getClass();
        String query = uri.getQuery();
        String path = uri.getPath();
        if (path == null) {
            path = "/";
        }
        String fullPath = android.support.v4.media.session.a_2.D((String) basePathLazy.getValue(), "/", kotlin.text.v_2.X(path, "/"));
        return query != null ? android.support.v4.media.session.a_2.D(fullPath, "?", query) : fullPath;
    }

    /**
     * Same join against the host path, with no query part.
     */
    public static final String buildPath(String str) {
        str.getClass();
        return android.support.v4.media.session.a_2.D((String) hostPathLazy.getValue(), "/", kotlin.text.v_2.X(str, "/"));
    }
}
