/*
 * Routes one bridge call for a player id to the matching playback coroutine. Each kind launches
 * its work on the main dispatcher inside the view's coroutine scope, so invoke returns Unit before
 * the action runs. Release is the only kind that also hands the plugin and the view to its
 * coroutine.
 */
package com.dravatro.kit.audio;

import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.webkit.WKWebView;

import kotlin.jvm.functions.Function1;

/** Handles play (0), pause (1), stop (2) and release (any other kind) for a player id. */
public final class PlaybackHandler implements Function1 {
    public final int kind;
    /**
     * Read only by the release branch.
     */
    public final AudioPlugin plugin;
    public final WebAppView view;

    public PlaybackHandler(AudioPlugin audioPlugin, WebAppView view, int kind) {
        this.kind = kind;
        this.plugin = audioPlugin;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        WKWebView webView = this.view;
        AudioPlugin plugin = this.plugin;
        // play, pause and stop are registered with a nullable string, so key may be null for them.
        // release is registered with a non-null string.
        String key = (String) obj;
        switch (kind) {
            case 0:
                {
                    kotlinx.coroutines.CoroutineScope coroutineScope = webView.getCoroutineScope();
                    // CoroutineStart.DEFAULT schedules the action through the main dispatcher
                    // rather than running it inside this call. A play followed by a pause
                    // therefore becomes two separate jobs.
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, c) -> new StartPlayerAction(key).invoke(c));
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    kotlinx.coroutines.CoroutineScope coroutineScope = webView.getCoroutineScope();
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, c) -> new PausePlayerAction(key).invoke(c));
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    kotlinx.coroutines.CoroutineScope coroutineScope = webView.getCoroutineScope();
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, c) -> StopPlayerCoroutineKt.stopPlayerCoroutine(key, c));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    "tw.audio.release, ".concat(key);
                    kotlinx.coroutines.CoroutineScope coroutineScope = webView.getCoroutineScope();
                    // The release coroutine receives the plugin and the view as well as the id,
                    // unlike the other three kinds.
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, c) -> ReleasePlayerCoroutineKt.releasePlayerCoroutine(plugin, webView, key, c));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
