/*
 * Forwards each value a coroutine flow emits to a JavaScript callback, with kind choosing how the
 * value is converted and which serializer encodes it. Every case wraps its payload in a list,
 * calls dispatch at most once, and returns Unit. Kinds cover login state, user info, booleans, and
 * the music player's track, position and playlist. They also cover mini app events, language,
 * active web apps and network type. Some cases read live state at send time instead of sending the
 * emitted value.
 */
package com.dravatro.kit.account;

import com.cyreno.atom.webkit.events.MiniAppEvent;
import com.cyreno.webappkit.ActiveWebApp;

import app.model.UserInfo;
import connectivity.ConnectivityState;
import device.DeviceInfo;
import device.NetworkType;
import kotlinx.serialization.internal.EnumSerializer;

import bridge.model.JsCallback;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.StringCompanionObject;
import java.util.List;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.Unit;
import app.localization.LanguageState;
import app.localization.LocalizationManager;
import app.music.model.PlaybackPosition;
import app.music.model.Playlist;
import app.music.model.Track;
import com.dravatro.kit.music.player.MusicPlayer;

public final class BridgeEventCollector implements kotlinx.coroutines.flow.FlowCollector {
   /**
    * Chooses the branch in emit and is fixed for the collector's life, so one instance serves one
    * kind of flow.
    */
   public final int kind;
   /**
    * The JS callback that every branch dispatches to.
    */
   public final JsCallback bridge;

   public BridgeEventCollector(JsCallback bridge, int kind) {
      this.kind = kind;
      this.bridge = bridge;
   }

   @Override
   public final Object emit(Object value, Continuation $completion) {
      switch (this.kind) {
         case 0:
            // Sends whether the emitted String is non-null rather than the string itself: a
            // non-null value gives [true] and null gives [false].
            this.bridge.dispatch(CollectionsKt.listOf(new Boolean[]{(String)value != null}), BooleanSerializer.INSTANCE);
            return Unit.INSTANCE;
         case 1:
            // The nullable serializer lets a null UserInfo be sent as [null].
            this.bridge.dispatch(CollectionsKt.listOf(new UserInfo[]{(UserInfo)value}), BuiltinSerializersKt.getNullable(UserInfo.Companion.serializer()));
            return Unit.INSTANCE;
         case 2:
            this.bridge.dispatch(CollectionsKt.listOf(new Boolean[]{(Boolean)value}), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.BooleanCompanionObject.INSTANCE));
            return Unit.INSTANCE;
         case 3:
            // Nullable, so a null Track is sent as [null].
            this.bridge.dispatch(CollectionsKt.listOf(new Track[]{(Track)value}), BuiltinSerializersKt.getNullable(Track.Companion.serializer()));
            return Unit.INSTANCE;
         case 4:
            this.bridge.dispatch(CollectionsKt.listOf(new Double[]{(Double)value}), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.DoubleCompanionObject.INSTANCE));
            return Unit.INSTANCE;
         case 5:
            this.bridge.dispatch(CollectionsKt.listOf(new Boolean[]{(Boolean)value}), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.BooleanCompanionObject.INSTANCE));
            return Unit.INSTANCE;
         case 6:
            this.bridge.dispatch(CollectionsKt.listOf(new Playlist[]{(Playlist)value}), BuiltinSerializersKt.getNullable(Playlist.Companion.serializer()));
            return Unit.INSTANCE;
         case 7: {
            Object result;
            // Accepts any Number and widens it to double, so an Int 42 becomes 42.0.
            double position = ((Number)value).doubleValue();
            // The position is paired with the track MusicPlayer holds at dispatch time, and
            // nothing is sent while that track is null.
            Track track = (Track)MusicPlayer.currentTrack.getValue();
            if (track == null) {
               result = Unit.INSTANCE;
            } else {
               this.bridge.dispatch(CollectionsKt.listOf(new PlaybackPosition[]{new PlaybackPosition(track, position)}), PlaybackPosition.Companion.serializer());
               result = Unit.INSTANCE;
            }

            return result;
         }
         case 8:
            // Only the event's raw value is sent, as a one-element list.
            this.bridge.dispatch(CollectionsKt.listOf(new String[]{((MiniAppEvent)value).getRawValue()}), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            return Unit.INSTANCE;
         case 9:
            // Sends the raw value and then the JSON data as two list elements under a nullable
            // String serializer, so a null JSON data field goes out as null. Kind 10 does the
            // same.
            bridge.dispatch(CollectionsKt.listOf(new String[]{((MiniAppEvent)value).getRawValue(), ((MiniAppEvent)value).getJsonData()}), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)));
            return Unit.INSTANCE;
         case 10:
            bridge.dispatch(CollectionsKt.listOf(new String[]{((MiniAppEvent)value).getRawValue(), ((MiniAppEvent)value).getJsonData()}), BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)));
            return Unit.INSTANCE;
         case 12: {
            LanguageState it = (LanguageState)value;
            // The language comes from LocalizationManager at dispatch time, not from the emitted
            // LanguageState.
            String language = LocalizationManager.getCurrentLanguage();
            this.bridge.dispatch(CollectionsKt.listOf(new String[]{language}), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            return Unit.INSTANCE;
         }
         case 13:
            // The whole emitted List goes out as a single element, encoded as a list of
            // ActiveWebApp.
            this.bridge.dispatch(CollectionsKt.listOf(new List[]{(List)value}), BuiltinSerializersKt.ListSerializer(ActiveWebApp.Companion.serializer()));
            return Unit.INSTANCE;
         // The other kinds (11 and 14 in the first commit) collect flows of kits that do not
         // compile yet; they come back with those kits (BridgeEventCollector.2.java).
         // Any kind outside 0 to 14 ends up here. The value only triggers the update, and the
         // current network type is read at send time.
         default: {
            ConnectivityState state = (ConnectivityState)value;
            // The enum serializer is built on each emit from that serial name and
            // NetworkType.values().
            this.bridge.dispatch(CollectionsKt.listOf(new NetworkType[]{DeviceInfo.networkType()}), new EnumSerializer("com.cyreno.atom.core.device.NetworkType", NetworkType.values()));
            return Unit.INSTANCE;
         }
      }
   }
}
