/*
 * Lazily supplied values, one for each kind. invoke switches on kind and returns a newly built
 * object for most kinds. Among them are a WebAppPartDownloader, plugin provider objects,
 * Companion.serializer() results, values built from the enum names of photo file types, touch
 * feedback styles and service environments, a map of bundled font files and a random int. Every
 * Throwable raised while a value is built, checked ones included, leaves through rethrow
 * unchanged.
 */
package com.cyreno.webappkit.center;

import app.dispatch.d0_2;
import app.dispatch.p0_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.cyreno.webappkit.WebAppRegistry;
import com.cyreno.webappkit.plugins.EmailAttachmentSerializer;
import com.cyreno.webappkit.plugins.MediaPhoto;
import com.cyreno.webappkit.plugins.PhotoFileType;
import com.cyreno.webappkit.plugins.PluginProvider;
import com.cyreno.webappkit.plugins.TouchFeedbackRequest;
import com.cyreno.webappkit.plugins.TouchFeedbackStepSerializer;
import com.cyreno.webappkit.plugins.TouchFeedbackStyle;

import app.core.d1_2;
import app.core.h0_2;
import app.core.r1;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.v_2;

public final class SwitchProvider implements nf.a_2 {
    // The field, the constructor and rethrow are in SwitchProvider.java.

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    return new WebAppPartDownloader();
                // Kinds 1, 16, 24, 26 and the default are in SwitchProvider.java.
                case 2:
                    // Kinds 2, 3, 4, 12, 17 and 18 build identical objects, and each call makes a
                    // new one.
                    return new gg.d_2(r1.INSTANCE, 0);
                case 3:
                    return new gg.d_2(r1.INSTANCE, 0);
                case 4:
                    return new gg.d_2(r1.INSTANCE, 0);
                case 5:
                    return new gg.d_2(EmailAttachmentSerializer.INSTANCE, 0);
                case 6:
                    // Kinds 6, 7, 8 and 14 likewise build the same three-argument object on every
                    // call.
                    return new h0_2(r1.INSTANCE, r1.INSTANCE, 1);
                case 7:
                    return new h0_2(r1.INSTANCE, r1.INSTANCE, 1);
                case 8:
                    return new h0_2(r1.INSTANCE, r1.INSTANCE, 1);
                case 9:
                    return PhotoFileType.Companion.serializer();
                case 10:
                    // Like kinds 19 and 27, the name array and the all-null annotation array have
                    // equal lengths, three here and five and two there, and they are passed next
                    // to the enum's values().
                    return d1_2.e("com.cyreno.webappkit.plugins.MediaPlugin.Photo.FileType", PhotoFileType.values(),
                            new String[]{"photo", "video", "audio"}, new Annotation[][]{null, null, null});
                case 11:
                    return MediaPhoto.Companion.serializer();
                case 12:
                    return new gg.d_2(r1.INSTANCE, 0);
                case 13:
                    return new PluginProvider(1);
                case 14:
                    return new h0_2(r1.INSTANCE, r1.INSTANCE, 1);
                case 15:
                    return app.network2.ServiceEnvironment.Companion.serializer();
                case 17:
                    return new gg.d_2(r1.INSTANCE, 0);
                case 18:
                    return new gg.d_2(r1.INSTANCE, 0);
                case 19:
                    return d1_2.e("com.cyreno.webappkit.plugins.TouchFeedbackStyle", TouchFeedbackStyle.values(),
                            new String[]{"light", "medium", "heavy", "soft", "rigid"},
                            new Annotation[][]{null, null, null, null, null});
                case 20:
                    return new gg.d_2(TouchFeedbackStepSerializer.INSTANCE, 0);
                case 21:
                    return TouchFeedbackRequest.Companion.serializer();
                case 22:
                    return jd.c_2.Companion.serializer();
                case 23:
                    return new PluginProvider(0);
                case 25: {
                    // bundled font files keyed by their name without extension
                    dd.c_2.INSTANCE.getClass();
                    // An IOException from AssetManager.list leaves through the catch and rethrow
                    // unwrapped, and a null listing takes the else branch below.
                    String[] fontFiles = ((Context) dd.c_2.a.getValue()).getAssets().list("fonts");
                    Map map;
                    if (fontFiles != null) {
                        int capacity = p0_2.p(fontFiles.length);
                        // The capacity from p0_2.p is floored at 16, so a folder of two files
                        // still gets an initial capacity of 16.
                        map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                        for (String fontFile : fontFiles) {
                            // Files that yield the same key overwrite each other: the later file
                            // name wins, but it stays in the first file's insertion slot of the
                            // LinkedHashMap.
                            map.put((String) d0_2.U(v_2.e0(fontFile, new String[]{"."})), fontFile);
                        }
                    } else {
                        map = af.h0_2.INSTANCE;
                    }
                    return map;
                }
                case 27:
                    return d1_2.e("com.cyreno.networking.core.ServiceEnvironment", app.network2.ServiceEnvironment.values(),
                            new String[]{"top", "cdn"}, new Annotation[][]{null, null});
                case 28:
                    // The bound 2147418112 plus the offset 65536 equals 2^31. A draw from 0 up to
                    // the bound therefore keeps the sum inside int range, from 65536 up to
                    // Integer.MAX_VALUE.
                    return qf.e_2.Default.nextInt(2147418112) + 65536;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
