package com.dravatro.kit.permission;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import com.dravatro.kit.music.ScopedLaunchHandler;
import com.cyreno.webappkit.views.WebAppView;

import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsRequest;
import coroutines.sync.Deferred;
import app.permission.group.AlbumPermissionGroup;
import app.permission.group.BodySensorsPermission;
import permissions.CameraPermission;
import permissions.LocationPermission;
import permissions.MicrophonePermission;
import permissions.NotificationPermission;
import permissions.PhonePermission;
import app.permission.group.SmsPermissionGroup;
import pluginhost.PluginHost;
import app.core.StringKeys;
import app.webplugin.WebAppPluginProvider;

public final class PermissionRegistry implements WebAppPluginProvider {
    public final Deferred dispatcher;
    
    public PermissionRegistry() {
        this.dispatcher = new Deferred();
    }
    
    public static Permission createPermission(final String key) {
        switch (key) {
            case "notification": {
                Permission.Companion.getClass();
                return new NotificationPermission(NotificationType.INSTANCE);
            }
            case "calendarWrite": {
                return android.support.v4.media.session.c_2.e(Permission.Companion, CalendarAccess.WRITE_ONLY);
            }
            case "calendarRead": {
                return android.support.v4.media.session.c_2.e(Permission.Companion, CalendarAccess.READ_ONLY);
            }
            case "calendar": {
                return android.support.v4.media.session.c_2.e(Permission.Companion, CalendarAccess.FULL);
            }
            case "camera": {
                Permission.Companion.getClass();
                return new CameraPermission(CameraType.INSTANCE);
            }
            case "contactsWrite": {
                return androidx.media3.session.legacy.j_2.n(Permission.Companion, ContactsAccess.WRITE_ONLY);
            }
            case "contactsRead": {
                return androidx.media3.session.legacy.j_2.n(Permission.Companion, ContactsAccess.READ_ONLY);
            }
            case "contacts": {
                return androidx.media3.session.legacy.j_2.n(Permission.Companion, ContactsAccess.FULL);
            }
            case "locationAlways": {
                Permission.Companion.getClass();
                final LocationMode always = LocationMode.ALWAYS;
                always.getClass();
                return new LocationPermission(new LocationType(always));
            }
            case "location": {
                Permission.Companion.getClass();
                final LocationMode when_IN_USE = LocationMode.WHEN_IN_USE;
                when_IN_USE.getClass();
                return new LocationPermission(new LocationType(when_IN_USE));
            }
            case "sensors": {
                Permission.Companion.getClass();
                return new BodySensorsPermission(SensorsType.INSTANCE);
            }
            case "sms": {
                Permission.Companion.getClass();
                SmsType.INSTANCE.getClass();
                return new SmsPermissionGroup();
            }
            case "phone": {
                Permission.Companion.getClass();
                return new PhonePermission(PhoneType.INSTANCE);
            }
            case "photoAddingOnly": {
                Permission.Companion.getClass();
                return new AlbumPermissionGroup();
            }
            case "microphone": {
                Permission.Companion.getClass();
                return new MicrophonePermission(MicrophoneType.INSTANCE);
            }
            case "storageAudio": {
                return coil3.network.k_2.o(Permission.Companion, StorageScope.AUDIO);
            }
            case "storageImages": {
                return coil3.network.k_2.o(Permission.Companion, StorageScope.IMAGES);
            }
            case "storageVideo": {
                return coil3.network.k_2.o(Permission.Companion, StorageScope.VIDEO);
            }
            case "storage": {
                return coil3.network.k_2.o(Permission.Companion, StorageScope.ALL);
            }
            default: {
                return null;
            }
        }
    }
    
    @Override
    public final void register(final WebAppView webAppView) {
        final PermissionStatusCoroutine statusCoroutine = new PermissionStatusCoroutine(this, null);
        WebViewBridge2 statusHost = JsBridges.getJsBridge(webAppView);
        statusHost.registerAsyncPlugin("tw.permission.status", new ScopedLaunchHandler(statusHost, statusCoroutine, 12), JsRequest.Companion.serializer(StringKeys.INSTANCE, JsCallback.Companion.serializer()), 1);
        final WebViewPermissionRequest permissionRequest = new WebViewPermissionRequest(this, webAppView, null);
        WebViewBridge2 requestHost = JsBridges.getJsBridge(webAppView);
        requestHost.registerAsyncPlugin("tw.permission.request", new ScopedLaunchHandler(requestHost, permissionRequest, 13), JsRequest.Companion.serializer(StringKeys.INSTANCE, JsCallback.Companion.serializer()), 1);
        final PermissionCheckCoroutine checkCoroutine = new PermissionCheckCoroutine(this, webAppView, null);
        WebViewBridge2 androidHost = JsBridges.getJsBridge(webAppView);
        androidHost.registerAsyncPlugin("tw.permission.requestAndroid", new ScopedLaunchHandler(androidHost, checkCoroutine, 14), JsRequest.Companion.serializer(PermissionParams.Companion.serializer(), JsCallback.Companion.serializer()), 1);
        final PermissionCallback settingCallback = new PermissionCallback(webAppView, 0);
        JsBridges.getJsBridge(webAppView).registerPlugin("tw.permission.setting", new androidx.compose.runtime.snapshots.b_2(settingCallback, 19), Args1.Companion.serializer(StringKeys.INSTANCE), 1);
    }
}
