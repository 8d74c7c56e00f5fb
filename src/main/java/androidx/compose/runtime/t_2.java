/*
 * Picks an action by caseIndex, fixed at construction, and runs it with the captured object and
 * two arguments: cancelling an observation job in a MusicBridge, storing a URL-pattern injection
 * in the shared PluginRegistry, registering a pipeline callback, scheduling a timer callback, or
 * decoding a route. Both routing paths take a Uri and a parameter map; one decodes through
 * RouteData's decoder and passes the result to its request handler, the other returns
 * RouteFactory.decode's result directly.
 */
package androidx.compose.runtime;


import android.net.Uri;

import app.route.RouteData;
import com.cyreno.atom.ui.router.RouteFactory;
import com.dravatro.kit.music.MusicBridge;
import com.cyreno.atom.webkit.plugins.CallbackEntry;
import com.cyreno.atom.webkit.plugins.PipelineMessageCenter;
import com.cyreno.atom.webkit.plugins.PipelinePlugin;
import com.cyreno.atom.webkit.plugins.TimerTickRunnable;
import com.cyreno.atom.webkit.plugins.TimerPlugin;
import com.cyreno.atom.webkit.plugins.WebAppCachePlugin;
import com.cyreno.webappkit.plugins.PluginRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import bridge.model.JsCallback;
import logging.Logger;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;


public final class t_2 implements Function2 {
    /**
     * Set once by the constructor; a value matching no case falls to the RouteFactory path.
     */
    public final int caseIndex;
    public final Object captured;

    public t_2(Object thisRef, int objectId) {
        this.caseIndex = objectId;
        this.captured = thisRef;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (caseIndex) {
            case 3: {
                MusicBridge bridge = (MusicBridge) captured;
                // Cancels the job registered for the given function and observe id
                String functionId = (String) p1;
                String observeId = (String) p2;
                // Null ids fail here with a NullPointerException before any map lookup.
                functionId.getClass();
                observeId.getClass();
                ConcurrentHashMap observations;
                // An unknown function id or observe id is a no-op. A found job is removed before
                // it is cancelled.
                if ((observations = ((ConcurrentHashMap) bridge.observers.get(functionId))) != null) {
                    kotlinx.coroutines.Job remove = (kotlinx.coroutines.Job) observations.remove(observeId);
                    if (remove != null) {
                        remove.cancel(null);
                    }
                }

                return Unit.INSTANCE;
            }
            case 6: {
                WebAppCachePlugin cachePlugin = (WebAppCachePlugin) captured;
                // Stores the injection for the pattern under this plugin's key
                String urlPattern = (String) p1;
                String injection = (String) p2;
                urlPattern.getClass();
                injection.getClass();
                PluginRegistry.Companion.getClass();
                PluginRegistry registry = PluginRegistry.instance;
                String cacheKey = cachePlugin.key;
                registry.getClass();
                cacheKey.getClass();
                // Lookup, creation of the per-key map and the put happen under one lock on the
                // registry, so concurrent callers for the same key cannot each create their own
                // map.
                synchronized (registry) {
                    LinkedHashMap linkedHashMap = registry.entries;
                    Object map;
                    // The inner map is created on the first injection for this key; a later
                    // injection for the same pattern replaces the earlier one, so storing a and
                    // then b for one pattern leaves b.
                    if ((map = linkedHashMap.get(cacheKey)) == null) {
                        map = new LinkedHashMap();
                        linkedHashMap.put(cacheKey, map);
                    }
                    ((Map) map).put(urlPattern, injection);
                }

                // This case returns the boxed Integer 0, not Unit.
                return 0;
            }
            case 4: {
                ArrayList callbackIds = (ArrayList) captured;
                // Registers the callback under a generated id and collects that id
                String functionId = (String) p1;
                JsCallback callback = (JsCallback) p2;
                functionId.getClass();
                callback.getClass();
                PipelineMessageCenter.INSTANCE.getClass();
                // The id joins the function id, the current time in milliseconds and a random
                // number from 0 to 9999 with underscores, for example play_<millis>_417.
                String callbackId = functionId + "_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000);
                ConcurrentHashMap concurrentHashMap = PipelineMessageCenter.channels;
                // The entry is stored in the shared channels map before the id is added to the
                // captured list.
                concurrentHashMap.put(callbackId, new CallbackEntry(functionId, callback));
                Logger logger = PipelineMessageCenter.logger;
                concurrentHashMap.size();
                logger.getClass();
                callbackIds.add(callbackId);
                PipelinePlugin.log.getClass();

                return Unit.INSTANCE;
            }
            case 5: {
                TimerPlugin timerPlugin = (TimerPlugin) captured;
                // Schedules the callback after the given delay and returns its id
                JsCallback callback = (JsCallback) p1;
                // A null p2 fails on unboxing here, before anything is scheduled.
                long intervalMs = (Long) p2;
                callback.getClass();
                UUID uuid = UUID.randomUUID();
                Logger logger = timerPlugin.logger;
                uuid.toString();
                logger.getClass();
                TimerTickRunnable tickRunnable = new TimerTickRunnable(timerPlugin, uuid, callback, intervalMs);
                // The runnable is recorded in timers under its UUID before it is posted, so the
                // entry exists by the time the runnable can run; the returned UUID is the key of
                // that entry.
                timerPlugin.timers.put(uuid, tickRunnable);
                timerPlugin.handler.postDelayed(tickRunnable, intervalMs);

                return uuid;
            }
            // The other cases (0-2, 7-10) serve plugins and library code that do not compile yet;
            // they come back with them.
            case 11: {
                RouteData routeData = (RouteData) captured;
                Uri uri = (Uri) p1;
                Map params = (Map) p2;
                uri.getClass();
                params.getClass();
                // The decoder turns the Uri and parameter map into a value, and that value, not
                // the raw Uri, goes to the request handler whose result is returned.
                return routeData.getRequestHandler().invoke(routeData.getDecoder().invoke(uri, params));
            }
            default: {
                // Any caseIndex other than 3, 4, 5, 6 and 11 ends here and expects captured to be
                // a RouteFactory.
                RouteFactory routeFactory = (RouteFactory) captured;
                Uri uri = (Uri) p1;
                Map params = (Map) p2;
                uri.getClass();
                params.getClass();
                return routeFactory.decode(uri, params);
            }
        }
    }

}
