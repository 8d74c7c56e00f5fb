/*
 * Acts as one object for many unrelated interfaces, with an int kind choosing the behaviour where
 * methods differ. These include a media codec list, a sample stream, an id supplier, a type check,
 * and several layout and flow hooks. Codec queries pass straight to the platform's MediaCodecList,
 * while feature checks answer from fixed rules. The sample stream side is always ready, skips
 * nothing and ends at once, so a reader never gets data. Only matches and toString read kind;
 * every other method gives the same answer for every kind.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.compose.ui.input.pointer.m_2;
import androidx.compose.ui.node.e_2;
import androidx.compose.ui.node.j0_2;
import androidx.compose.ui.node.r_2;
import androidx.compose.ui.node.t1;
import androidx.compose.ui.platform.u4_2;
import androidx.core.widget.h;

import app.core.ListSerializer;
import app.core.MapSerializer;
import app.core.StringKeys;
import app.dispatch.MapUtils;
import app.extras.TypePredicate;
import app.network2.HttpMethod;
import app.network2.RequestDefinition;
import app.parcel.AdapterFactories;
import app.util2.Preconditions;

import adapter.AdapterRegistry;
import binding.BlockingServiceConnection;
import codec.CodecList;
import config.JsonHolder;
import decoder.DecoderInputBuffer;
import download.DownloadSource;
import identifier.OaidObserver;
import identifier.WorkHandler;
import identity.IdentityService;
import idmanager.IdentifierManager;
import json.JsonCodec;
import login.GuestLoginResponse;
import media.FormatHolder;
import meizu.CachedValue;
import meizu.OpenIdClient;
import meizu.QueryResult;
import modifier.ModifierNode;
import oaid.IdSupplier;
import playback.MessageTarget;
import samsung.DeviceIdService;
import samsung.DeviceIdServiceStub;
import serialization.Serializer;
import source.SampleStream;
import storage.Resettable;
import storage.SqlHelper;
import tuple.Pair;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.internal.z_2;
import kotlinx.coroutines.flow.j_2;
import kotlinx.coroutines.flow.o0_2;
import kotlinx.coroutines.flow.q0_2;

import okhttp3.e1_2;
import okhttp3.f1_2;

// rest of DeviceIdProvider (first-commit form): the interfaces of media3, compose and flow internals (left out as repeats, see README); its fields, constructors, id readers, parseSources and guest-login request stand in DeviceIdProvider.java.
/** Shared implementation whose behaviour is selected by {@link #kind}. */
public final class DeviceIdProvider implements MessageTarget, t1, m_2, u4_2, TypePredicate, CodecList,
        RequestDefinition, Resettable, IdSupplier, h, SampleStream, IdentityService, q0_2 {
    @Override
    public Boolean matches(Object value) {
        switch (kind) {
            case 16:
                // Kind 16 accepts NetworkInfo; every other kind accepts String. Both accept null.
                return value instanceof NetworkInfo || value == null;
            default:
                return value instanceof String || value == null;
        }
    }

    /**
     * Valid indices run from 0 to getCodecCount() minus one; both methods read the same platform
     * list, so they stay in step with each other.
     */
    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public int b() {
        return 16;
    }

    /**
     * Ready is reported even though there is no data, so a reader calls readData at once and meets
     * the end of the stream instead of waiting.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Nothing is buffered, so there is nothing to reset; messages of any type are likewise ignored
     * below.
     */
    @Override
    public void reset() {}

    @Override
    public void handleMessage(int messageType, Object payload) {}

    @Override
    public boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Only secure playback for video/avc is reported as supported; every other feature and
        // type gives false.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public void maybeThrowError() {}

    /**
     * With no samples there is nothing to skip, so the count is 0 for any position.
     */
    @Override
    public int skipData(long position) {
        return 0;
    }

    /**
     * Forwards all five arguments unchanged to node.v and adds no work of its own.
     */
    @Override
    public void j(j0_2 node, long position, r_2 result, int type, boolean inLayer) {
        node.v(position, result, type, inLayer);
    }

    // Always reports the end of the stream.
    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }

    /**
     * Only e_2 nodes trigger AdapterRegistry.verify; any other node passes with no effect.
     */
    @Override
    public void n(ModifierNode node) {
        if (node instanceof e_2) {
            AdapterRegistry.verify();
        }
    }

    /**
     * No feature is ever required, so this check never rules a codec out; only isFeatureSupported
     * narrows what counts as available.
     */
    @Override
    public boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    /**
     * The subscription count is not read; each call returns a new j_2 built from START and 0.
     */
    @Override
    public g_2 q(z_2 subscriptionCount) {
        o0_2 command = o0_2.START;
        return new j_2(command, 0);
    }

    /**
     * Every node is accepted, whatever its state.
     */
    @Override
    public boolean r(j0_2 node) {
        return true;
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 28:
                // Only kind 28 has its own name; all other kinds use Object.toString.
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }
}
