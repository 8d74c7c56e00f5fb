/*
 * Bundles unrelated behaviours behind one class whose instances pick a branch by kind: binder
 * access to three device-identifier services, a device report posted and awaited, a rescheduled
 * periodic timer, typeface building from font descriptors, and fixed answers for media extractor,
 * subtitle-factory and ad-video callbacks. For the identifier services, asInterface turns a
 * service binder into an interface object, and callRemote then runs transactions on it. Both must
 * use the same kind, because each kind fixes the descriptor string and the proxy class. Typefaces
 * flow from buildFontFamily through findBestFont into createTypeface. The static fields timer,
 * reportClient and MixedWrapper.sReportResult are shared by all instances.
 */
package app.runtime;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.room.h0_2;

import ads.network.MultiActionTask;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.common.collect.p2_2;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.v_2;

import support.PaymentResult;
import support.MappingFunction;

import okhttp3.x_2;

import extractor.ComposerImpl;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.WebAppRouteConfigurator;

import deviceid.AsusDidDescriptor;
import deviceid.AsusDidInterface;
import deviceid.AsusDidProxy;
import deviceid.OpenDeviceDescriptor;
import deviceid.OpenDeviceInterface;
import deviceid.SamsungDescriptor;
import deviceid.SamsungDidInterface;
import deviceid.SamsungDidProxy;
import deviceid.StateEventForwarder;

import fonts.FontInfo;

import report.ReportResult;
import report.ResourceHelper;

import app.analytics2.SdkConfig;
import app.analytics3.EventTracker;
import app.core2.MixedWrapper;
import app.lifecycle2.AppSwitchTracker;
import app.oaid.IdBinderResolver;

import scheduling.ConfigTimerTask;

// rest of CompatHelper (first-commit form): the cases whose classes do not compile yet; kind, constructors and the Nubia OAID reader stand in CompatHelper.java.
public class CompatHelper implements StreamListener, subtitles.ExtractorHost, x_2, ExtractorOutput, NativeExpressMediaListener, IdBinderResolver, identity.IdProvider, download.DownloadCallback, progress.ProgressListener {
    public static int mode = 1;
    public static String label = "";
    /**
     * Owned by restartTimer, which cancels and replaces it. It is null before the first schedule
     * and after a schedule fails.
     */
    public static Timer timer = null;
    public static boolean enabled = true;
    public static int counter = 0;
    public static CompatHelper instance = null;
    public static final CompatHelper defaultInstance = new CompatHelper(10);
    public static final CompatHelper fallbackInstance = new CompatHelper(14);
    /**
     * fetchReport dereferences this on every call, even for a null input, so it must be assigned
     * before fetchReport runs.
     */
    public static MixedWrapper reportClient;

    public static final boolean isNotClassFile(PaymentResult path) {
        PaymentResult unused = okio.internal.h.f;
        // The suffix test passes true as its third argument, and its answer is inverted: a path
        // whose b() passes the ".class" test gives false.
        return !v_2.G(path.b(), ".class", true);
    }

    @Override
    public long getDurationUs(WebAppRouteConfigurator format) {
        // Answers -1 for every format, whatever the configurator holds.
        return -1L;
    }

    /**
     * Maps each item through MappingFunction(8), puts the list under "c" and the duration under
     * "d" in a Bundle, and returns that Bundle's parcelled bytes.
     */
    public static byte[] marshallBundle(p2_2 items, long duration) {
        MappingFunction func = new MappingFunction(8);
        // Presized to the item count, because each item adds exactly one mapped entry.
        ArrayList newList = new ArrayList(items.size());
        for (Object item : items) {
            newList.add(func.apply(item));
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", newList);
        bundle.putLong("d", duration);

        // marshall copies the parcel's contents into a new array, so the parcel can be recycled
        // before the bytes are returned.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Bit 1 of i asks for bold (weight 700, else 400), and bit 2 asks for italic (slant 1, else
     * 0). Starting from font 0, a font replaces the current pick only at a strictly smaller
     * distance, so ties keep the earlier font. Example: i=3 asks for (700, italic). Over (400,
     * upright), (700, upright) and (700, italic) the distances are 5, 2 and 0, so the third font
     * wins.
     */
    public static Font findBestFont(FontFamily fontFamily, int i) {
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int styleDistance = styleDistance(fontStyle, font.getStyle());

        for (int j = 1; j < fontFamily.getSize(); ++j) {
            Font sibling = fontFamily.getFont(j);
            int distance = styleDistance(fontStyle, sibling.getStyle());
            if (distance < styleDistance) {
                styleDistance = distance;
                font = sibling;
            }
        }

        return font;
    }

    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // A slant mismatch costs 2, and each whole 100 of weight difference costs 1, using integer
        // division. So 700 italic against 400 upright costs 2+3=5, and a 50-weight gap costs
        // nothing.
        return (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2)
                + Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100;
    }

    public static Path createLine(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        // moveTo comes first so the segment starts at (x1, y1) rather than at the path's origin.
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    @Override
    public Object callRemote(Object remoteObj) throws RemoteException {
        switch (this.kind) {
            case 18: {
                AsusDidInterface asusDidInterface = (AsusDidInterface) remoteObj;
                // A null interface, which asInterface returns for a null binder, yields null
                // without a transaction.
                if (asusDidInterface == null) {
                    return null;
                }
                AsusDidProxy proxy = (AsusDidProxy) asusDidInterface;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token must match the descriptor that asInterface queried for
                    // this kind.
                    data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    proxy.remote.transact(3, data, reply, 0);
                    // readException throws any exception the service wrote back, before the string
                    // payload is read.
                    reply.readException();
                    String result = reply.readString();
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable e) {
                    // Both parcels are returned to the pool on failure as well, then the error
                    // propagates to the caller.
                    reply.recycle();
                    data.recycle();
                    throw e;
                }
            }
            case 19: {
                OpenDeviceInterface openDeviceInterface = (OpenDeviceInterface) remoteObj;
                if (openDeviceInterface == null) {
                    return null;
                }
                OpenDeviceInterface remote = openDeviceInterface;
                IBinder b = ((StateEventForwarder) remote).remote;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String udid;
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Transaction 1 answers the identifier string. Transaction 2, below, answers
                    // an int that is read as a flag.
                    b.transact(1, data, reply, 0);
                    reply.readException();
                    udid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                // The first pair of parcels was recycled in the finally block, so fresh ones are
                // obtained for the second transaction.
                data = Parcel.obtain();
                reply = Parcel.obtain();

                boolean isTrackingLimited;
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    b.transact(2, data, reply, 0);
                    reply.readException();
                    // Any nonzero int reads as true.
                    isTrackingLimited = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                // The result pairs the string from transaction 1 with the boolean from transaction
                // 2.
                return new Pair(udid, isTrackingLimited);
            }
            default: {
                SamsungDidInterface samsungInterface = (SamsungDidInterface) remoteObj;
                SamsungDidProxy proxy2 = (SamsungDidProxy) samsungInterface;
                Parcel dataSamsung = Parcel.obtain();
                Parcel replySamsung = Parcel.obtain();
                try {
                    dataSamsung.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    proxy2.remote.transact(1, dataSamsung, replySamsung, 0);
                    replySamsung.readException();
                    String result = replySamsung.readString();
                    replySamsung.recycle();
                    dataSamsung.recycle();
                    return result;
                } catch (Throwable e) {
                    replySamsung.recycle();
                    dataSamsung.recycle();
                    throw e;
                }
            }
        }
    }

    @Override
    public int getFormatSupport(androidx.media3.common.n_2 format) {
        // Reports support level 1 for every format.
        return 1;
    }

    @Override
    public SeekMap createSeekMap() {
        return new ComposerImpl(-9223372036854775807L);
    }

    @Override
    public void onSeek(long timeUs) {
    }

    @Override
    public void setSeekMap(SeekMap seekMap) {
        // This output accepts no seek map.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object asInterface(IBinder iBinder) {
        Object result = null;
        Object proxy;

        switch (this.kind) {
            case 18: {
                int sCode = AsusDidDescriptor.code;

                if (iBinder == null) {
                    proxy = null;
                } else {
                    // queryLocalInterface only finds an object living in this process. A binder
                    // from another process comes back null here and takes the proxy path.
                    IInterface existing = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    if (existing != null && existing instanceof AsusDidInterface) {
                        result = (AsusDidInterface) existing;
                    } else {
                        AsusDidProxy newProxy = new AsusDidProxy();
                        newProxy.remote = iBinder;
                        result = newProxy;
                    }
                    proxy = result;
                }

                return proxy;
            }
            case 19: {
                int oCode = OpenDeviceDescriptor.code;

                if (iBinder == null) {
                    proxy = null;
                } else {
                    IInterface existing = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    if (existing != null && existing instanceof OpenDeviceInterface) {
                        result = (OpenDeviceInterface) existing;
                    } else {
                        StateEventForwarder newStub = new StateEventForwarder();
                        newStub.remote = iBinder;
                        result = newStub;
                    }
                    proxy = result;
                }

                return proxy;
            }
            default: {
                int sCode2 = SamsungDescriptor.code;

                if (iBinder == null) {
                    proxy = null;
                } else {
                    IInterface existing = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (existing != null && existing instanceof SamsungDidInterface) {
                        result = (SamsungDidInterface) existing;
                    } else {
                        SamsungDidProxy newProxy = new SamsungDidProxy();
                        newProxy.remote = iBinder;
                        result = newProxy;
                    }
                    proxy = result;
                }

                return proxy;
            }
        }
    }

    /**
     * Copies the input into a request, starts MultiActionTask(4, client, request) on a new thread,
     * and polls the static MixedWrapper.sReportResult until it is set or the wait runs out. It
     * returns null when no response arrives, and otherwise a ReportResult filled from the
     * response.
     */
    public ReportResult fetchReport(ResourceHelper input) throws InterruptedException {
        DataReportRequest request = new DataReportRequest();
        if (input == null) {
            request = null;
        } else {
            request.os = input.os;
            request.rpcVersion = input.rpcVersion;
            // bizData carries four fixed keys taken from the input, and bizType is always "1".
            request.bizType = "1";
            request.bizData = new HashMap<>();
            request.bizData.put("apdid", input.apdid);
            request.bizData.put("apdidToken", input.apdidToken);
            request.bizData.put("umidToken", input.umidToken);
            request.bizData.put("dynamicKey", input.dynamicKey);
            request.deviceData = input.deviceData;
        }

        DataReportResult response = null;
        MixedWrapper client = reportClient;
        if (request == null) {
            client.getClass();
        } else {
            // With no secondary on the client, no thread starts and no wait happens. The method
            // then reads sReportResult as it stands.
            if (client.secondary != null) {
                // Cleared before the thread starts, so the loop waits for this call's answer
                // instead of taking an earlier one.
                MixedWrapper.sReportResult = null;
                new Thread(new MultiActionTask(4, client, request)).start();
                // Each 50 ms sleep takes 50 off the budget. After 6000 sleeps it reaches 0, which
                // still passes the >= 0 test, so the loop ends after at most 6001 sleeps, about
                // 300 s.
                int timeout = 300000;
                while (MixedWrapper.sReportResult == null && timeout >= 0) {
                    Thread.sleep(50L);
                    timeout -= 50;
                }
            }
            response = MixedWrapper.sReportResult;
        }

        ReportResult result = new ReportResult();
        result.success = false;
        result.resultCode = "";
        result.apseDegrade = "";

        // A null input or a missing response returns null, not the defaults set just above.
        if (response == null) {
            return null;
        }

        result.success = response.success;
        result.resultCode = response.resultCode;
        Map<String, String> data = response.resultData;
        if (data != null) {
            result.apdid = data.get("apdid");
            result.apdidToken = data.get("apdidToken");
            result.dynamicKey = data.get("dynamicKey");
            result.timeInterval = data.get("timeInterval");
            result.webrtcUrl = data.get("webrtcUrl");
            result.extra = "";

            String drmSwitch = data.get("drmSwitch");
            // drmSwitch is used only when j_2.l accepts it. Character 0 becomes drmSwitch and
            // character 2 becomes drmFlag: "1x0" gives "1" and "0", while a two-character value
            // sets only drmSwitch.
            if (androidx.media3.session.legacy.j_2.l(drmSwitch)) {
                if (drmSwitch.length() >= 1) {
                    result.drmSwitch = "" + drmSwitch.charAt(0);
                }
                if (drmSwitch.length() >= 3) {
                    result.drmFlag = "" + drmSwitch.charAt(2);
                }
            }
            // An absent key keeps the default "". A present key with a null value stores null.
            if (data.containsKey("apse_degrade")) {
                result.apseDegrade = data.get("apse_degrade");
            }
        }
        return result;
    }

    // SubtitleParser.Factory: No formats supported
    @Override
    public subtitles.SubtitleParser createParser(androidx.media3.common.n_2 format) {
        // No format is accepted. canParse answers false for every format, so callers that check it
        // first never get here.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean canParse(androidx.media3.common.n_2 format) {
        return false;
    }

    @Override
    public void release() {
        throw new UnsupportedOperationException();
    }

    /**
     * Cancels any running timer and ignores errors from that, then schedules ConfigTimerTask(1) on
     * a new Timer. It repeats at SdkConfig.intervalMillis, or at 60000 ms when that value is zero
     * or negative.
     */
    public synchronized void restartTimer(long initialDelay) {
        try {
            Timer currentTimer = timer;
            if (currentTimer != null) {
                currentTimer.cancel();
            }
        } catch (Throwable th) {
        }
        timer = null;
        AppSwitchTracker instance = AppSwitchTracker.INSTANCE;
        instance.getClass();
        // A new Timer is needed because a cancelled java.util.Timer cannot schedule tasks again.
        timer = new Timer();
        ConfigTimerTask task = new ConfigTimerTask(1);
        long interval = SdkConfig.intervalMillis;
        if (interval <= 0) {
            interval = 60000;
        }
        // A positive initialDelay sets the first run; otherwise the first run waits one full
        // interval. Example: initialDelay 0 with intervalMillis 0 gives a first run at 60000 ms,
        // then every 60000 ms.
        long delay = initialDelay > 0 ? initialDelay : interval;
        try {
            Timer currentTimer = timer;
            if (currentTimer != null) {
                currentTimer.schedule(task, delay, interval);
            }
        } catch (Throwable th) {
            // If scheduling throws, the new timer is cancelled and cleared, so timer never holds
            // an unscheduled Timer.
            try {
                Timer currentTimer = timer;
                if (currentTimer != null) {
                    currentTimer.cancel();
                }
            } catch (Throwable th2) {
            }
            timer = null;
            AppSwitchTracker instance2 = AppSwitchTracker.INSTANCE;
            instance2.getClass();
        }
        AppSwitchTracker instance3 = AppSwitchTracker.INSTANCE;
        instance3.getClass();
    }

    /**
     * Each list entry describes one family. Entry 0 is the primary family, and the typeface is
     * null when none of its fonts load. Later families become custom fallbacks only if at least
     * one of their fonts loads. Bits of i choose the style through findBestFont on the primary
     * family. Any Exception, including an empty list or a systemfont entry, is logged and gives
     * null.
     */
    public Typeface createTypeface(Context context, List list, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily buildFontFamily = buildFontFamily((FontInfo[]) list.get(0), contentResolver);
            if (buildFontFamily == null) {
                return null;
            } else {
                Typeface.CustomFallbackBuilder customFallbackBuilder = new Typeface.CustomFallbackBuilder(buildFontFamily);

                for (int i2 = 1; i2 < list.size(); ++i2) {
                    FontFamily buildFontFamily2 = buildFontFamily((FontInfo[]) list.get(i2), contentResolver);
                    if (buildFontFamily2 != null) {
                        customFallbackBuilder.addCustomFallback(buildFontFamily2);
                    }
                }

                FontStyle fontStyle = findBestFont(buildFontFamily, i).getStyle();
                customFallbackBuilder.setStyle(fontStyle);
                return customFallbackBuilder.build();
            }
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            return null;
        }
    }

    /**
     * The video callbacks of NativeExpressMediaListener do nothing.
     */
    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long j) {
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public extractor.PaymentResult createTrackOutput(int id, int type) {
        // This output creates no tracks for any id or type.
        throw new UnsupportedOperationException();
    }

    /**
     * Fonts that load are collected in order, and the first one starts the builder. IOExceptions
     * are logged and that font is skipped. The method returns null when no font loads.
     */
    public FontFamily buildFontFamily(FontInfo[] fontInfoArr, ContentResolver contentResolver) {
        FontFamily.Builder builder = null;
        int length = fontInfoArr.length;

        for (int i = 0; i < length; i++) {
            FontInfo fontInfo = fontInfoArr[i];
            Font font = null;
            // A "systemfont" scheme goes to getSystemFont, which throws here. The exception is not
            // caught in this method, so it reaches the caller.
            if (Objects.equals(fontInfo.uri.getScheme(), "systemfont")) {
                font = getSystemFont(fontInfo);
            } else {
                Uri uri = fontInfo.uri;
                String variationSettings = fontInfo.variationSettings;

                try {
                    // A null descriptor leaves font null, so the entry is skipped without error.
                    ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, "r", null);
                    try {
                        if (pfd != null) {
                            Font.Builder variableFont = new Font.Builder(pfd)
                                    .setWeight(fontInfo.weight)
                                    .setSlant(fontInfo.italic ? 1 : 0)
                                    .setTtcIndex(fontInfo.ttcIndex);

                            // Variation settings are applied only when non-empty. A null or ""
                            // value leaves the font's defaults.
                            if (!TextUtils.isEmpty(variationSettings)) {
                                variableFont.setFontVariationSettings(variationSettings);
                            }

                            font = variableFont.build();
                        }
                    } catch (Throwable nonFatal) {
                        // On any failure while building, the descriptor is closed before the error
                        // is rethrown. A failure in close is attached as suppressed so it does not
                        // hide the first error.
                        try {
                            pfd.close();
                        } catch (Throwable suppressed) {
                            nonFatal.addSuppressed(suppressed);
                        }
                        throw nonFatal;
                    }

                    if (pfd != null) {
                        pfd.close();
                    }
                } catch (IOException ex) {
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", ex);
                }
            }

            if (font != null) {
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            }
        }

        // A family with no loaded fonts yields null rather than an empty family.
        return builder == null ? null : builder.build();
    }

    public Font getSystemFont(FontInfo fontInfo) {
        // Every call throws, so a font list containing a systemfont entry produces no typeface.
        throw new UnsupportedOperationException("Getting font from Typeface is not supported before API31");
    }

    @Override
    public String toString() {
        // Kind 23 has a fixed name. Every other kind uses Object's default string.
        switch (this.kind) {
            case 23:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }
}
