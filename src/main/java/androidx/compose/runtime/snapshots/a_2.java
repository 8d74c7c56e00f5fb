package androidx.compose.runtime.snapshots;

import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.telephony.TelephonyManager;

import adapters.AdapterRegistry;

import appearance.InterfaceStyle;
import appearance.InterfaceStyleManager;
import appearance.InterfaceStyles;

import bridge.model.JsCallback;

import collections.ListBuilder;

import com.zalledex.beebook.jscore.WebPluginRegistrar;
import com.dravatro.kit.audio.SoundPoolHolder;
import com.dravatro.kit.social.ShareTarget;
import com.dravatro.kit.social.SharingCenter;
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

import webapp.PartRequest;
import webapp.SourceType;
import webapp.WebAppManifest;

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

/**
 * Each instance runs one callback picked by the id passed to the constructor. Ids 0 to 28 have
 * their own case, and any other id, negative included, falls to the default branch.
 */
public final class a_2 implements Callback1 {
    public final int a;

    public a_2(Object ignored, int id) {
        this.a = id;
    }

    public a_2(int id) {
        this.a = id;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 0:
                // notify every registered observer
                synchronized (s_2.c) {
                    // The lock stays held while every observer runs, so a slow observer delays any
                    // other code that synchronizes on the same object.
                    List observers = (List) s_2.i;
                    int size = observers.size();
                    // The size is read once before the loop, so observers must not add to or
                    // remove from this list while it is being walked.
                    for (int index = 0; index < size; index++) {
                        ((Callback1) observers.get(index)).invoke(argument);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                p_2 it = (p_2) argument;
                return Unit.INSTANCE;
            case 2:
                throw new NotImplementedError(null, 1, null);
            case 3:
                SqliteStatement stepStatement = (SqliteStatement) argument;
                // Returns the result of a single step, without reading any column.
                return Boolean.valueOf(stepStatement.step());
            case 4:
                SqliteStatement idStatement = (SqliteStatement) argument;
                ListBuilder builder = new ListBuilder();
                while (idStatement.step()) {
                    // The long column is narrowed to int, so values above Integer.MAX_VALUE wrap.
                    // For example, 4294967297 becomes 1.
                    builder.add(Integer.valueOf((int) idStatement.getLong(0)));
                }
                return builder.build();
            case 5:
                s0_2 interceptor = (s0_2) argument;
                // Used as a predicate that matches only LoggingInterceptor instances.
                return Boolean.valueOf(interceptor instanceof LoggingInterceptor);
            case 6:
                KClass kclass = (KClass) argument;
                Serializer serializerOrNull = PaymentUtils.serializerOrNull(kclass);
                // A class with a serializer returns it. An interface without one gets a KClassKey
                // for lookup by class. Any other class without a serializer yields null.
                return (serializerOrNull != null || !ClassMapping.javaClassOf(kclass).isInterface()) ? serializerOrNull : new KClassKey(kclass);
            case 7:
                KClass kclass2 = (KClass) argument;
                Serializer serializerOrNull2 = PaymentUtils.serializerOrNull(kclass2);
                // Resolves the serializer the same way as case 6, and only a non-null result goes
                // through AdapterFactories.toNullable.
                if (serializerOrNull2 == null && ClassMapping.javaClassOf(kclass2).isInterface()) {
                    serializerOrNull2 = new KClassKey(kclass2);
                }
                if (serializerOrNull2 != null) {
                    return AdapterFactories.toNullable(serializerOrNull2);
                }
                return null;
            case 8:
                Byte octet = (Byte) argument;
                octet.byteValue();
                // A negative byte prints as its unsigned two-digit hex form, so (byte) -1 gives
                // "ff" and 10 gives "0a".
                return String.format("%02x", Arrays.copyOf(new Object[]{octet}, 1));
            case 9:
                Integer num = (Integer) argument;
                if (num != null) {
                    SoundPoolHolder.INSTANCE.getClass();
                    ((SoundPool) SoundPoolHolder.soundPool.getValue()).play(num.intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
                }
                return Unit.INSTANCE;
            case 10:
                ShareTarget target = (ShareTarget) argument;
                SharingCenter.INSTANCE.getClass();
                boolean supported = true;
                // System, pasteboard and sms targets always report true. Any other target reports
                // false while the API client value is null. Once the client is present, it calls
                // AdapterRegistry.onUnhandled and returns null, not a Boolean.
                switch (target) {
                    case system:
                    case pasteboard:
                    case sms:
                        break;
                    default:
                        if (SharingCenter.apiClient.getValue() == null) {
                            supported = false;
                            break;
                        }
                        AdapterRegistry.onUnhandled();
                        return null;
                }
                return Boolean.valueOf(supported);
            case 11:
                ToastRequest toastRequest = (ToastRequest) argument;
                ToastType level = toastRequest.level;
                // A request without a level is shown as INFO.
                if (level == null) {
                    level = ToastType.INFO;
                }
                String icon = toastRequest.icon;
                String message = toastRequest.message;
                // Without an icon, no bitmap is decoded. Otherwise the icon text goes through
                // decodeBase64Bitmap before the toast is shown.
                if (icon == null) {
                    ToastPresenter.showWithDefaults(ToastPresenter.INSTANCE, message, null, WebPluginRegistrar.toToastLevel(level), null, null, 56);
                } else {
                    ToastPresenter.showWithDefaults(ToastPresenter.INSTANCE, message, WebPluginRegistrar.decodeBase64Bitmap(icon), WebPluginRegistrar.toToastLevel(level), null, null, 56);
                }
                return Unit.INSTANCE;
            case 12:
                // Behaves exactly like case 11.
                ToastRequest toastRequest2 = (ToastRequest) argument;
                ToastType level2 = toastRequest2.level;
                if (level2 == null) {
                    level2 = ToastType.INFO;
                }
                String icon2 = toastRequest2.icon;
                String message2 = toastRequest2.message;
                if (icon2 == null) {
                    ToastPresenter.showWithDefaults(ToastPresenter.INSTANCE, message2, null, WebPluginRegistrar.toToastLevel(level2), null, null, 56);
                } else {
                    ToastPresenter.showWithDefaults(ToastPresenter.INSTANCE, message2, WebPluginRegistrar.decodeBase64Bitmap(icon2), WebPluginRegistrar.toToastLevel(level2), null, null, 56);
                }
                return Unit.INSTANCE;
            case 13:
                MiniAppRoute routeConfig = (MiniAppRoute) argument;
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(WebAppFragment.class);
                Bundle bundle = new Bundle();
                // The route is stored whole under "webapp.configuration", and its hide-capsule
                // flag is copied separately under "capsule_hidden".
                bundle.putParcelable("webapp.configuration", routeConfig);
                bundle.putBoolean("capsule_hidden", routeConfig.getHideCapsule());
                return new FragmentResult(orCreateKotlinClass, bundle);
            case 14:
                String rawValue = (String) argument;
                InterfaceStyleManager styleManager = InterfaceStyleManager.INSTANCE;
                InterfaceStyle.Companion.getClass();
                InterfaceStyle style = InterfaceStyles.fromRawValue(rawValue);
                styleManager.getClass();
                z0_2 styleState = InterfaceStyleManager.styleState;
                // Setting the style already in effect writes nothing and emits nothing.
                if (styleState.getValue() != style) {
                    KeyValueStore.Companion.getClass();
                    // The stored value is written before the state changes, so observers of the
                    // state never see a style that is not yet persisted.
                    KeyValueStore.shared.put(style.getRawValue(), "com.cyreno.appearance.interfaceStyle");
                    styleState.k(null, style);
                }
                return Unit.INSTANCE;
            case 15:
                JsCallback respond = (JsCallback) argument;
                respond.reply(ListUtils2.listOf(new String[]{""}), StringKeys.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                Map.Entry entry = (Map.Entry) argument;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Produces "key=value", so an entry a to 1 gives "a=1", and null parts print as
                // "null".
                return key + "=" + value;
            case 17:
                JsCallback respond2 = (JsCallback) argument;
                DeviceInfo.INSTANCE.getClass();
                // first non-loopback address without ':' (IPv4), else empty
                String str = "";
                // Any exception, including the NullPointerException from Collections.list when no
                // interfaces are returned, leaves the empty result, so the caller always gets a
                // reply.
                try {
                    Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                    search:
                    while (interfaces.hasNext()) {
                        // The first qualifying address in enumeration order wins, and later
                        // interfaces are never examined.
                        Iterator addresses = Collections.list(((NetworkInterface) interfaces.next()).getInetAddresses()).iterator();
                        while (addresses.hasNext()) {
                            InetAddress inetAddress = (InetAddress) addresses.next();
                            if (!inetAddress.isLoopbackAddress()) {
                                String hostAddress = inetAddress.getHostAddress();
                                if (hostAddress != null && v_2.M(hostAddress, ':', 0, 6) < 0) {
                                    str = hostAddress;
                                    break search;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                respond2.reply(ListUtils2.listOf(new String[]{str}), StringKeys.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                JsCallback respond3 = (JsCallback) argument;
                DeviceInfo.INSTANCE.getClass();
                // Replies with the current type and passes every NetworkType constant in the
                // descriptor.
                List networkTypes = ListUtils2.listOf(new NetworkType[]{DeviceInfo.networkType()});
                NetworkType[] values = NetworkType.values();
                respond3.reply(networkTypes, new ObjectDescriptor("com.cyreno.atom.core.device.NetworkType", values));
                return Unit.INSTANCE;
            case 19:
                JsCallback respond4 = (JsCallback) argument;
                DeviceInfo.INSTANCE.getClass();
                Object systemService = DeviceInfo.appContext().getSystemService("wifi");
                // Reports only whether Wi-Fi is enabled, not whether it is connected.
                respond4.reply(ListUtils2.listOf(new NetworkState[]{new NetworkState(((WifiManager) systemService).isWifiEnabled())}), NetworkState.Companion.serializer());
                return Unit.INSTANCE;
            case 20:
                JsCallback respond5 = (JsCallback) argument;
                DeviceInfo.INSTANCE.getClass();
                Object systemService2 = DeviceInfo.appContext().getSystemService("phone");
                TelephonyManager telephonyManager = (TelephonyManager) systemService2;
                // When the permission check returns anything but 0, telephony is never queried and
                // the reply is false.
                boolean dataEnabled = Permissions.check(DeviceInfo.appContext(), "android.permission.ACCESS_NETWORK_STATE") != 0 ? false
                        : telephonyManager.isDataEnabled();
                respond5.reply(ListUtils2.listOf(new NetworkState[]{new NetworkState(dataEnabled)}), NetworkState.Companion.serializer());
                return Unit.INSTANCE;
            case 21:
                JsCallback respond6 = (JsCallback) argument;
                return Unit.INSTANCE;
            case 22:
                HapticStyle hapticStyle = (HapticStyle) argument;
                // Below API 31 this does nothing, since VibratorManager only exists from that
                // level. Without a vibrator manager or a default vibrator it is also a silent
                // no-op.
                if (Build.VERSION.SDK_INT >= 31) {
                    ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                    int amplitude = 5;
                    HapticFeedbackStyle feedbackStyle;
                    switch (hapticStyle) {
                        case LIGHT:
                            feedbackStyle = HapticFeedbackStyle.LIGHT;
                            break;
                        case MEDIUM:
                            feedbackStyle = HapticFeedbackStyle.MEDIUM;
                            break;
                        case HEAVY:
                            feedbackStyle = HapticFeedbackStyle.HEAVY;
                            break;
                        case SOFT:
                            feedbackStyle = HapticFeedbackStyle.SOFT;
                            break;
                        case RIGID:
                            feedbackStyle = HapticFeedbackStyle.RIGID;
                            break;
                        // A style outside the five listed calls BranchErrors.noMatch and returns
                        // null instead of Unit, before any vibrator lookup.
                        default:
                            BranchErrors.noMatch();
                            return null;
                    }
                    serviceRegistry.getClass();
                    LazyValue lazyService = ServiceRegistry.lazyService;
                    VibratorManager vibratorManager = (VibratorManager) lazyService.getValue();
                    if (vibratorManager != null) {
                        Vibrator defaultVibrator = vibratorManager.getDefaultVibrator();
                        if (defaultVibrator != null && defaultVibrator.hasVibrator()) {
                            VibratorManager currentManager = (VibratorManager) lazyService.getValue();
                            if (currentManager != null) {
                                Vibrator vibrator = currentManager.getDefaultVibrator();
                                if (vibrator != null) {
                                    // The pulse is always 10 ms long. HEAVY keeps the starting
                                    // amplitude of 5, and the other styles overwrite it here.
                                    switch (feedbackStyle) {
                                        case LIGHT:
                                            amplitude = 2;
                                            break;
                                        case MEDIUM:
                                            amplitude = 0;
                                            break;
                                        case HEAVY:
                                            break;
                                        case SOFT:
                                            amplitude = -1;
                                            break;
                                        case RIGID:
                                            amplitude = 1;
                                            break;
                                        default:
                                            BranchErrors.noMatch();
                                            return null;
                                    }
                                    vibrator.vibrate(VibrationEffect.createOneShot(10L, amplitude));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 23:
                JsCallback respond7 = (JsCallback) argument;
                return Unit.INSTANCE;
            case 24:
                Pair pair = (Pair) argument;
                Object first = pair.getFirst();
                Object second = pair.getSecond();
                // Produces "first: second", so the pair (x, 2) gives "x: 2".
                return first + ": " + second;
            case 25:
                SqliteConnection connection = (SqliteConnection) argument;
                SqliteStatement statement = connection.prepare("select * from WEBAPP");
                // The finally block closes the statement even when a row throws below.
                try {
                    // Column positions are resolved once by name, so the loop does not depend on
                    // the table's column order.
                    int bundleIdentifierIndex = androidx.room.util.a_2.b(statement, "bundleIdentifier");
                    int nameIndex = androidx.room.util.a_2.b(statement, "name");
                    int versionIndex = androidx.room.util.a_2.b(statement, "version");
                    int iconIndex = androidx.room.util.a_2.b(statement, "icon");
                    int descriptionIndex = androidx.room.util.a_2.b(statement, "description");
                    int filenameIndex = androidx.room.util.a_2.b(statement, "filename");
                    int checksumIndex = androidx.room.util.a_2.b(statement, "checksum");
                    int orientationIndex = androidx.room.util.a_2.b(statement, "orientation");
                    int sourceTypeIndex = androidx.room.util.a_2.b(statement, "sourceType");
                    int partsIndex = androidx.room.util.a_2.b(statement, "parts");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        String bundleIdentifier = statement.getText(bundleIdentifierIndex);
                        LocalizedString name = LocalizedStringConverter.toLocalizedString(statement.isNull(nameIndex) ? null : statement.getText(nameIndex));
                        // One row with a null or unconvertible name aborts the whole read, and no
                        // partial list is returned.
                        if (name == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                        }
                        String version = statement.getText(versionIndex);
                        String iconPath = statement.getText(iconIndex);
                        LocalizedString description = LocalizedStringConverter.toLocalizedString(statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex));
                        if (description == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                        }
                        String filename = statement.getText(filenameIndex);
                        String checksum = statement.getText(checksumIndex);
                        String orientation = statement.isNull(orientationIndex) ? null : statement.getText(orientationIndex);
                        Integer sourceTypeValue = statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex));
                        // 1 = official, 3 = third party, anything else unknown
                        SourceType sourceType = sourceTypeValue == null || sourceTypeValue.intValue() != 1
                                ? sourceTypeValue == null || sourceTypeValue.intValue() != 3 ? null : SourceType.THIRD_PARTY
                                : SourceType.OFFICIAL;
                        // A null parts column is passed to decodeList as null, not as an empty
                        // string.
                        List parts = DeviceIdProvider.decodeList(statement.isNull(partsIndex) ? null : statement.getText(partsIndex));
                        arrayList.add(new PartRequest(bundleIdentifier, name, version, iconPath, description, filename, checksum, orientation, sourceType, parts));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            case 26:
                SqliteConnection connection2 = (SqliteConnection) argument;
                SqliteStatement statement2 = connection2.prepare("select * from WEBAPP");
                // Same query, mapping and close-on-failure rules as case 25.
                try {
                    int bundleIdentifierIndex2 = androidx.room.util.a_2.b(statement2, "bundleIdentifier");
                    int nameIndex2 = androidx.room.util.a_2.b(statement2, "name");
                    int versionIndex2 = androidx.room.util.a_2.b(statement2, "version");
                    int iconIndex2 = androidx.room.util.a_2.b(statement2, "icon");
                    int descriptionIndex2 = androidx.room.util.a_2.b(statement2, "description");
                    int filenameIndex2 = androidx.room.util.a_2.b(statement2, "filename");
                    int checksumIndex2 = androidx.room.util.a_2.b(statement2, "checksum");
                    int orientationIndex2 = androidx.room.util.a_2.b(statement2, "orientation");
                    int sourceTypeIndex2 = androidx.room.util.a_2.b(statement2, "sourceType");
                    int partsIndex2 = androidx.room.util.a_2.b(statement2, "parts");
                    ArrayList arrayList2 = new ArrayList();
                    while (statement2.step()) {
                        String bundleIdentifier2 = statement2.getText(bundleIdentifierIndex2);
                        LocalizedString name2 = LocalizedStringConverter.toLocalizedString(statement2.isNull(nameIndex2) ? null : statement2.getText(nameIndex2));
                        if (name2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                        }
                        String version2 = statement2.getText(versionIndex2);
                        String iconPath2 = statement2.getText(iconIndex2);
                        LocalizedString description2 = LocalizedStringConverter.toLocalizedString(statement2.isNull(descriptionIndex2) ? null : statement2.getText(descriptionIndex2));
                        if (description2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                        }
                        String filename2 = statement2.getText(filenameIndex2);
                        String checksum2 = statement2.getText(checksumIndex2);
                        String orientation2 = statement2.isNull(orientationIndex2) ? null : statement2.getText(orientationIndex2);
                        Integer sourceTypeValue2 = statement2.isNull(sourceTypeIndex2) ? null : Integer.valueOf((int) statement2.getLong(sourceTypeIndex2));
                        // 1 = official, 3 = third party, anything else unknown
                        SourceType sourceType2 = sourceTypeValue2 == null || sourceTypeValue2.intValue() != 1
                                ? sourceTypeValue2 == null || sourceTypeValue2.intValue() != 3 ? null : SourceType.THIRD_PARTY
                                : SourceType.OFFICIAL;
                        List parts2 = DeviceIdProvider.decodeList(statement2.isNull(partsIndex2) ? null : statement2.getText(partsIndex2));
                        arrayList2.add(new PartRequest(bundleIdentifier2, name2, version2, iconPath2, description2, filename2, checksum2, orientation2, sourceType2, parts2));
                    }
                    return arrayList2;
                } finally {
                    statement2.close();
                }
            case 27:
                SqliteConnection connection3 = (SqliteConnection) argument;
                SqliteStatement statement3 = connection3.prepare("select * from WEBAPPMANIFEST");
                // The statement is closed in finally, even when a row fails the non-null checks.
                try {
                    int bundleIdentifierIndex3 = androidx.room.util.a_2.b(statement3, "bundleIdentifier");
                    int nameIndex3 = androidx.room.util.a_2.b(statement3, "name");
                    int versionIndex3 = androidx.room.util.a_2.b(statement3, "version");
                    int iconIndex3 = androidx.room.util.a_2.b(statement3, "icon");
                    int descriptionIndex3 = androidx.room.util.a_2.b(statement3, "description");
                    int checksumIndex3 = androidx.room.util.a_2.b(statement3, "checksum");
                    int orientationIndex3 = androidx.room.util.a_2.b(statement3, "orientation");
                    ArrayList arrayList3 = new ArrayList();
                    while (statement3.step()) {
                        String bundleIdentifier3 = statement3.getText(bundleIdentifierIndex3);
                        String rawName3 = statement3.isNull(nameIndex3) ? null : statement3.getText(nameIndex3);
                        LocalizedString name3 = LocalizedStringConverter.toLocalizedString(rawName3);
                        // A null or unconvertible name or description aborts the read, while
                        // checksum and orientation may be null per row.
                        if (name3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                        }
                        String version3 = statement3.getText(versionIndex3);
                        String iconPath3 = statement3.getText(iconIndex3);
                        String rawDescription3 = statement3.isNull(descriptionIndex3) ? null : statement3.getText(descriptionIndex3);
                        LocalizedString description3 = LocalizedStringConverter.toLocalizedString(rawDescription3);
                        if (description3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                        }
                        arrayList3.add(new WebAppManifest(bundleIdentifier3, name3, version3, iconPath3, description3, statement3.isNull(checksumIndex3) ? null : statement3.getText(checksumIndex3), statement3.isNull(orientationIndex3) ? null : statement3.getText(orientationIndex3)));
                    }
                    return arrayList3;
                } finally {
                    statement3.close();
                }
            case 28:
                SqliteConnection connection4 = (SqliteConnection) argument;
                SqliteStatement statement4 = connection4.prepare("select * from WEBAPPMANIFEST");
                // Same query, mapping and close-on-failure rules as case 27.
                try {
                    int bundleIdentifierIndex4 = androidx.room.util.a_2.b(statement4, "bundleIdentifier");
                    int nameIndex4 = androidx.room.util.a_2.b(statement4, "name");
                    int versionIndex4 = androidx.room.util.a_2.b(statement4, "version");
                    int iconIndex4 = androidx.room.util.a_2.b(statement4, "icon");
                    int descriptionIndex4 = androidx.room.util.a_2.b(statement4, "description");
                    int checksumIndex4 = androidx.room.util.a_2.b(statement4, "checksum");
                    int orientationIndex4 = androidx.room.util.a_2.b(statement4, "orientation");
                    ArrayList arrayList4 = new ArrayList();
                    while (statement4.step()) {
                        String bundleIdentifier4 = statement4.getText(bundleIdentifierIndex4);
                        String rawName4 = statement4.isNull(nameIndex4) ? null : statement4.getText(nameIndex4);
                        LocalizedString name4 = LocalizedStringConverter.toLocalizedString(rawName4);
                        if (name4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                        }
                        String version4 = statement4.getText(versionIndex4);
                        String iconPath4 = statement4.getText(iconIndex4);
                        String rawDescription4 = statement4.isNull(descriptionIndex4) ? null : statement4.getText(descriptionIndex4);
                        LocalizedString description4 = LocalizedStringConverter.toLocalizedString(rawDescription4);
                        if (description4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.core.localization.LocalizedString', but it was NULL.");
                        }
                        arrayList4.add(new WebAppManifest(bundleIdentifier4, name4, version4, iconPath4, description4, statement4.isNull(checksumIndex4) ? null : statement4.getText(checksumIndex4), statement4.isNull(orientationIndex4) ? null : statement4.getText(orientationIndex4)));
                    }
                    return arrayList4;
                } finally {
                    statement4.close();
                }
            default:
                ModuleHolder selectModule = (ModuleHolder) argument;
                // Both flags are set together, so a module selected here is always active and
                // enabled.
                selectModule.active = true;
                selectModule.enabled = true;
                return Unit.INSTANCE;
        }
    }
}
