package com.cyreno.webappkit.plugins;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import collectionutil.Iterables;
import com.cyreno.webkit.WKWebView;
import coroutine.PendingContinuation;
import io.filewalk.FileUtils;
import functions.Callback1;
import kotlin.text.StringsKt;
import logging.Logger;
import app.lifecycle.SandboxFiles;
import sizing.PreDrawSizeListener;
import sizing.ViewSizeSource;
import stdlib.Result;
import stdlib.ResultFailure;
import stdlib.Unit;
import streams.StreamCloser;
import streams.StreamUtils;
import textutil.StringConcat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * One callback type serves three flows chosen by kind. Kind 0 saves picks into the sandbox, kind 1
 * copies them to the temp dir, and other kinds remove a pre-draw listener. session, target and
 * view are cast per kind, so constructor arguments must match it.
 */
public final class MediaPickerContinuation implements Callback1 {

    public final int kind;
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
                PendingContinuation session = (PendingContinuation) this.session;
                // A null or empty pick resumes the session with a failure instead of an empty
                // list.
                if (uris != null && !uris.isEmpty()) {
                    PhotoSaver saver = (PhotoSaver) this.target;
                    View webView = (WKWebView) this.view;

                    ArrayList paths = new ArrayList<>(Iterables.collectionSizeOrDefault(uris, 10));
                    Iterator iterator = uris.iterator();
                    Logger logger = PhotoSaver.logger;

                    while (iterator.hasNext()) {
                        String uriString = (String) iterator.next();
                        String savedName = null;
                        saver.getClass();

                        try {
                            ContentResolver contentResolver = webView.getContext().getContentResolver();
                            Uri uri = Uri.parse(uriString);
                            String displayName = PhotoSaver.queryDisplayName(contentResolver, uri);

                            // Without a display name the file is named IMG_<current millis>.jpg.
                            if (displayName == null) {
                                displayName = "IMG_" + System.currentTimeMillis() + ".jpg";
                            }
                            // Keep only the last path segment so the name cannot leave the sandbox
                            displayName = new File(displayName).getName();

                            SandboxFiles.INSTANCE.getClass();
                            // Uses the same root/appId/Sandbox layout as FilePlugin's sandboxDir.
                            // An existing file of the same name is overwritten.
                            File outputFile = FileUtils.child(FileUtils.child(FileUtils.child(SandboxFiles.getRootDir(), saver.appId), "Sandbox"), displayName);
                            File parentFile = outputFile.getParentFile();

                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }

                            // A null stream counts as a failure for this item only.
                            InputStream input = contentResolver.openInputStream(uri);
                            if (input == null) {
                                throw new IOException("Failed to open input stream for URI: " + uri);
                            }

                            // On error, output and then input are closed, with close failures
                            // attached as suppressed. On success they close in the same order.
                            try {
                                FileOutputStream output = new FileOutputStream(outputFile);
                                try {
                                    StreamUtils.copy(input, output);
                                } catch (Throwable copyError) {
                                    StreamCloser.closeSuppressed(output, copyError);
                                    throw copyError;
                                }
                                output.close();
                            } catch (Throwable writeError) {
                                StreamCloser.closeSuppressed(input, writeError);
                                throw writeError;
                            }
                            input.close();

                            logger.getClass();
                            savedName = displayName;
                        } catch (Exception e) {
                            Log.e(logger.label, "Failed to save media to sandbox", e);
                        }

                        // A failed item keeps its slot as "", so paths stay aligned with uris.
                        if (savedName == null) savedName = "";

                        paths.add(savedName);
                    }

                    ArrayList responses = new ArrayList<>(Iterables.collectionSizeOrDefault(paths, 10));

                    for (String path : (ArrayList<String>) paths) {
                        // Each response gets a fresh random id.
                        String requestId = UUID.randomUUID().toString();

                        SandboxFiles.INSTANCE.getClass();

                        String filePath = path;
                        // Adds the leading slash, so "a.jpg" becomes "/a.jpg" and a failed ""
                        // becomes "/".
                        if (!StringsKt.startsWith(filePath, "/", false)) {
                            filePath = "/".concat(path);
                        }

                        PhotoResponse response = new PhotoResponse(requestId, filePath);
                        PhotoSaver.Companion.getClass();
                        response.toString();
                        logger.getClass();
                        responses.add(response);
                    }

                    // Resumes once with every item, failed ones included.
                    session.resumeWith(Result.constructor_impl(responses));
                } else {
                    Exception error = new Exception("No media selected or selection cancelled");
                    session.resumeWith(Result.constructor_impl(new ResultFailure(error)));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Iterable uris = (List) result;
                kotlinx.coroutines.k_2 continuation = (kotlinx.coroutines.k_2) this.session;
                PhotoLibraryPlugin plugin = (PhotoLibraryPlugin) this.target;
                View webView = (WKWebView) this.view;

                ArrayList assets = new ArrayList<>(Iterables.collectionSizeOrDefault(uris, 10));
                int index = 0;

                for (Object item : uris) {
                    int nextIndex = index + 1;
                    PhotoAsset asset = null;

                    // index goes negative only after int overflow, past Integer.MAX_VALUE items.
                    if (index < 0) {
                        com.bytedance.sdk.openadsdk.g0_2.C();
                        throw null;
                    }

                    Uri uri = (Uri) item;
                    plugin.getClass();
                    File outputFile;

                    try {
                        // jpg is the default. Checks run in order png, gif, webp, video, so
                        // "video/quicktime" becomes mp4.
                        String extension = "jpg";
                        SandboxFiles.INSTANCE.getClass();

                        File tempDir = SandboxFiles.getTempDir(plugin.appId);
                        tempDir.mkdirs();

                        String mimeType = webView.getContext().getContentResolver().getType(uri);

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

                        // A random UUID name keeps repeated picks from colliding in the temp dir.
                        String fileName = UUID.randomUUID() + "." + extension;
                        outputFile = new File(tempDir, fileName);
                        InputStream input = webView.getContext().getContentResolver().openInputStream(uri);

                        if (input != null) {
                            try {
                                FileOutputStream output = new FileOutputStream(outputFile);
                                try {
                                    StreamUtils.copy(input, output);
                                } catch (Throwable copyError) {
                                    StreamCloser.closeSuppressed(output, copyError);
                                    throw copyError;
                                }
                                output.close();
                            } catch (Throwable writeError) {
                                StreamCloser.closeSuppressed(input, writeError);
                                throw writeError;
                            }
                            input.close();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        PhotoLibraryPlugin.LOG.getClass();
                        outputFile = null;
                    }

                    if (outputFile != null) {
                        String assetId = UUID.randomUUID().toString();
                        // Reported as a sandbox-relative path, for example "/temps/<uuid>.png".
                        String assetPath = StringConcat.concat("/temps/", outputFile.getName());
                        asset = new PhotoAsset(assetId, assetPath);
                    }

                    assets.add(asset);
                    index = nextIndex;
                }

                // Nulls are removed, so unlike kind 0 the result can be shorter than the pick and
                // positions do not line up.
                ArrayList found = new ArrayList<>();
                for (Object element : assets) {
                    if (element != null) {
                        found.add(element);
                    }
                }

                // Resumes only when w() reports true. Otherwise the assets are discarded.
                if (continuation.w()) {
                    continuation.resumeWith(Result.constructor_impl(found));
                }
                return Unit.INSTANCE;
            }
            default: {
                ViewSizeSource sizeSource = (ViewSizeSource) this.session;
                ViewTreeObserver treeObserver = (ViewTreeObserver) this.target;
                PreDrawSizeListener listener = (PreDrawSizeListener) this.view;

                // Methods on a dead ViewTreeObserver throw. In that case the listener is removed
                // from the view's current observer.
                if (treeObserver.isAlive()) {
                    treeObserver.removeOnPreDrawListener(listener);
                } else {
                    sizeSource.view.getViewTreeObserver().removeOnPreDrawListener(listener);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
