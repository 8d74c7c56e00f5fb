/*
 * Registers media calls for one web app on its view's JS bridge, and provides the static helpers
 * used to save sandbox files into the device media store. resolveFile turns a request URI into a
 * File for this appId. saveToGallery derives a display name, an extension and a MIME type (through
 * getMimeType), asks createMediaUri for a pending media-store row, copies the bytes into it and
 * then clears the pending flag. Only the PHOTO, VIDEO and AUDIO cases are handled; any other media
 * type makes these helpers report and return null.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import bridge.model.JsRequest;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;

import com.cyreno.atom.webkit.plugins.IndexedCallback;
import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.webkit.WKWebView;

import errors.ErrorReporter;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import app.lifecycle.SandboxFiles;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class MediaPlugin implements WebAppPluginProvider {

    public static final PluginMarker Companion = new PluginMarker();
    public static final Logger logger = new Logger("MediaPlugin");
    /**
     * appId selects this app's folder in the sandbox; the getClass() call in the constructor makes
     * a null id throw at construction.
     */
    public final String appId;

    public MediaPlugin(String appId) {
        appId.getClass();
        this.appId = appId;
    }

    /**
     * A URI that reaches the Payload branch is resolved under the sandbox root, then appId, then
     * Payload. Every other scheme, including a null one, goes to SandboxFiles.getAppSandboxFile
     * with the same appId.
     */
    public static final File resolveFile(MediaPlugin mediaPlugin, Uri uri) {
        String appId = mediaPlugin.appId;
        String scheme = uri.getScheme();
        if (scheme != null) {
            int hashCode = scheme.hashCode();
            // The hash comparisons only choose which equals test runs. A scheme whose hash matches
            // but whose text differs still falls through to the sandbox lookup at the end.
            if (hashCode != -1576270519) {
                if (hashCode == 877951342 && scheme.equals("Payload")) {
                    SandboxFiles.INSTANCE.getClass();
                    appId.getClass();
                    String host = uri.getHost();
                    if (host == null) {
                        host = "";
                    }
                    String path = uri.getPath();
                    String str_path = path != null ? path : "";
                    String str = host + str_path;
                    String str2 = StringsKt.removePrefix(str, "/");
                    File file = SandboxFiles.getRootDir();
                    file = FilesKt.resolve(file, appId);
                    file = FilesKt.resolve(file, "Payload");
                    // resolveInside throws IllegalArgumentException for a path such as img/../../x
                    // that leaves the Payload folder.
                    return resolveInside(file, str2);
                }
            } else if (scheme.equals("webappfile")) {
                SandboxFiles.INSTANCE.getClass();
                return SandboxFiles.getAppSandboxFile(uri, appId);
            }
        }
        SandboxFiles.INSTANCE.getClass();
        return SandboxFiles.getAppSandboxFile(uri, appId);
    }

    /**
     * Accepts the resolved file only if its canonical path equals base or starts with base plus a
     * separator. The separator check stops a sibling folder named Payload2 from passing as being
     * inside Payload. Canonical paths remove .. segments and follow symbolic links before the
     * comparison. An IOException during this check counts as a rejection.
     */
    private static File resolveInside(File base, String relative) {
        File resolved = FilesKt.resolve(base, relative);
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = resolved.getCanonicalPath();
            if (targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator)) {
                return resolved;
            }
        } catch (IOException e) {
            // fall through
        }
        throw new IllegalArgumentException("Path is outside of the payload directory: " + relative);
    }

    /**
     * Returns the new item's content URI as a string. It returns null when the file is missing,
     * the media type is not handled, no row can be inserted, or any exception is thrown;
     * exceptions are printed rather than rethrown.
     */
    public static final String saveToGallery(MediaPlugin mediaPlugin, WKWebView wkWebView, File file, MediaType mediaType) {
        mediaPlugin.getClass();
        try {
            if (!file.exists()) return null;
            Context context = wkWebView.getContext();
            ContentResolver contentResolver = context.getContentResolver();

            String name = file.getName();
            name.getClass();
            // Only the last dot is cut, so photo.final.png becomes photo.final. A name like .png
            // becomes empty and is replaced by IMG_ plus the current milliseconds.
            int index = name.lastIndexOf(".");
            if (index != -1) {
                name = name.substring(0, index);
            }

            if (name.length() == 0) {
                name = "IMG_" + System.currentTimeMillis();
            }

            // File Extension
            String extension = FilesKt.getExtension(file);
            // The extension is the text after the last dot, so only a file with no extension falls
            // back to a default for its media type.
            if (extension.length() == 0) {
                switch (mediaType) {
                    case PHOTO:
                        extension = "jpg";
                        break;
                    case VIDEO:
                        extension = "mp4";
                        break;
                    case AUDIO:
                        extension = "mp3";
                        break;
                    default:
                        ErrorReporter.report();
                        // With a null extension, getMimeType and createMediaUri also reach their
                        // default branches, so the save ends with null.
                        extension = null;
                        break;
                }
            }

            // Mime Type
            String mimeType = getMimeType(mediaType, extension);

            // The row is inserted before any bytes are written; it stays pending until the update
            // after the copy.
            Uri createMediaUri = createMediaUri(context, name, extension, mimeType, mediaType, file.length());
            if (createMediaUri == null) return null;

            // If opening the output or copying fails, the input is closed, the partly written row
            // is deleted and the error reaches the outer catch, which returns null.
            InputStream input = new FileInputStream(file);
            try {
                OutputStream output = contentResolver.openOutputStream(createMediaUri);
                // If the resolver gives no stream, nothing is copied and the save fails.
                if (output != null) {
                    try {
                        // Copies with an 8192-byte buffer. If the copy throws, the output is
                        // closed with that failure attached before it is rethrown.
                        ByteStreamsKt.copyTo(input, output, 8192);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            CloseableKt.closeFinally(output, th);
                            throw th2;
                        }
                    }
                    output.close();
                } else {
                    throw new IOException("No output stream for " + createMediaUri);
                }
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    CloseableKt.closeFinally(input, th3);
                    contentResolver.delete(createMediaUri, null, null);
                    throw th4;
                }
            }
            input.close();

            ContentValues values = new ContentValues();
            // Clearing IS_PENDING is the last step, so the item is published only after the whole
            // file has been copied.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(createMediaUri, values, null, null);

            return createMediaUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts a pending row into the primary external volume and returns its URI, or null for an
     * unhandled media type or a failed insert. The display name joins name and extension, so beach
     * and jpg give beach.jpg.
     */
    public static Uri createMediaUri(Context context, String name, String extension, String mimeType, MediaType mediaType, Long fileSize) {
        ContentResolver contentResolver = context.getContentResolver();

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name + "." + extension);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // date_added is stored in seconds: 12345 ms becomes 12.
        contentValues.put("date_added", System.currentTimeMillis() / 1000);
        // fileSize is unboxed here, so a null size throws NullPointerException.
        contentValues.put(MediaStore.MediaColumns.SIZE, fileSize.longValue());

        String relativePath = null;
        // Photos go to DCIM/Camera, video to Movies and audio to Music. This switch and the
        // collection switch below must list the same media types.
        switch (mediaType) {
            case PHOTO:
                relativePath = "DCIM/Camera";
                break;
            case VIDEO:
                relativePath = "Movies";
                break;
            case AUDIO:
                relativePath = "Music";
                break;
            default:
                ErrorReporter.report();
                return null;
        }
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        // The row starts pending; saveToGallery sets this flag back to 0 after the copy.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        Uri collection = null;
        switch (mediaType) {
            case PHOTO:
                collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                break;
            case VIDEO:
                collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                break;
            case AUDIO:
                collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                break;
            default:
                ErrorReporter.report();
                return null;
        }
        return contentResolver.insert(collection, contentValues);
    }

    /**
     * Returns the DISPLAY_NAME of the first row for uri. With no cursor or no row, it falls back
     * to the text after the last slash of the URI path, so /external/images/media/42 gives 42.
     * With no path, or a path with no slash, it returns IMG_ plus the current milliseconds and
     * .jpg. If a row is found whose name is null, it returns null.
     */
    public static String queryDisplayName(ContentResolver contentResolver, Uri uri) {
        Cursor query = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
        if (query != null) {
            boolean found = false;
            String string = null;
            try {
                if (query.moveToFirst()) {
                    int columnIndex = query.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                    if (columnIndex != -1) {
                        string = query.getString(columnIndex);
                        found = true;
                    }
                }
            } catch (Throwable th) {
                // After a failure the cursor is closed and the error propagates, so no fallback
                // name is produced.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            query.close();
            if (found) {
                return string;
            }
        }
        // Fall back to the last path segment of the uri
        String path = uri.getPath();
        if (path != null) {
            int lastIndex = path.lastIndexOf('/');
            if (lastIndex != -1) {
                return path.substring(lastIndex + 1);
            }
        }
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Builds "type/extension", e.g. VIDEO with "MP4" gives "video/mp4"; "jpg" and "mp3" map to
     * "image/jpeg" and "audio/mpeg". Locale.ROOT keeps case
     * mapping independent of the device locale. For the three known types, extension must be
     * non-null.
     */
    public static String getMimeType(MediaType mediaType, String extension) {
        switch (mediaType) {
            case PHOTO: {
                String lowercase = extension.toLowerCase(Locale.ROOT);
                lowercase.getClass();
                if (lowercase.equals("jpg")) {
                    return "image/jpeg";
                }
                // Other photo extensions are lowercased and used as they are: PNG gives image/png.
                return "image/" + lowercase;
            }
            case VIDEO: {
                String lowercase = extension.toLowerCase(Locale.ROOT);
                lowercase.getClass();
                return "video/" + lowercase;
            }
            case AUDIO: {
                String lowercase = extension.toLowerCase(Locale.ROOT);
                lowercase.getClass();
                if (lowercase.equals("mp3")) {
                    return "audio/mpeg";
                }
                return "audio/" + lowercase;
            }
            // saveToGallery passes this null on to createMediaUri, which fails the same switch and
            // returns null.
            default:
                ErrorReporter.report();
                return null;
        }
    }

    @Override
    public final void attach(WebAppView view) {
        // Save Photos to Album
        androidx.compose.runtime.a0_2 saveAction = new androidx.compose.runtime.a0_2(3, view, this);
        // Each registration fetches the view's bridge again through JsBridges.getJsBridge.
        // tw.savePhotosToAlbum goes through registerPlugin, and its request is a list of Photo
        // plus a JsCallback.
        WebViewBridge2 bridge = JsBridges.getJsBridge(view);
        IndexedCallback saveCallback = new IndexedCallback(saveAction, 29);
        JsRequest.Companion companion = JsRequest.Companion;
        Photo.Companion photoCompanion = Photo.Companion;
        KSerializer photoListSerializer = BuiltinSerializersKt.ListSerializer(photoCompanion.serializer());
        JsCallbackCompanion callbackCompanion = JsCallback.Companion;
        bridge.registerPlugin("tw.savePhotosToAlbum", saveCallback,
                companion.serializer(photoListSerializer, callbackCompanion.serializer()), 2);

        // Save Photos to Gallery
        ImageDownloadHandler imageDownloadHandler = new ImageDownloadHandler(this, view);
        WebViewBridge2 webBridge = JsBridges.getJsBridge(view);
        // tw.photo.save takes the same list-plus-callback request as tw.savePhotosToAlbum, but is
        // registered through registerAsyncPlugin with ImageDownloadHandler.
        webBridge.registerAsyncPlugin("tw.photo.save", new ScopedActionFunction(16, webBridge, imageDownloadHandler),
                       companion.serializer(BuiltinSerializersKt.ListSerializer(photoCompanion.serializer()), callbackCompanion.serializer()),
                       1);

        // Media Picker
        MediaPickerHandler pickerHandler = new MediaPickerHandler(this, view);
        WebViewBridge2 bridge3 = JsBridges.getJsBridge(view);
        // tw.photo.open decodes its request as ChooseMedia plus a JsCallback and is handled by
        // MediaPickerHandler, which is given this plugin and the view.
        bridge3.registerAsyncPlugin("tw.photo.open", new ScopedActionFunction(17, bridge3, pickerHandler),
                                    companion.serializer(ChooseMedia.Companion.serializer(), callbackCompanion.serializer()),
                                    1);
    }

}
