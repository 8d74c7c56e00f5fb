/*
 * Packs many unrelated single-argument handlers behind one Function1 type: the int id given at
 * construction picks which branch runs on each invoke. The branches cover interceptor filtering,
 * share-target support checks, toasts, mini-app fragment routing, theme switching, JavaScript
 * callback replies carrying device network facts, and haptic feedback. Every branch casts the
 * argument to the type it expects. Results are Unit, a Boolean, a FragmentResult, or null for an
 * unknown haptic style. Ids with no branch throw.
 */
package androidx.compose.runtime.snapshots;

import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import app.network2.LoggingInterceptor;
import app.services.ServiceRegistry;
import com.cyreno.webappkit.plugins.HapticStyle;
import errors.ErrorReporter;
import kotlin.Lazy;
import android.telephony.TelephonyManager;
import androidx.core.content.ContextCompat;
import android.os.Bundle;

import com.dravatro.kit.social.ShareTarget;
import com.dravatro.kit.social.SharingCenter;
import bridge.model.JsCallback;
import com.cyreno.webappkit.plugins.NetworkState;
import device.DeviceInfo;
import device.NetworkType;
import kotlinx.serialization.internal.EnumSerializer;

import java.net.InetAddress;
import java.net.NetworkInterface;
import com.cyreno.atom.ui.routes.MiniAppRoute;
import com.cyreno.atom.webkit.plugins.ToastRequest;
import com.cyreno.atom.webkit.plugins.ToastType;
import com.zalledex.beebook.jscore.WebPluginRegistrar;
import com.cyreno.webappkit.WebAppFragment;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import presentation.FragmentResult;
import toast.ToastPresenter;
import theme.ThemeManager;
import theme.ThemeMode;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.Interceptor;

public final class a_2 implements Function1<Object, Object> {
    /**
     * Selects the branch of invoke and is fixed at construction, so one instance always runs the
     * same handler.
     */
    public final int a;

    /**
     * The first argument is not stored; both constructors only record the id.
     */
    public a_2(Object ignored, int id) {
        this.a = id;
    }

    public a_2(int id) {
        this.a = id;
    }

    @Override
    public final Object invoke(Object argument) {
        // Every branch casts argument to its own type, so passing the wrong kind of value for the
        // id fails with ClassCastException.
        switch (this.a) {
            case 5:
                Interceptor interceptor = (Interceptor) argument;
                // Yields a boxed Boolean, true only when the interceptor is a LoggingInterceptor
                // or a subclass of it, so the instance can act as a predicate over interceptors.
                return Boolean.valueOf(interceptor instanceof LoggingInterceptor);
            case 10:
                ShareTarget target = (ShareTarget) argument;
                SharingCenter.INSTANCE.getClass();
                boolean supported = true;
                // System, pasteboard and sms targets always report true. Any other target reports
                // false while the activity holder value is null. Once it is present, the target is
                // not implemented and the call throws.
                switch (target) {
                    case system:
                    case pasteboard:
                    case sms:
                        break;
                    default:
                        if (SharingCenter.activityHolder.getValue() == null) {
                            supported = false;
                            break;
                        }
                        throw new kotlin.NotImplementedError("An operation is not implemented.");
                }
                return Boolean.valueOf(supported);
            case 11:
                ToastRequest toastRequest = (ToastRequest) argument;
                ToastType level = toastRequest.level;
                // A request without a level falls back to INFO before being mapped to the
                // presenter's level.
                if (level == null) {
                    level = ToastType.INFO;
                }
                String icon = toastRequest.icon;
                String message = toastRequest.message;
                // With no icon the toast shows text only; otherwise the icon string first goes
                // through WebPluginRegistrar.decodeBase64Bitmap and the result is shown with the
                // message.
                if (icon == null) {
                    ToastPresenter.showWithDefaults(ToastPresenter.INSTANCE, message, null, WebPluginRegistrar.toToastLevel(level), null, null, 56);
                } else {
                    ToastPresenter.showWithDefaults(ToastPresenter.INSTANCE, message, WebPluginRegistrar.decodeBase64Bitmap(icon), WebPluginRegistrar.toToastLevel(level), null, null, 56);
                }
                return Unit.INSTANCE;
            case 12:
                // Handled exactly like id 11: INFO as the default level, an optional decoded icon,
                // and a Unit result.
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
                // The route travels as a parcelable under webapp.configuration, and its
                // hide-capsule flag is copied separately under capsule_hidden; the result pairs
                // these arguments with the WebAppFragment class.
                Bundle bundle = new Bundle();
                bundle.putParcelable("webapp.configuration", routeConfig);
                bundle.putBoolean("capsule_hidden", routeConfig.getHideCapsule());
                return new FragmentResult(orCreateKotlinClass, bundle);
            case 14:
                String rawValue = (String) argument;
                ThemeManager styleManager = ThemeManager.INSTANCE;
                ThemeMode style = ThemeMode.fromRawValue(rawValue);
                styleManager.getClass();
                MutableStateFlow styleState = styleManager.getPreferences().getThemeMode();
                // Only a changed mode is written: the store is updated first, then the state flow,
                // so collectors see the new value only after it has been stored. Setting the
                // current mode again does nothing.
                if (styleState.getValue() != style) {
                    ThemeManager.getStore().putString(style.getRawValue(), "com.cyreno.appearance.interfaceStyle");
                    styleState.setValue(style);
                }
                return Unit.INSTANCE;
            case 15:
                JsCallback respond = (JsCallback) argument;
                // Replies with a one-element list holding an empty string, serialised with the
                // String serializer.
                respond.dispatch(Collections.singletonList(""), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
                return Unit.INSTANCE;
            case 17:
                JsCallback respond2 = (JsCallback) argument;
                DeviceInfo.INSTANCE.getClass();
                // first non-loopback address without ':' (IPv4), else empty
                String str = "";
                // Any exception while listing interfaces or addresses is swallowed, which leaves
                // the empty string as the reply.
                try {
                    Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                    search:
                    while (interfaces.hasNext()) {
                        Iterator addresses = Collections.list(((NetworkInterface) interfaces.next()).getInetAddresses()).iterator();
                        while (addresses.hasNext()) {
                            InetAddress inetAddress = (InetAddress) addresses.next();
                            if (!inetAddress.isLoopbackAddress()) {
                                String hostAddress = inetAddress.getHostAddress();
                                if (hostAddress != null && hostAddress.indexOf(':') < 0) {
                                    str = hostAddress;
                                    break search;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                respond2.dispatch(Collections.singletonList(str), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
                return Unit.INSTANCE;
            case 18:
                JsCallback respond3 = (JsCallback) argument;
                DeviceInfo.INSTANCE.getClass();
                // The single network type is sent with an EnumSerializer built from its serial
                // name and every NetworkType constant.
                List networkTypes = Collections.singletonList(DeviceInfo.networkType());
                NetworkType[] values = NetworkType.values();
                respond3.dispatch(networkTypes, new EnumSerializer("com.cyreno.atom.core.device.NetworkType", values));
                return Unit.INSTANCE;
            case 19:
                JsCallback respond4 = (JsCallback) argument;
                DeviceInfo.INSTANCE.getClass();
                Object systemService = DeviceInfo.appContext().getSystemService("wifi");
                // Reports only whether Wi-Fi is switched on, wrapped in a NetworkState; the cast
                // expects the wifi system service to be present.
                respond4.dispatch(Collections.singletonList(new NetworkState(((WifiManager) systemService).isWifiEnabled())), NetworkState.Companion.serializer());
                return Unit.INSTANCE;
            case 20:
                JsCallback respond5 = (JsCallback) argument;
                DeviceInfo.INSTANCE.getClass();
                Object systemService2 = DeviceInfo.appContext().getSystemService("phone");
                TelephonyManager telephonyManager = (TelephonyManager) systemService2;
                // checkSelfPermission returns 0 when the permission is granted, so without
                // ACCESS_NETWORK_STATE the reply is false and isDataEnabled is never called.
                boolean dataEnabled = ContextCompat.checkSelfPermission(DeviceInfo.appContext(), "android.permission.ACCESS_NETWORK_STATE") != 0 ? false
                        : telephonyManager.isDataEnabled();
                respond5.dispatch(Collections.singletonList(new NetworkState(dataEnabled)), NetworkState.Companion.serializer());
                return Unit.INSTANCE;
            case 21:
                JsCallback respond6 = (JsCallback) argument;
                return Unit.INSTANCE;
            case 22:
                HapticStyle hapticStyle = (HapticStyle) argument;
                // VibratorManager exists from API 31 onward; on older devices nothing vibrates and
                // the call still returns Unit.
                if (Build.VERSION.SDK_INT >= 31) {
                    ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                    int amplitude = 5;
                    HapticStyle feedbackStyle;
                    switch (hapticStyle) {
                        case LIGHT:
                            feedbackStyle = HapticStyle.LIGHT;
                            break;
                        case MEDIUM:
                            feedbackStyle = HapticStyle.MEDIUM;
                            break;
                        case HEAVY:
                            feedbackStyle = HapticStyle.HEAVY;
                            break;
                        case SOFT:
                            feedbackStyle = HapticStyle.SOFT;
                            break;
                        case RIGID:
                            feedbackStyle = HapticStyle.RIGID;
                            break;
                        // A style outside the five listed calls ErrorReporter.report and returns
                        // null instead of Unit, before any vibrator lookup.
                        default:
                            ErrorReporter.report();
                            return null;
                    }
                    serviceRegistry.getClass();
                    Lazy lazyService = ServiceRegistry.lazyService;
                    VibratorManager vibratorManager = (VibratorManager) lazyService.getValue();
                    // If the manager is missing, the default vibrator is null, or the device has
                    // no vibrator, nothing happens and Unit is returned.
                    if (vibratorManager != null) {
                        Vibrator defaultVibrator = vibratorManager.getDefaultVibrator();
                        if (defaultVibrator != null && defaultVibrator.hasVibrator()) {
                            VibratorManager currentManager = (VibratorManager) lazyService.getValue();
                            if (currentManager != null) {
                                Vibrator vibrator = currentManager.getDefaultVibrator();
                                if (vibrator != null) {
                                    // Amplitudes are LIGHT 2, MEDIUM DEFAULT_AMPLITUDE, HEAVY the
                                    // initial 5, SOFT -1 (the same value as DEFAULT_AMPLITUDE) and
                                    // RIGID 1; every style then plays a single 10 ms pulse.
                                    switch (feedbackStyle) {
                                        case LIGHT:
                                            amplitude = 2;
                                            break;
                                        case MEDIUM:
                                            amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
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
                                            ErrorReporter.report();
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
            // The other cases (0-4, 6-9, 16, 24 and the default in the first commit) reach classes
            // that do not compile yet; they come back with them (a_2.2.java holds the first-commit form).
            default:
                // Ids without a branch fail only when invoked, not at construction; for example,
                // id 7 throws IllegalArgumentException with the message "id 7".
                throw new IllegalArgumentException("id " + this.a);
        }
    }
}
