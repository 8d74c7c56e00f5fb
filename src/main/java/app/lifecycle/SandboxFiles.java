/*
 * Maps URIs to files under a lazily built root directory, always inside a "<name>/Sandbox" folder.
 * Every URI is first passed through normalizeUri, so doubled slashes never produce empty path
 * segments. getHostSandboxFile names the folder after the URI host, getAppSandboxFile names it
 * after a caller-given string and puts the host in front of the path, and getTempDir gives that
 * string's fixed "temps" folder.
 */
package app.lifecycle;

import android.net.Uri;

import com.cyreno.webappkit.center.SwitchProvider;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SandboxFiles {
    public static final SandboxFiles INSTANCE;
    public static final Lazy rootDirLazy;

    static {
        SandboxFiles sandboxFiles = new SandboxFiles();
        INSTANCE = sandboxFiles;
        rootDirLazy = LazyKt.lazy(new SwitchProvider(26));
    }

    public static File getRootDir() {
        return (File) rootDirLazy.getValue();
    }

    // Rebuilds the uri with repeated slashes in its path collapsed into one.
    public static Uri normalizeUri(Uri uri) {
        uri.getClass();
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getEncodedPath();
        if (path != null) {
            // Works on the encoded path so percent-escapes survive; "/a//b///c" becomes "/a/b/c".
            path = new Regex("/{2,}").replace(path, "/");
        }
        String encodedQuery = uri.getEncodedQuery();
        String fragment = uri.getFragment();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme);
        builder.authority(authority);
        builder.encodedPath(path);
        if (encodedQuery != null) {
            builder.encodedQuery(encodedQuery);
        }
        builder.fragment(fragment);
        Uri build = builder.build();
        build.getClass();
        return build;
    }

    public static File getHostSandboxFile(Uri uri) {
        uri.getClass();
        Uri normalized = normalizeUri(uri);
        String host = normalized.getHost();
        if (host != null) {
            String path = normalized.getPath();
            if (path != null) {
                String relativePath = StringsKt.removePrefix(path, "/");
                return FilesKt.resolve(FilesKt.resolve(FilesKt.resolve(getRootDir(), host), "Sandbox"), relativePath);
            }
        }
        // A URI with no host, or no path, has no host sandbox file.
        return null;
    }

    public static File getAppSandboxFile(Uri uri, String str) {
        str.getClass();
        uri.getClass();
        Uri normalized = normalizeUri(uri);
        String host = normalized.getHost();
        String hostPart = host == null ? "" : host;
        String path = normalized.getPath();
        String relativePath = StringsKt.removePrefix(hostPart.concat(path != null ? path : ""), "/");
        return FilesKt.resolve(FilesKt.resolve(FilesKt.resolve(getRootDir(), str), "Sandbox"), relativePath);
    }

    public static File getTempDir(String str) {
        str.getClass();
        // Same folder layout as getAppSandboxFile, with "temps" in place of a URI path.
        return FilesKt.resolve(FilesKt.resolve(FilesKt.resolve(getRootDir(), str), "Sandbox"), "temps");
    }
}
