/*
 * Relays each value a flow emits to one JS callback, choosing the conversion by kind, which the
 * constructor fixes. Kind 11 expects a Network and sends its enum name in lower case; kind 14
 * expects an AppEvent and sends its raw value. Both wrap the string in a one-element list for the
 * StringKeys serializer and return Unit without suspending.
 */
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
         // Kinds 0-10, 12, 13 and the default are in BridgeEventCollector.java.
         case 11: {
            String lowerName = ((Network)value).name().toLowerCase(Locale.ROOT);
            this.bridge.dispatch(ListUtils2.asList(new String[]{lowerName}), StringKeys.INSTANCE);
            return Unit.INSTANCE;
         }
         case 14:
            this.bridge.dispatch(ListUtils2.asList(new String[]{((AppEvent)value).getRawValue()}), StringKeys.INSTANCE);
            return Unit.INSTANCE;
      }
   }
}
