/*
 * Web-app plugin that exposes permissions to a WebAppView over its JS bridge. createPermission
 * maps a string key from JavaScript to a concrete Permission, with separate keys for read-only,
 * write-only and full access where those exist. attach registers three async handlers, for status,
 * request and Android request, each run through a ScopedLaunchHandler and decoding a JsRequest
 * with a JsCallback. It also registers one synchronous handler that opens the app's settings page.
 */
package com.dravatro.kit.permission;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import com.dravatro.kit.music.ScopedLaunchHandler;
import androidx.compose.runtime.snapshots.CallbackInvoker;
import com.cyreno.webappkit.views.WebAppView;

import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsRequest;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.permission.group.AlbumPermissionGroup;
import app.permission.group.BodySensorsPermission;
import app.permission.group.CameraPermission;
import app.permission.group.LocationPermission;
import app.permission.group.MicrophonePermission;
import app.permission.group.NotificationPermission;
import app.permission.group.PhonePermission;
import app.permission.group.SmsPermissionGroup;
import app.webplugin.WebAppPluginProvider;

public final class PermissionRegistry implements WebAppPluginProvider {
    public final Mutex dispatcher;
    
    public PermissionRegistry() {
        // Created unlocked, since Mutex(false) starts with no owner.
        this.dispatcher = MutexKt.Mutex(false);
    }
    
    /**
     * Keys are matched exactly and are case-sensitive. For example, "calendarRead" yields a
     * CalendarPermission holding CalendarAccess.READ_ONLY, while an unknown key such as
     * "bluetooth" returns null.
     */
    public static Permission createPermission(final String key) {
        switch (key) {
            case "notification": {
                Permission.Companion.getClass();
                return new NotificationPermission(com.dravatro.kit.permission.NotificationPermission.INSTANCE);
            }
            case "calendarWrite": {
                return new app.permission.group.CalendarPermission(new CalendarType(CalendarAccess.WRITE_ONLY));
            }
            case "calendarRead": {
                return new app.permission.group.CalendarPermission(new CalendarType(CalendarAccess.READ_ONLY));
            }
            case "calendar": {
                return new app.permission.group.CalendarPermission(new CalendarType(CalendarAccess.FULL));
            }
            case "camera": {
                Permission.Companion.getClass();
                return new CameraPermission(com.dravatro.kit.permission.CameraPermission.INSTANCE);
            }
            case "contactsWrite": {
                return new app.permission.group.ContactsPermission(new ContactsPermission(ContactsAccess.WRITE_ONLY));
            }
            case "contactsRead": {
                return new app.permission.group.ContactsPermission(new ContactsPermission(ContactsAccess.READ_ONLY));
            }
            case "contacts": {
                return new app.permission.group.ContactsPermission(new ContactsPermission(ContactsAccess.FULL));
            }
            case "locationAlways": {
                Permission.Companion.getClass();
                final LocationAccess always = LocationAccess.ALWAYS;
                always.getClass();
                return new LocationPermission(new com.dravatro.kit.permission.LocationPermission(always));
            }
            case "location": {
                Permission.Companion.getClass();
                final LocationAccess when_IN_USE = LocationAccess.WHEN_IN_USE;
                when_IN_USE.getClass();
                return new LocationPermission(new com.dravatro.kit.permission.LocationPermission(when_IN_USE));
            }
            case "sensors": {
                Permission.Companion.getClass();
                return new BodySensorsPermission(SensorsPermission.INSTANCE);
            }
            case "sms": {
                Permission.Companion.getClass();
                // Only the static instance is touched here; SmsPermissionGroup is built without
                // it.
                SmsPermission.INSTANCE.getClass();
                return new SmsPermissionGroup();
            }
            case "phone": {
                Permission.Companion.getClass();
                return new PhonePermission(com.dravatro.kit.permission.PhonePermission.INSTANCE);
            }
            case "photoAddingOnly": {
                Permission.Companion.getClass();
                return new AlbumPermissionGroup();
            }
            case "microphone": {
                Permission.Companion.getClass();
                return new MicrophonePermission(com.dravatro.kit.permission.MicrophonePermission.INSTANCE);
            }
            case "storageAudio": {
                return new app.permission.group.StoragePermissionGroup(new StoragePermission(MediaType.AUDIO));
            }
            case "storageImages": {
                return new app.permission.group.StoragePermissionGroup(new StoragePermission(MediaType.IMAGES));
            }
            case "storageVideo": {
                return new app.permission.group.StoragePermissionGroup(new StoragePermission(MediaType.VIDEO));
            }
            case "storage": {
                return new app.permission.group.StoragePermissionGroup(new StoragePermission(MediaType.ALL));
            }
            default: {
                return null;
            }
        }
    }
    
    @Override
    public final void attach(final WebAppView webAppView) {
        // The status handler receives the permission key as a plain String.
        final Function2 statusCoroutine = (permission, continuation) -> PermissionStatusCoroutineKt.PermissionStatusCoroutine((String) permission, (Continuation) continuation);
        WebViewBridge2 statusHost = JsBridges.getJsBridge(webAppView);
        statusHost.registerAsyncPlugin("tw.permission.status", new ScopedLaunchHandler(statusHost, statusCoroutine, 12), JsRequest.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), JsCallback.Companion.serializer()), 1);
        // A single WebViewPermissionRequest is built per attach and holds both this registry and
        // the view.
        final WebViewPermissionRequest request = new WebViewPermissionRequest(this, webAppView);
        final Function2 permissionRequest = (permission, continuation) -> request.invoke((String) permission, (Continuation) continuation);
        WebViewBridge2 requestHost = JsBridges.getJsBridge(webAppView);
        requestHost.registerAsyncPlugin("tw.permission.request", new ScopedLaunchHandler(requestHost, permissionRequest, 13), JsRequest.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), JsCallback.Companion.serializer()), 1);
        // requestAndroid decodes PermissionParams rather than a String, so its payload must carry
        // permissionName and permissionDesc.
        final Function2 checkCoroutine = (params, continuation) -> PermissionCheckCoroutineKt.checkPermission(this, (PermissionParams) params, webAppView, (Continuation) continuation);
        WebViewBridge2 androidHost = JsBridges.getJsBridge(webAppView);
        androidHost.registerAsyncPlugin("tw.permission.requestAndroid", new ScopedLaunchHandler(androidHost, checkCoroutine, 14), JsRequest.Companion.serializer(PermissionParams.Companion.serializer(), JsCallback.Companion.serializer()), 1);
        // Kind 0 of PermissionCallback opens the application-details settings screen for this
        // package.
        final PermissionCallback settingCallback = new PermissionCallback(webAppView, 0);
        JsBridges.getJsBridge(webAppView).registerPlugin("tw.permission.setting", new CallbackInvoker(settingCallback, 19), Args1.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), 1);
    }
}
