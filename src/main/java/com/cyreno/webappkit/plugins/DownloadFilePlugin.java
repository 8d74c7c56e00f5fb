/*
 * Registers the async tw.downloadFile route, handled by a FileDownloadHandler built with this
 * plugin. Two static helpers map between sandbox paths and files. One copies a file to a path that
 * must stay under sandboxDir. The other turns a URI back into a path relative to its Sandbox
 * segment.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import android.net.Uri;

import bridge.model.Args3;
import bridge.model.JsCallback;
import com.cyreno.webappkit.views.WebAppView;
import android.util.Log;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.lifecycle.SandboxFiles;
import app.webplugin.WebAppPluginProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class DownloadFilePlugin implements WebAppPluginProvider {
    /**
     * Root for copies: the SandboxFiles root, then sandboxName, then Sandbox. Every
     * copyIntoSandbox target must canonicalize under it.
     */
    public final File sandboxDir;
    /**
     * Temp directory that SandboxFiles gives for the same sandbox name.
     */
    public final File storageDir;

    public DownloadFilePlugin(String sandboxName) {
        // getClass makes a null sandboxName fail here with NullPointerException.
        sandboxName.getClass();
        SandboxFiles sandboxFiles = SandboxFiles.INSTANCE;
        sandboxFiles.getClass();
        this.sandboxDir = FilesKt.resolve(FilesKt.resolve(SandboxFiles.getRootDir(), sandboxName), "Sandbox");
        sandboxFiles.getClass();
        this.storageDir = SandboxFiles.getTempDir(sandboxName);
    }

    @Override // webapp.WebAppPluginProvider
    public void attach(WebAppView webAppView) {
        FileDownloadHandler fileDownloadHandler = new FileDownloadHandler(this);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        // Arguments are a string, an Options object that may be null, and a JsCallback.
        bridge.registerAsyncPlugin("tw.downloadFile", new ScopedActionFunction(6, bridge, fileDownloadHandler), Args3.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.getNullable(Options.Companion.serializer()), JsCallback.Companion.serializer()), 2);
    }

    // Copies the file to the given path inside the sandbox, replacing what is there;
    // without a path the file is returned as it is.
    public static final File copyIntoSandbox(DownloadFilePlugin downloadFilePlugin, File file, String str) throws FileNotFoundException {
        if (str == null) {
            return file;
        }
        // Stripping one leading slash matters because resolve returns a rooted path unchanged, so
        // "/a.txt" would otherwise land outside sandboxDir.
        File file2 = FilesKt.resolve(downloadFilePlugin.sandboxDir, StringsKt.removePrefix(str, "/"));
        // The canonical check rejects traversal: "docs/../../x" resolves outside sandboxDir and
        // throws. "" or "/" resolve to sandboxDir itself, which also fails because the prefix test
        // requires a trailing separator.
        if (!isInsideDirectory(downloadFilePlugin.sandboxDir, file2)) {
            throw new FileNotFoundException(str);
        }
        File parentFile = file2.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Removes an existing file or empty directory so the copy, which is told not to overwrite,
        // can proceed. A non-empty directory stays and makes the copy fail.
        file2.delete();
        // Any copy error is rethrown as UncheckedIOException instead of being skipped.
        FilesKt.copyRecursively(file, file2, false, (f, e) -> {
            throw new java.io.UncheckedIOException(e);
        });
        return file2;
    }

    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String directoryPath = directory.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator suffix stops a sibling like .../Sandbox2 from matching .../Sandbox. An
            // IOException while canonicalizing counts as outside.
            return filePath.startsWith(directoryPath.endsWith(File.separator) ? directoryPath : directoryPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // Joins the path segments that follow the "Sandbox" segment with "/".
    public static final String sandboxRelativePath(DownloadFilePlugin downloadFilePlugin, Uri uri) {
        List segments = uri.getPathSegments();
        // Only the first Sandbox segment counts. Path /x/Sandbox/docs/a.pdf gives docs/a.pdf, and
        // a URI ending in Sandbox gives an empty string.
        int iIndexOf = segments.indexOf("Sandbox");
        if (iIndexOf != -1) {
            return String.join("/", segments.subList(iIndexOf + 1, segments.size()));
        }
        // With no Sandbox segment this logs an error and returns null, so callers must handle
        // null.
        Log.e("DownloadFilePlugin", "Sandbox not found in path");
        return null;
    }
}
