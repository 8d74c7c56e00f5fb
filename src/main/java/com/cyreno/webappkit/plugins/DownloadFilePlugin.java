package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import android.net.Uri;

import bridge.model.Args3;
import bridge.model.JsCallback;
import app.parcel.AdapterFactories;
import app.dispatch.ListUtils;
import com.cyreno.webappkit.center.ServiceLocatorKt;
import com.cyreno.webappkit.center.WebAppCenter;
import com.cyreno.webappkit.views.WebAppView;
import errors.ErrorLogger;
import io.filewalk.FileUtils;
import files.FileWalkException;
import app.lifecycle.SandboxFiles;
import app.core.StringKeys;
import app.webplugin.WebAppPluginProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Serves "tw.downloadFile". Copies are written below sandboxDir and nowhere else.
 */
public final class DownloadFilePlugin implements WebAppPluginProvider {
    public final File sandboxDir;
    public final File storageDir;

    public DownloadFilePlugin(String sandboxName) {
        sandboxName.getClass();
        WebAppCenter.Companion.getClass();
        ServiceLocatorKt.get().getClass();
        SandboxFiles sandboxFiles = SandboxFiles.INSTANCE;
        sandboxFiles.getClass();
        // For example, sandboxName "demo" gives <root>/demo/Sandbox. sandboxRelativePath looks for
        // this same "Sandbox" segment in URIs.
        this.sandboxDir = FileUtils.resolve(FileUtils.resolve(SandboxFiles.getRootDir(), sandboxName), "Sandbox");
        sandboxFiles.getClass();
        this.storageDir = SandboxFiles.getStorageDir(sandboxName);
    }

    @Override // webapp.WebAppPluginProvider
    public void attach(WebAppView webAppView) {
        FileDownloadHandler fileDownloadHandler = new FileDownloadHandler(this, null);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        bridge.registerAsyncPlugin("tw.downloadFile", new ScopedActionFunction(6, bridge, fileDownloadHandler), Args3.Companion.serializer(StringKeys.INSTANCE, AdapterFactories.nullable(PluginOptions.Companion.serializer()), JsCallback.Companion.serializer()), 2);
    }

    // Copies the file to the given path inside the sandbox, replacing what is there;
    // without a path the file is returned as it is.
    public static final File copyIntoSandbox(DownloadFilePlugin downloadFilePlugin, File file, String str) throws FileNotFoundException, FileWalkException {
        if (str == null) {
            return file;
        }
        File file2 = FileUtils.resolve(downloadFilePlugin.sandboxDir, kotlin.text.v_2.X(str, "/"));
        // The target is rejected when its canonical form lies outside sandboxDir, for example
        // "../x" or a path through a symlink that leads out. The rejection is a
        // FileNotFoundException carrying the requested path.
        if (!isInsideDirectory(downloadFilePlugin.sandboxDir, file2)) {
            throw new FileNotFoundException(str);
        }
        File parentFile = file2.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Any file already at the target is deleted before the copy, so the new content replaces
        // it.
        file2.delete();
        FileUtils.copyTo(file, file2, 6);
        return file2;
    }

    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String directoryPath = directory.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // A separator is added before the prefix test. Without it, ".../Sandbox2/f" would pass
            // as being inside ".../Sandbox". The directory itself never counts as inside.
            return filePath.startsWith(directoryPath.endsWith(File.separator) ? directoryPath : directoryPath + File.separator);
        } catch (IOException e) {
            // A path that cannot be made canonical counts as outside.
            return false;
        }
    }

    // Joins the path segments that follow the "Sandbox" segment with "/".
    public static final String sandboxRelativePath(DownloadFilePlugin downloadFilePlugin, Uri uri) {
        List segments = uri.getPathSegments();
        // The first "Sandbox" segment is used. For example, /a/Sandbox/img/p.png gives
        // "img/p.png".
        int iIndexOf = segments.indexOf("Sandbox");
        if (iIndexOf != -1) {
            return ListUtils.joinToString$default(segments.subList(iIndexOf + 1, segments.size()), "/", null, null, null, 62);
        }
        // When the segment is absent, the miss is logged and the caller gets null.
        ErrorLogger.log("Sandbox not found in path");
        return null;
    }
}
