/*
 * Drives the audio, sound and musical bridge plugins of a web view under Robolectric by posting
 * calls as a page would, then reading replies and pushes back by callback id. The activity and
 * PageView are built first, and the init block attaches every plugin the registration handler
 * returns for a "demo" part request, so the plugins exist before any test method runs. call()
 * appends a fresh callback id from nextId and blocks in waitFor until that id gets a reply. An
 * observe call first replies with a JavaScript removal snippet, and the tests parse its two
 * numeric keys to detach the observer later. Silent WAV files written under the sandbox root give
 * the players real media to load.
 */
package com.dravatro.kit.audio

import app.lifecycle.SandboxFiles
import appcontext.AppContextHolder
import com.cyreno.atom.core.localization.LocalizedString
import com.cyreno.atom.webkit.registry.WebAppPluginRegistrationHandler
import com.sun.net.httpserver.HttpServer
import entity.PartRequest
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.PageView
import testing.postTo
import testing.repliesTo
import testing.replyTo

/** tw.audio.*, tw.sound.play and tw.musical.* called as a page calls them, on the plugins the registry gives a web view. */
@RunWith(RobolectricTestRunner::class)
class AudioPluginTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The holder's context is set while the view is built, and property initializers run before
     * the init block below, so it is in place before any plugin is attached.
     */
    private val view = PageView(activity).also { AppContextHolder.context = activity.application }

    init {
        val request = PartRequest("demo", LocalizedString(en = "Demo"), "1", "i.png", LocalizedString(), "demo.webapp", "0")
        WebAppPluginRegistrationHandler.plugins(request).forEach { it.attach(view) }
    }

    /**
     * Arguments are passed as JSON literals, which is why string arguments are wrapped in escaped
     * quotes throughout. post does not wait for any reply.
     */
    private fun post(identifier: String, vararg args: String) = postTo(view, identifier, args.toList())

    /** Posts the call with a callback last and waits for its reply. */
    private fun call(identifier: String, vararg args: String) = view.nextId().let { post(identifier, *args, """{"id":"$it"}"""); waitFor(it) }

    /**
     * With expected null any reply is accepted; otherwise the predicate accepts only an exact
     * match. This lets a status callback that pushes several values be waited on for one of them.
     */
    private fun waitFor(id: String, expected: String? = null) = replyTo(view, id, step = 10, tries = 3000, trim = true) { expected == null || it == expected }

    /**
     * The player id is sent as a JSON string, so it is quoted.
     */
    private fun state(id: String) = call("tw.audio.currentState", "\"$id\"")

    /** An 8 kHz mono 16-bit WAV of the given seconds. */
    private fun wav(file: File, seconds: Int = 1): File {
        // At 8000 samples per second, one channel and 2 bytes per sample, each second is 16000
        // bytes of data. For example, 4 seconds gives 64000 data bytes after the 44-byte header.
        val pcm = 16000 * seconds
        val b = ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is the file length minus 8, which is 36 plus the data size. The fmt chunk
        // is 16 bytes and declares PCM format 1, 1 channel, 8000 Hz, 16000 bytes/s, block align 2
        // and 16 bits. allocate zero-fills the buffer, so the samples are silence.
        b.put("RIFF".toByteArray()).putInt(36 + pcm).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm)
        // The Payload and Sandbox folders may not exist yet.
        file.parentFile!!.mkdirs()
        file.writeBytes(b.array())
        return file
    }

    @Test
    fun playersAnswerThePage() {
        val root = SandboxFiles.getRootDir()
        wav(File(root, "demo/Payload/a.wav"))
        wav(File(root, "demo/Sandbox/b.wav"))
        // outside.wav lies outside the demo part. It is the target of the path-traversal checks
        // and the body served over HTTP below.
        wav(File(root, "outside.wav"))
        // create replies {"value":"<id>"}, and removeSurrounding leaves the bare id.
        val id = call("tw.audio.create").removeSurrounding("{\"value\":\"", "\"}")
        assertTrue(call("tw.audio.getAllPlayerIds").contains(id))
        // A player that has not been prepared reports "none".
        assertEquals("{\"value\":\"none\"}", state(id))

        // observeStatus replies with the function that detaches it
        post("tw.audio.observeStatus", """{"id":"status"}""", "\"$id\"", """{"id":"handle"}""")
        val handle = waitFor("handle")
        // The handle text carries the view key and job key that removeNativeObserver needs to
        // detach this observer.
        val (viewKey, jobKey) = Regex("removeNativeObserver\\('(\\d+)', '(\\d+)'\\)").find(handle)!!.destructured

        // twapp:// payload, with volume and rate beyond their ranges
        post("tw.audio.prepare", "\"twapp://demo/a.wav\"", """{"volume":3,"rate":5}""", "\"$id\"")
        waitFor("status", "{\"value\":\"prepared\"}")
        val player = PlayerRegistry.getPlayer(id).exoPlayer
        assertEquals(1f, player.volume)
        assertEquals(2f, player.playbackParameters.speed)
        // Clamping at the other end: volume -1 becomes 0 and rate 0.1 becomes 0.5.
        post("tw.audio.update", """{"volume":-1,"rate":0.1}""", "\"$id\"")
        // update is posted without a reply, so the main looper is idled to let it reach the player
        // before the asserts read it.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0f, player.volume)
        assertEquals(0.5f, player.playbackParameters.speed)
        // total is 1.0 because the WAV lasts one second, and percentage is current divided by
        // total.
        assertEquals("{\"value\":{\"current\":0.0,\"total\":1.0,\"percentage\":0.0}}", call("tw.audio.currentProgress", "\"$id\""))
        post("tw.audio.seekTo", "0.25", "\"$id\"")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        // After seeking to 0.25 s, percentage is 0.25 / 1.0 = 0.25.
        assertEquals("{\"value\":{\"current\":0.25,\"total\":1.0,\"percentage\":0.25}}", call("tw.audio.currentProgress", "\"$id\""))

        // observeProgress pushes the progress of the player
        post("tw.audio.observeProgress", """{"id":"progress"}""", "\"$id\"", """{"id":"handle2"}""")
        waitFor("handle2")
        post("tw.audio.play", "\"$id\"")
        waitFor("status", "{\"value\":\"playing\"}")
        // Any progress push is enough here; its content is not checked.
        waitFor("progress")
        post("tw.audio.pause", "\"$id\"")
        waitFor("status", "{\"value\":\"paused\"}")
        post("tw.audio.stop", "\"$id\"")
        waitFor("status", "{\"value\":\"stopped\"}")

        // removeNativeObserver stops the status pushes
        assertEquals("{ value : undefined }", call("tw.audio.removeNativeObserver", "\"$viewKey\"", "\"$jobKey\""))
        // With the status observer removed, this play must not push "playing". The two session
        // calls that follow give the player time to do so if it still could.
        post("tw.audio.play", "\"$id\"")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("{ value : undefined }", call("tw.audio.setAudioSessionCategory", "\"playback\""))
        assertEquals("{ value : undefined }", call("tw.audio.setAudioSessionActive", "true"))
        // The last status push is still the "stopped" from before the observer was removed.
        assertEquals("{\"value\":\"stopped\"}", repliesTo(view, "status", true).last())

        // a twapp path leaving its Payload is not prepared; webappfile and http are
        val other = call("tw.audio.create").removeSurrounding("{\"value\":\"", "\"}")
        // "null" passes no options. The ../.. path resolves outside demo/Payload, so no media item
        // is added to this player.
        post("tw.audio.prepare", "\"twapp://demo/../../outside.wav\"", "null", "\"$other\"")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0, PlayerRegistry.getPlayer(other).exoPlayer.mediaItemCount)
        post("tw.audio.prepare", "\"webappfile://demo/b.wav\"", "null", "\"$other\"")
        // Preparing a file completes asynchronously, so the state is polled up to 1000 times at 10
        // ms intervals before the assert.
        repeat(1000) { if (state(other) != "{\"value\":\"prepared\"}") Thread.sleep(10) }
        assertEquals("{\"value\":\"prepared\"}", state(other))
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/c.wav") { ex ->
            val bytes = File(root, "outside.wav").readBytes()
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val third = call("tw.audio.create").removeSurrounding("{\"value\":\"", "\"}")
            post("tw.audio.prepare", "\"http://127.0.0.1:${server.address.port}/c.wav\"", "null", "\"$third\"")
            repeat(1000) { if (state(third) != "{\"value\":\"prepared\"}") Thread.sleep(10) }
            assertEquals("{\"value\":\"prepared\"}", state(third))
        } finally {
            // The server is stopped even if the assert fails.
            server.stop(0)
        }

        post("tw.audio.release", "\"$id\"")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        // release removes the player from the registry, so its id is no longer listed.
        assertFalse(call("tw.audio.getAllPlayerIds").contains(id))
    }

    @Test
    fun soundPlayKeepsTheLastTenTwappSoundsLoaded() {
        val root = SandboxFiles.getRootDir()
        // Robolectric's SoundPool shadow completes a load only when notifyPathLoaded is called, so
        // each play is checked after that notification.
        val pool = shadowOf(SoundHolder.soundPool.value)
        // 0..10 is eleven sounds, one more than the cache keeps.
        for (i in 0..10) {
            val path = wav(File(root, "demo/Payload/s$i.wav")).absolutePath
            assertEquals("{ value : undefined }", call("tw.sound.play", "\"twapp://demo/s$i.wav\""))
            pool.notifyPathLoaded(path, true)
            assertTrue(pool.wasPathPlayed(path))
        }
        // the oldest of eleven is evicted; a path leaving the Payload loads nothing
        assertEquals(10, SoundHolder.cache.size())
        assertEquals(null, SoundHolder.cache[File(root, "demo/Payload/s0.wav").absolutePath])
        wav(File(root, "escape.wav"))
        // The traversal path gets the same undefined reply as a normal play, so the check that
        // nothing was loaded has to be made on the pool.
        assertEquals("{ value : undefined }", call("tw.sound.play", "\"twapp://demo/../../escape.wav\""))
        assertFalse(pool.wasPathPlayed(File(root, "escape.wav").absolutePath))
        // a sound that fails to load is neither played nor kept
        val broken = wav(File(root, "demo/Payload/broken.wav")).absolutePath
        assertEquals("{ value : undefined }", call("tw.sound.play", "\"twapp://demo/broken.wav\""))
        // A failed load must leave the path neither played nor in the cache.
        pool.notifyPathLoaded(broken, false)
        assertFalse(pool.wasPathPlayed(broken) || SoundHolder.cache[broken] != null)
    }

    @Test
    fun musicalPlaylistControlsObserversAndNowPlaying() {
        val root = SandboxFiles.getRootDir()
        val tracks = (1..3).joinToString(",", "[", "]") { i ->
            val url = android.net.Uri.fromFile(wav(File(root, "demo/Sandbox/m$i.wav"), 4)).toString()
            """{"id":$i,"url":"$url","title":"T$i","artist":"A","album":"B","duration":4.0,"format":"wav"}"""
        }
        // Takes the single-digit id of the current track, or null when the reply has no track, as
        // after clearPlaylist.
        fun current() = Regex("\\{\"id\":(\\d)").find(call("tw.musical.getCurrentTrack"))?.groupValues?.get(1)
        post("tw.musical.setControlMode", "\"app\"")
        post("tw.musical.setAutoUpdateNowPlaying", "true")
        // currentIndex is zero-based, so 1 selects the track with id 2; autoplay false leaves it
        // paused.
        post("tw.musical.setPlaylist", """{"name":"p","tracks":$tracks}""", """{"currentIndex":1,"autoplay":false}""")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(call("tw.musical.getPlaylist").contains("\"name\":\"p\""))
        assertEquals("2", current())
        assertEquals("{\"value\":\"app\"}", call("tw.musical.getControlMode"))

        // the current track is pushed to an observer until it is removed
        post("tw.musical.observeCurrentTrack", """{"id":"track"}""", """{"id":"handle"}""")
        val (viewKey, jobKey) = Regex("_removeObserver\\('(\\d+)', '(\\d+)'\\)").find(waitFor("handle"))!!.destructured
        assertTrue(waitFor("track").startsWith("{\"id\":2,"))
        // Next moves from track 2 to track 3, and the still-attached observer receives track 3.
        post("tw.musical.playNextTrack")
        assertEquals("3", current())
        assertTrue(repliesTo(view, "track").last().contains("{\"id\":3,"))

        // previous: within the first 3 s the previous item, later a restart, forced always the previous item
        post("tw.musical.playPreviousTrack", "null")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("2", current())
        // Seeking to 3.5 s moves past the first 3 s, so the next unforced previous restarts track
        // 2 rather than leaving it.
        post("tw.musical.seekTo", "3.5")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        post("tw.musical.playPreviousTrack", "null")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("2", current())
        post("tw.musical.seekTo", "3.5")
        // Forced with true, previous goes to track 1 even at 3.5 s.
        post("tw.musical.playPreviousTrack", "true")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("1", current())
        // After the observer is removed, the move to track 2 is not pushed, so the last track push
        // is still id 1.
        post("tw.musical._removeObserver", "\"$viewKey\"", "\"$jobKey\"")
        post("tw.musical.playNextTrack")
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("2", current())
        assertTrue(repliesTo(view, "track").last().contains("{\"id\":1,"))

        // play / pause with the playing, position and time streams; rate clamps, shuffle and repeat
        for (name in listOf("Playing", "PlaybackPosition", "CurrentTime", "Buffering", "CurrentPlaylist")) {
            // Each stream's pushes go to a callback named after it, and its removal handle arrives
            // on "h" plus that name.
            post("tw.musical.observe$name", """{"id":"$name"}""", """{"id":"h$name"}""")
            assertTrue(waitFor("h$name").contains("tw.musical._removeObserver("))
        }
        post("tw.musical.togglePlayPause", "true")
        waitFor("Playing", "true")
        assertTrue(waitFor("PlaybackPosition").contains("\"trackTime\":"))
        assertTrue(waitFor("CurrentPlaylist").contains("\"name\":\"p\""))
        // isPlaying is polled up to 1000 times at 10 ms intervals until the player reports the new
        // state.
        for (i in 1..1000) if (call("tw.musical.isPlaying") != "{\"value\":true}") Thread.sleep(10) else break
        assertEquals("{\"value\":true}", call("tw.musical.isPlaying"))
        post("tw.musical.togglePlayPause", "null")
        for (i in 1..1000) if (call("tw.musical.isPlaying") != "{\"value\":false}") Thread.sleep(10) else break
        assertEquals("{\"value\":false}", call("tw.musical.isPlaying"))
        // Rate is clamped to the range 0.25 to 4: 8 becomes 4.0, and 0.1 becomes 0.25.
        post("tw.musical.setRate", "8")
        assertEquals("{\"value\":4.0}", call("tw.musical.getRate"))
        post("tw.musical.setRate", "0.1")
        assertEquals("{\"value\":0.25}", call("tw.musical.getRate"))
        post("tw.musical.toggleShuffle")
        post("tw.musical.setRepeatMode", "\"one\"")
        assertEquals("{\"value\":true}", call("tw.musical.isShuffleEnabled"))
        assertEquals("{\"value\":\"one\"}", call("tw.musical.repeatMode"))

        // formats and metadata
        assertEquals("{\"value\":true}", call("tw.musical.isSupported", "\"x/Song.MP3\""))
        assertEquals("{\"value\":false}", call("tw.musical.isSupported", "\"x/a.xyz\""))
        assertEquals("{\"value\":true}", call("tw.musical.isSupported", "\"https://h/a.mp3?x=1\""))
        assertEquals("{\"value\":[\"mp3\",\"m4a\",\"wav\",\"aac\",\"ogg\",\"flac\",\"opus\",\"wma\"]}", call("tw.musical.supportedFormats"))
        val path = File(root, "demo/Sandbox/m1.wav").absolutePath
        // Robolectric's metadata retriever returns only the values registered for this data
        // source. The duration is registered in milliseconds ("4000") and comes back as 4.0
        // seconds, and the wav MIME type gives lossless true.
        val source = org.robolectric.shadows.util.DataSource.toDataSource(path)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_TITLE, "Song")
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/wav")
        val metadata = call("tw.musical.extractMetadata", "\"$path\"")
        assertTrue(metadata, listOf("\"title\":\"Song\"", "\"duration\":4.0", "\"lossless\":true").all { it in metadata })

        // remote commands as the code has them: kept, removed, cleared
        post("tw.musical.onRemoteCommand", "\"nextTrack\"", """{"id":"remote"}""")
        post("tw.musical.onRemoteCommand", "\"previousTrack\"", """{"id":"remote"}""")
        ShadowLooper.idleMainLooper()
        assertEquals(2, nowplaying.PlayerHub.inputCallback.size)
        // Only the nextTrack entry is removed, so previousTrack is the one key left.
        post("tw.musical.offRemoteCommand", "\"nextTrack\"")
        ShadowLooper.idleMainLooper()
        assertEquals(setOf(app.music.model.RemoteCommandType.previousTrack), nowplaying.PlayerHub.inputCallback.keys)
        post("tw.musical.offAllRemoteCommands")
        ShadowLooper.idleMainLooper()
        assertTrue(nowplaying.PlayerHub.inputCallback.isEmpty())
        // Disabling a command, registering it again and toggling remote control still ends with
        // the callback map empty.
        post("tw.musical.setNowPlayingInfo", """{"title":"T","duration":4}""")
        post("tw.musical.setRemoteCommandEnabled", "\"nextTrack\"", "false")
        post("tw.musical.onRemoteCommand", "\"nextTrack\"", """{"id":"remote"}""")
        post("tw.musical.activateRemoteControl")
        post("tw.musical.deactivateRemoteControl")
        ShadowLooper.idleMainLooper()
        assertTrue(nowplaying.PlayerHub.inputCallback.isEmpty())

        // the track change in app mode with auto-update started the Now Playing service
        val started = shadowOf(activity.application).nextStartedService
        assertEquals(com.dravatro.kit.music.service.MusicPlaybackService::class.java.name, started.component!!.className)
        // The service is built from the recorded start intent and given onStartCommand, which is
        // where it posts its foreground notification.
        val service = Robolectric.buildService(com.dravatro.kit.music.service.MusicPlaybackService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(1953460343, shadowOf(service).lastForegroundNotificationId)
        assertEquals("com.dravatro.kit.music.playback", notification.channelId)

        // Clearing leaves getPlaylist as "{}" and no current track.
        post("tw.musical.clearPlaylist")
        ShadowLooper.idleMainLooper()
        assertEquals("{}", call("tw.musical.getPlaylist"))
        assertEquals(null, current())
    }
}
