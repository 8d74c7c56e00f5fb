/*
 * Handles the result of a media pick; kind selects one of two flows that copy picked content into
 * app storage and resume a waiting coroutine. Kind 0 takes URI strings, copies each into the app's
 * Sandbox directory under its display name and resumes with one PhotoResponse per URI. Kind 1
 * takes Uri objects, copies each into the app's temp directory under a random name and resumes
 * with a PhotoAsset for each copy that succeeded. The session, target and view objects are cast
 * per kind, so each kind needs matching objects.
 */
package com.cyreno.webappkit.plugins;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cyreno.webkit.WKWebView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;
import logging.Logger;
import app.lifecycle.SandboxFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class MediaPickerContinuation implements Function1<Object, Object> {

    public final int kind;
    /**
     * Holds the continuation to resume. target is the owning plugin, and view is a WKWebView whose
     * Context supplies the ContentResolver.
     */
    public final Object session;
    public final Object target;
    public final Object view;

    public MediaPickerContinuation(Object object, int i, Object object2, Object object3) {
        this.kind = i;
        this.session = object;
        this.target = object2;
        this.view = object3;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                List uris = (List) result;
                Continuation session = (Continuation) this.session;
                // A null or empty list counts as cancellation and resumes the continuation with a
                // failure.
                if (uris != null && !uris.isEmpty()) {
                    MediaPlugin saver = (MediaPlugin) this.target;
                    View webView = (WKWebView) this.view;

                    ArrayList paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uris, 10));
                    Iterator iterator = uris.iterator();
                    Logger logger = MediaPlugin.logger;

                    while (iterator.hasNext()) {
                        String uriString = (String) iterator.next();
                        String savedName = null;
                        saver.getClass();

                        try {
                            ContentResolver contentResolver = webView.getContext().getContentResolver();
                            Uri uri = Uri.parse(uriString);
                            String displayName = MediaPlugin.queryDisplayName(contentResolver, uri);

                            if (displayName == null) {
                                // Without a display name the file is named from the current time,
                                // e.g. IMG_123456.jpg.
                                displayName = "IMG_" + System.currentTimeMillis() + ".jpg";
                            }
                            // Keep only the last path segment so the name cannot leave the sandbox
                            displayName = new File(displayName).getName();

                            SandboxFiles.INSTANCE.getClass();
                            // The target is root/appId/Sandbox/name. FileOutputStream replaces any
                            // existing file of that name.
                            File outputFile = FilesKt.resolve(FilesKt.resolve(FilesKt.resolve(SandboxFiles.getRootDir(), saver.appId), "Sandbox"), displayName);
                            File parentFile = outputFile.getParentFile();

                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }

                            InputStream input = contentResolver.openInputStream(uri);
                            if (input == null) {
                                // A null stream becomes an exception so it follows the same
                                // logging path as other failures.
                                throw new IOException("Failed to open input stream for URI: " + uri);
                            }

                            // On failure the nested handlers close output, then input.
                            // closeFinally attaches any close error as suppressed to the original
                            // before rethrowing. On success output closes before input.
                            try {
                                FileOutputStream output = new FileOutputStream(outputFile);
                                try {
                                    ByteStreamsKt.copyTo(input, output, 8192);
                                } catch (Throwable copyError) {
                                    CloseableKt.closeFinally(output, copyError);
                                    throw copyError;
                                }
                                output.close();
                            } catch (Throwable writeError) {
                                CloseableKt.closeFinally(input, writeError);
                                throw writeError;
                            }
                            input.close();

                            logger.getClass();
                            savedName = displayName;
                        } catch (Exception e) {
                            // A failure for one URI is logged and leaves that entry as an empty
                            // name. The loop goes on, and the list keeps one entry per URI.
                            Log.e(logger.label, "Failed to save media to sandbox", e);
                        }

                        if (savedName == null) savedName = "";

                        paths.add(savedName);
                    }

                    ArrayList responses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));

                    for (String path : (ArrayList<String>) paths) {
                        // Each response gets its own random UUID.
                        String requestId = UUID.randomUUID().toString();

                        SandboxFiles.INSTANCE.getClass();

                        String filePath = path;
                        // Names get a leading slash, so "a.jpg" becomes "/a.jpg" and a failed
                        // entry "" becomes "/".
                        if (!StringsKt.startsWith(filePath, "/", false)) {
                            filePath = "/".concat(path);
                        }

                        PhotoResponse response = new PhotoResponse(requestId, filePath);
                        MediaPlugin.Companion.getClass();
                        response.toString();
                        logger.getClass();
                        responses.add(response);
                    }

                    // Resumes with the responses in the same order as the input URIs.
                    session.resumeWith(responses);
                } else {
                    Exception error = new Exception("No media selected or selection cancelled");
                    session.resumeWith(ResultKt.createFailure(error));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Iterable uris = (List) result;
                CancellableContinuation continuation = (CancellableContinuation) this.session;
                PhotoLibraryPlugin plugin = (PhotoLibraryPlugin) this.target;
                View webView = (WKWebView) this.view;

                ArrayList assets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uris, 10));
                int index = 0;

                for (Object item : uris) {
                    int nextIndex = index + 1;
                    PhotoAsset asset = null;

                    // index goes negative only after more than Integer.MAX_VALUE items wrap it.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    Uri uri = (Uri) item;
                    plugin.getClass();
                    File outputFile;

                    try {
                        String extension = "jpg";
                        SandboxFiles.INSTANCE.getClass();

                        // One temp directory per appId; mkdirs leaves an existing directory as it
                        // is.
                        File tempDir = SandboxFiles.getTempDir(plugin.appId);
                        tempDir.mkdirs();

                        String mimeType = webView.getContext().getContentResolver().getType(uri);

                        // The first substring match in the order png, gif, webp, video wins, and a
                        // null or unmatched type keeps jpg. For example, "image/png" gives png,
                        // "video/mp4" gives mp4 and "image/jpeg" gives jpg.
                        if (mimeType != null) {
                            if (StringsKt.contains(mimeType, "png", false)) {
                                extension = "png";
                            } else if (StringsKt.contains(mimeType, "gif", false)) {
                                extension = "gif";
                            } else if (StringsKt.contains(mimeType, "webp", false)) {
                                extension = "webp";
                            } else if (StringsKt.contains(mimeType, "video", false)) {
                                extension = "mp4";
                            }
                        }

                        String fileName = UUID.randomUUID() + "." + extension;
                        outputFile = new File(tempDir, fileName);
                        InputStream input = webView.getContext().getContentResolver().openInputStream(uri);

                        if (input != null) {
                            try {
                                FileOutputStream output = new FileOutputStream(outputFile);
                                try {
                                    ByteStreamsKt.copyTo(input, output, 8192);
                                } catch (Throwable copyError) {
                                    CloseableKt.closeFinally(output, copyError);
                                    throw copyError;
                                }
                                output.close();
                            } catch (Throwable writeError) {
                                CloseableKt.closeFinally(input, writeError);
                                throw writeError;
                            }
                            input.close();
                        } else {
                            // A null stream marks this item as failed, the same as an exception
                            // below.
                            outputFile = null;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        PhotoLibraryPlugin.photoLibraryLogger.getClass();
                        outputFile = null;
                    }

                    if (outputFile != null) {
                        String assetId = UUID.randomUUID().toString();
                        // The asset path is "/temps/" plus the file name, e.g. /temps/<uuid>.png,
                        // and the asset id is a separate random UUID.
                        String assetPath = "/temps/".concat(outputFile.getName());
                        asset = new PhotoAsset(assetId, assetPath);
                    }

                    assets.add(asset);
                    index = nextIndex;
                }

                // Failed items are dropped here, so the result can be shorter than the URI list
                // and no longer matches it by position.
                ArrayList found = new ArrayList<>();
                for (Object element : assets) {
                    if (element != null) {
                        found.add(element);
                    }
                }

                // Resumes only while the continuation is active. Otherwise the assets are discarded.
                if (continuation.isActive()) {
                    continuation.resumeWith(found);
                }
                return Unit.INSTANCE;
            }
            // The other kinds (the pre-draw listener removal of the first commit) repeat coil's
            // ViewSizeResolver; the first-commit form is in MediaPickerContinuation.2.java, left out.
            default:
                // Any kind other than 0 or 1 throws, with the kind in the message.
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
