/*
 * Gives web content file access confined to a per-app sandbox directory through JS bridge
 * handlers. The constructor fixes the sandbox as root/appId/Sandbox. attach registers six async
 * handlers: read, write, remove, move, copy and exists. Each is backed by an EventCallback over
 * this plugin. resolveFile maps a path from the page to a File, either through a webappfile URI or
 * relative to the sandbox, and returns null when it cannot.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import android.net.Uri;

import bridge.model.JsRequest;
import bridge.model.Args3;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import com.cyreno.webappkit.views.WebAppView;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.text.StringsKt;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import app.lifecycle.SandboxFiles;
import app.webbridge.WebViewBridge2;

import java.io.File;
import java.io.IOException;

public final class FilePlugin implements WebAppPluginProvider {
    public static final Logger LOG = new Logger("🌍 FilePlugin");
    /**
     * Root that every non-URI path resolves under. It is fixed at construction and is not created
     * here.
     */
    public final File sandboxDir;

    public FilePlugin(final String appId) {
        super();

        // Get the app's dedicated sandbox directory
        // This ensures each web app has its own isolated file system
        SandboxFiles.INSTANCE.getClass();
        File rootDir = SandboxFiles.getRootDir();

        this.sandboxDir = FilesKt.resolve(
                FilesKt.resolve(rootDir, appId),
                "Sandbox"
        );
    }

    @Override
    public final void attach(WebAppView wp) {
        WebViewBridge2 webViewBridge = JsBridges.getJsBridge(wp);
        // Each EventCallback gets its bridge, this plugin and a distinct int from 0 to 5, one per
        // operation in registration order.
        EventCallback read_ = new EventCallback(webViewBridge, this, 0);
        JsRequest.Companion jsRequestSerializer = JsRequest.Companion;
        KSerializer<String> stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        JsCallbackCompanion jsCallbackSerializer = JsCallback.Companion;
        // read, remove and exists take one string plus a callback. write, move and copy take two
        // strings plus a callback.
        webViewBridge.registerAsyncPlugin("tw.fs.read", read_, jsRequestSerializer.serializer(stringSerializer, jsCallbackSerializer.serializer()), 1);

        WebViewBridge2 writeBridge = JsBridges.getJsBridge(wp);
        EventCallback write_ = new EventCallback(writeBridge, this, 1);
        Args3.Companion args3Serializer = Args3.Companion;
        writeBridge.registerAsyncPlugin("tw.fs.write", write_, args3Serializer.serializer(stringSerializer, stringSerializer, jsCallbackSerializer.serializer()), 2);

        WebViewBridge2 removeBridge = JsBridges.getJsBridge(wp);
        EventCallback remove_ = new EventCallback(removeBridge, this, 2);
        removeBridge.registerAsyncPlugin("tw.fs.remove", remove_, jsRequestSerializer.serializer(stringSerializer, jsCallbackSerializer.serializer()), 1);

        WebViewBridge2 moveBridge = JsBridges.getJsBridge(wp);
        EventCallback move_ = new EventCallback(moveBridge, this, 3);
        moveBridge.registerAsyncPlugin("tw.fs.move", move_, args3Serializer.serializer(stringSerializer, stringSerializer, jsCallbackSerializer.serializer()), 2);

        WebViewBridge2 copyBridge = JsBridges.getJsBridge(wp);
        EventCallback copy_ = new EventCallback(copyBridge, this, 4);
        copyBridge.registerAsyncPlugin("tw.fs.copy", copy_, args3Serializer.serializer(stringSerializer, stringSerializer, jsCallbackSerializer.serializer()), 2);

        WebViewBridge2 existsBridge = JsBridges.getJsBridge(wp);
        EventCallback exists_ = new EventCallback(existsBridge, this, 5);
        existsBridge.registerAsyncPlugin("tw.fs.exists", exists_, jsRequestSerializer.serializer(stringSerializer, jsCallbackSerializer.serializer()), 1);
    }

    /**
     * Returns null when a webappfile URI has no host sandbox file or a plain path resolves outside
     * the sandbox. getCanonicalPath may throw IOException. The parent directory goes to a
     * DirectoryCreator built from mkDirMode only on the paths that return a File.
     */
    public final File resolveFile(String path, boolean mkDirMode) throws IOException {
        DirectoryCreator createParentDirectories = new DirectoryCreator(mkDirMode);
        // The prefix check is case sensitive, so "WebAppFile:..." falls through to the plain-path
        // branch.
        boolean isWebAppFile = StringsKt.startsWith(path, "webappfile", false);
        File sandboxDir = this.sandboxDir;
        // Handle webappfile URIs
        if (isWebAppFile) {
            SandboxFiles sandbox = SandboxFiles.INSTANCE;
            Uri uri = Uri.parse(path);
            sandbox.getClass();
            File webAppFile = SandboxFiles.getHostSandboxFile(uri);

            if (webAppFile != null) {
                File parentFile = webAppFile.getParentFile();
                // A URI file without a parent hands the sandbox directory over instead.
                createParentDirectories.invoke(parentFile != null ? parentFile : sandboxDir);
                return webAppFile;
            }
            LOG.error("getFile uri error");
        } else {
            // Resolve regular file paths
            LOG.getClass();
            // The leading slash is dropped, so "/docs/a.txt" becomes sandboxDir/docs/a.txt.
            File file = new File(sandboxDir, StringsKt.removePrefix(path, "/"));
            File parentFile = file.getParentFile();

            if (parentFile == null) parentFile = sandboxDir;

            // Security check: prevent directory traversal attacks
            // This ensures the resolved path is within the sandbox directory
            String canonicalPath = file.getCanonicalPath();
            String canonicalPath2 = sandboxDir.getCanonicalPath();

            // Appending the separator keeps a sibling such as .../SandboxOld from counting as
            // inside .../Sandbox, while the equals case admits the sandbox itself. For example,
            // "../other/x" canonicalizes outside the sandbox and yields null.
            if (canonicalPath.equals(canonicalPath2)
                    || StringsKt.startsWith(canonicalPath, canonicalPath2 + File.separator, false)) {
                createParentDirectories.invoke(parentFile);
                return file;
            }
            LOG.error("Access denied: " + path + " is outside sandbox directory");
        }

        return null;
    }
}
