package com.dravatro.kit.account;

import com.dravatro.kit.music.player.MusicPlayer;
import com.cyreno.atom.webkit.events.MiniAppEvent;
import com.cyreno.webappkit.ActiveWebApp;

import audio.Quality;
import bridge.model.JsCallback;
import connectivity.ConnectivityState;
import core.BooleanSerializer;
import core.DoubleSerializer;
import core.ListSerializer;
import app.core.ObjectDescriptor;
import app.core.StringKeys;
import coroutines.Continuation;
import device.NetworkMonitor;
import device.NetworkType;
import app.dispatch.ListUtils2;
import events.AppEvent;
import localization.LanguageState;
import localization.LocaleManager;
import app.music.model.PlaybackPosition;
import app.music.model.Playlist;
import app.music.model.Track;
import network.Network;
import app.parcel.AdapterFactories;

import java.util.List;
import java.util.Locale;

import kotlinbase.Unit;

/**
 * Forwards each emitted value to the JS callback. Kind decides the cast and the serializer, so a
 * value of the wrong type throws ClassCastException.
 */
public final class BridgeEventCollector implements kotlinx.coroutines.flow.h {
   public final int kind;
   public final JsCallback bridge;

   public BridgeEventCollector(JsCallback bridge, int kind) {
      this.kind = kind;
      this.bridge = bridge;
   }

   @Override
   public final Object emit(Object value, Continuation $completion) {
      Unit result;
      switch (this.kind) {
         // Kinds 0-7 are in BridgeEventCollector.java.
         case 8:
            this.bridge.dispatch(ListUtils2.asList(new String[]{((MiniAppEvent)value).getRawValue()}), StringKeys.INSTANCE);
            return Unit.INSTANCE;
         case 9:
            // Sends the raw value and the JSON data as a two-element string list; case 10 does the
            // same.
            bridge.dispatch(ListUtils2.asList(new String[]{((MiniAppEvent)value).getRawValue(), ((MiniAppEvent)value).getJsonData()}), AdapterFactories.wrap(StringKeys.INSTANCE));
            return Unit.INSTANCE;
         case 10:
            bridge.dispatch(ListUtils2.asList(new String[]{((MiniAppEvent)value).getRawValue(), ((MiniAppEvent)value).getJsonData()}), AdapterFactories.wrap(StringKeys.INSTANCE));
            return Unit.INSTANCE;
         case 11: {
            String lowerName = ((Network)value).name().toLowerCase(Locale.ROOT);
            this.bridge.dispatch(ListUtils2.asList(new String[]{lowerName}), StringKeys.INSTANCE);
            return Unit.INSTANCE;
         }
         case 12: {
            // The emitted state only triggers the update; the language sent is read fresh from
            // LocaleManager.
            LanguageState it = (LanguageState)value;
            String language = LocaleManager.currentLanguage();
            this.bridge.dispatch(ListUtils2.asList(new String[]{language}), StringKeys.INSTANCE);
            return Unit.INSTANCE;
         }
         case 13:
            // Each list element is encoded with the ActiveWebApp serializer.
            this.bridge.dispatch(ListUtils2.asList(new List[]{(List)value}), new ListSerializer(ActiveWebApp.Companion.serializer(), 0));
            return Unit.INSTANCE;
         case 14:
            this.bridge.dispatch(ListUtils2.asList(new String[]{((AppEvent)value).getRawValue()}), StringKeys.INSTANCE);
            return Unit.INSTANCE;
         // Any kind outside 0 to 14 ends up here. The value only triggers the update, and the
         // current network type is read at send time.
         default: {
            ConnectivityState state = (ConnectivityState)value;
            this.bridge.dispatch(ListUtils2.asList(new NetworkType[]{NetworkMonitor.currentType()}), new ObjectDescriptor("com.cyreno.atom.core.device.NetworkType", NetworkType.values()));
            return Unit.INSTANCE;
         }
      }
   }
}
