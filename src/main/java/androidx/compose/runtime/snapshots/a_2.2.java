/*
 * A one-argument callback whose case is picked by the int field a, covering small conversions and
 * actions. These are notifying a shared observer list, stepping SQLite statements and collecting
 * integer ids, choosing a serializer for a class, formatting a byte as hex, playing a sound,
 * joining entry or pair text, and enabling a module holder. Each case casts the argument to the
 * type it expects, so a mismatched argument fails with ClassCastException. Cases that only act
 * return Unit.INSTANCE.
 */
package androidx.compose.runtime.snapshots;

import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.telephony.TelephonyManager;


import appearance.InterfaceStyle;
import appearance.InterfaceStyleManager;
import appearance.InterfaceStyles;

import bridge.model.JsCallback;

import collections.ListBuilder;

import com.zalledex.beebook.jscore.WebPluginRegistrar;
import com.dravatro.kit.audio.SoundPoolHolder;
import com.cyreno.atom.core.localization.LocalizedString;
import com.cyreno.atom.ui.routes.MiniAppRoute;
import com.cyreno.atom.webkit.plugins.ToastRequest;
import com.cyreno.atom.webkit.plugins.ToastType;
import com.cyreno.webappkit.WebAppFragment;
import com.cyreno.webappkit.plugins.HapticStyle;
import com.cyreno.webappkit.plugins.NetworkState;

import converters.LocalizedStringConverter;

import app.core.ObjectDescriptor;
import app.core.StringKeys;

import device.DeviceInfo;
import device.NetworkType;

import app.deviceid.DeviceIdProvider;

import errors.BranchErrors;

import functions.Callback1;

import lang.LazyValue;
import lang.NotImplementedError;
import lang.Pair;
import lang.Unit;

import app.dispatch.ListUtils2;

import modules.ModuleHolder;

import navigation.FragmentResult;

import app.network2.LoggingInterceptor;

import app.parcel.AdapterFactories;

import app.payment.PaymentUtils;

import permissions.Permissions;

import reflection.ClassMapping;

import serializers.KClassKey;
import serializers.Serializer;

import services.HapticFeedbackStyle;
import app.services.ServiceRegistry;

import sqlite.SqliteConnection;
import sqlite.SqliteStatement;

import storage.KeyValueStore;

import toast.ToastPresenter;

import entity.PartRequest;
import entity.WebAppManifest;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.v_2;

import kotlinx.coroutines.flow.z0_2;

import okhttp3.s0_2;

public final class a_2 implements Callback1 {
    // The field and the constructors are in a_2.java.

    @Override
    public final Object invoke(Object argument) {
        // A value with no matching case reaches the default case, which expects a ModuleHolder.
        switch (this.a) {
            case 0:
                // notify every registered observer
                synchronized (s_2.c) {
                    List observers = (List) s_2.i;
                    // The size is read once before the loop, so an observer added during
                    // notification is not called in this pass.
                    int size = observers.size();
                    for (int index = 0; index < size; index++) {
                        ((Callback1) observers.get(index)).invoke(argument);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // The argument is cast but not used, so a non-p_2 argument still throws
                // ClassCastException.
                p_2 it = (p_2) argument;
                return Unit.INSTANCE;
            case 2:
                throw new NotImplementedError(null, 1, null);
            case 3:
                SqliteStatement stepStatement = (SqliteStatement) argument;
                // Returns step's result boxed; the statement is not closed here.
                return Boolean.valueOf(stepStatement.step());
            case 4:
                SqliteStatement idStatement = (SqliteStatement) argument;
                ListBuilder builder = new ListBuilder();
                // Reads column 0 of every row and narrows each long to int, e.g. 4294967297
                // becomes 1; a query with no rows gives an empty list.
                while (idStatement.step()) {
                    builder.add(Integer.valueOf((int) idStatement.getLong(0)));
                }
                return builder.build();
            // Case 5 and cases 10-15, 17-23 are in a_2.java.
            case 6:
                KClass kclass = (KClass) argument;
                Serializer serializerOrNull = PaymentUtils.serializerOrNull(kclass);
                // A found serializer is returned as is. With none, an interface gets a KClassKey
                // and a concrete class gets null.
                return (serializerOrNull != null || !ClassMapping.javaClassOf(kclass).isInterface()) ? serializerOrNull : new KClassKey(kclass);
            case 7:
                KClass kclass2 = (KClass) argument;
                Serializer serializerOrNull2 = PaymentUtils.serializerOrNull(kclass2);
                // This makes the same choice as case 6, and the choice is then wrapped by
                // AdapterFactories.toNullable; a concrete class with no serializer yields null
                // without wrapping.
                if (serializerOrNull2 == null && ClassMapping.javaClassOf(kclass2).isInterface()) {
                    serializerOrNull2 = new KClassKey(kclass2);
                }
                if (serializerOrNull2 != null) {
                    return AdapterFactories.toNullable(serializerOrNull2);
                }
                return null;
            case 8:
                Byte octet = (Byte) argument;
                // Unboxing here makes a null argument throw NullPointerException before
                // formatting.
                octet.byteValue();
                // %02x gives two lowercase hex digits, e.g. 10 prints 0a and -1 prints ff.
                return String.format("%02x", Arrays.copyOf(new Object[]{octet}, 1));
            case 9:
                Integer num = (Integer) argument;
                // A null sound id plays nothing and still returns Unit.
                if (num != null) {
                    SoundPoolHolder.INSTANCE.getClass();
                    ((SoundPool) SoundPoolHolder.soundPool.getValue()).play(num.intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
                }
                return Unit.INSTANCE;
            case 16:
                Map.Entry entry = (Map.Entry) argument;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Concatenation writes a null key or value as the text null, e.g. a=1 or a=null.
                return key + "=" + value;
            case 24:
                Pair pair = (Pair) argument;
                Object first = pair.getFirst();
                Object second = pair.getSecond();
                // Produces first, colon, space, second, e.g. a pair of "id" and 3 gives id: 3.
                return first + ": " + second;
            default:
                ModuleHolder selectModule = (ModuleHolder) argument;
                // Only the two flags change, both to true.
                selectModule.active = true;
                selectModule.enabled = true;
                return Unit.INSTANCE;
        }
    }
}
