/*
 * Carries out a share request from a LinkContent, a ShareTarget and an optional JsCallback,
 * reporting true or false through a variant 0 SharingResultCallback. The system target builds an
 * ACTION_SEND intent from the content type and opens a chooser on the top activity; pasteboard
 * copies text to the clipboard; other targets depend on SharingCenter.activityHolder. externalUri
 * screens file and content urls before they are attached as streams, refusing those inside the
 * app's data directory or served by its own providers. invoke returns Unit unless it throws.
 */
package com.dravatro.kit.social;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.util.Base64;
import bridge.model.JsCallback;
import androidx.core.content.FileProvider;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function3;
import java.io.File;
import java.io.IOException;
import kotlin.text.StringsKt;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityTrackerHolder;
import logging.Logger;
import kotlin.NotImplementedError;
import kotlin.Unit;

public final class SocialShareHandler implements Function3 {
    @Override
    public Object invoke(Object linkContent, Object shareTarget, Object jsCallback) {
        LinkContent linkContent2 = (LinkContent) linkContent;
        ShareTarget shareTarget2 = (ShareTarget) shareTarget;
        JsCallback jsCallback2 = (JsCallback) jsCallback;
        // A null content or target throws NullPointerException here; a null callback is allowed
        // because variant 0 skips dispatch.
        linkContent2.getClass();
        shareTarget2.getClass();
        SharingCenter.INSTANCE.getClass();
        SharingResultCallback sharingResultCallback = new SharingResultCallback(jsCallback2, 0);
        Logger logger = SharingCenter.logger;
        // str is description, str2 title and str3 url; str is reassigned below to hold the chosen
        // text.
        String str = linkContent2.description;
        String str2 = linkContent2.title;
        String str3 = linkContent2.url;
        switch (shareTarget2) {
            case system:
                ActivityTracker.Companion.getClass();
                Activity topActivity = ActivityTrackerHolder.getTracker().getTopActivity();
                // With no top activity nothing can be started, so the result is false.
                if (topActivity == null) {
                    logger.getClass();
                    sharingResultCallback.invoke(Boolean.FALSE);
                    break;
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    LinkContentType shareType = linkContent2.type;
                    // Text type sends description, else title, else empty; e.g. no description and
                    // title Hi sends Hi.
                    if (shareType == LinkContentType.text) {
                        intent.setType("text/plain");
                        if (str == null) {
                            str = str2;
                            if (str == null) {
                                str = "";
                            }
                        }
                        intent.putExtra("android.intent.extra.TEXT", str);
                    } else if (shareType == LinkContentType.link) {
                        intent.setType("text/plain");
                        if (str2 != null) {
                            intent.putExtra("android.intent.extra.SUBJECT", str2);
                        }
                        StringBuilder sb = new StringBuilder();
                        if (str2 != null) {
                            sb.append(str2);
                            sb.append("\n");
                        }
                        if (str != null) {
                            sb.append(str);
                            sb.append("\n");
                        }
                        if (str3 != null) {
                            sb.append(str3);
                        }
                        intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    } else if (shareType == LinkContentType.image) {
                        intent.setType("image/*");
                        String str4 = linkContent2.image;
                        Uri uri;
                        resolveUri: {
                            // A base64 image is written to the cache and shared through the file provider
                            if (str4 != null) {
                                // Bad base64, a failed write, or a FileProvider authority that
                                // does not cover the file throws, and the catch falls through to
                                // the url check.
                                try {
                                    byte[] decode = Base64.decode(str4, Base64.DEFAULT);
                                    // Named by the current time in milliseconds inside the
                                    // activity's cache directory; the file is not deleted here.
                                    File file = new File(topActivity.getCacheDir(), "share_image_" + System.currentTimeMillis() + ".png");
                                    decode.getClass();
                                    FilesKt.writeBytes(file, decode);
                                    // The authority is the package name plus .fileprovider and
                                    // must match a provider the app declares.
                                    uri = FileProvider.getUriForFile(topActivity, topActivity.getPackageName() + ".fileprovider", file);
                                    break resolveUri;
                                } catch (Exception unused) {
                                }
                            }
                            // Otherwise only local file or content urls are shared
                            if (str3 != null && (StringsKt.startsWith(str3, "file://", false) || StringsKt.startsWith(str3, "content://", false))) {
                                uri = externalUri(topActivity, str3);
                            } else {
                                uri = null;
                            }
                        }
                        // With no uri the intent is still sent, carrying only the image type and
                        // no stream.
                        if (uri != null) {
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // The receiving app may read the stream.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } else if (shareType == LinkContentType.video) {
                        intent.setType("video/*");
                        // Unlike image, any url scheme reaches externalUri here; e.g. an https url
                        // comes back unchanged and is attached.
                        Uri videoUri = str3 != null ? externalUri(topActivity, str3) : null;
                        if (videoUri != null) {
                            intent.putExtra("android.intent.extra.STREAM", videoUri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } else {
                        // Any other type, including a null type, sends url, else title, else
                        // description, else empty.
                        intent.setType("text/plain");
                        if (str3 == null) {
                            if (str2 == null) {
                                if (str == null) {
                                    str = "";
                                }
                            } else {
                                str = str2;
                            }
                        } else {
                            str = str3;
                        }
                        intent.putExtra("android.intent.extra.TEXT", str);
                    }
                    try {
                        // The chooser title is the content title; true means the chooser was
                        // started, not that the user finished sharing.
                        topActivity.startActivity(Intent.createChooser(intent, str2));
                        sharingResultCallback.invoke(Boolean.TRUE);
                        break;
                    } catch (Exception e) {
                        // A start failure, such as no activity able to handle the intent, reports
                        // false.
                        e.getMessage();
                        logger.getClass();
                        sharingResultCallback.invoke(Boolean.FALSE);
                        break;
                    }
                }
            case pasteboard:
                ActivityTracker.Companion.getClass();
                Activity topActivity2 = ActivityTrackerHolder.getTracker().getTopActivity();
                if (topActivity2 == null) {
                    sharingResultCallback.invoke(Boolean.FALSE);
                    break;
                } else {
                    // Clipboard text prefers url, then title, then description, then empty; the
                    // clip label is the title or share.
                    String str5 = str3 != null ? str3 : str2;
                    if (str5 == null) {
                        str5 = str != null ? str : "";
                    }
                    Object systemService = topActivity2.getSystemService("clipboard");
                    // getClass throws if getSystemService returns null, before any result is
                    // reported.
                    systemService.getClass();
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(str2 != null ? str2 : "share", str5));
                    sharingResultCallback.invoke(Boolean.TRUE);
                    break;
                }
            // Reached by targets other than system and pasteboard, such as sms.
            default:
                // When activityHolder yields null the result is false; otherwise the target is not
                // implemented and the call throws without invoking the callback.
                if (SharingCenter.activityHolder.getValue() == null) {
                    shareTarget2.toString();
                    logger.getClass();
                    sharingResultCallback.invoke(Boolean.FALSE);
                    break;
                } else {
                    throw new NotImplementedError("An operation is not implemented.");
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the uri to attach for a url string, or null to attach nothing.
     */
    private static Uri externalUri(Activity activity, String value) {
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();
        // Scheme matching ignores case; a url with no scheme or any other scheme skips both checks
        // and is returned as parsed.
        if ("content".equalsIgnoreCase(scheme)) {
            String authority = uri.getAuthority();
            if (authority == null) {
                return null;
            }
            // A content uri is refused only when its authority resolves to a provider in this
            // app's own package; an authority that resolves to nothing is returned as is.
            ProviderInfo info = activity.getPackageManager().resolveContentProvider(authority, 0);
            if (info != null && activity.getPackageName().equals(info.packageName)) {
                return null;
            }
            return uri;
        }
        if ("file".equalsIgnoreCase(scheme)) {
            String path = uri.getPath();
            if (path == null) {
                return null;
            }
            try {
                String canonical = new File(path).getCanonicalPath();
                String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
                // Appending the separator keeps /data/user/0/pkgx from matching the prefix
                // /data/user/0/pkg.
                if (canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator)) {
                    return null;
                }
            } catch (IOException e) {
                // If either path cannot be canonicalized, the url is refused.
                return null;
            }
        }
        return uri;
    }
}
