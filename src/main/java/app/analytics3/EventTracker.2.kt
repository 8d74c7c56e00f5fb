/*
 * A multi-role class whose slots first, second and third are filled by a constructor and then read
 * through casts, so each method works only on an instance whose slots hold the types it casts to.
 * Built from a format list, it opens one closed-caption track per format in createCaptionTracks.
 * setUp must run before consume: setUp stores a time adjuster and opens one track, and consume
 * then writes each section to that track as one sample. The timeline methods read cue lists and
 * time arrays from the slots. The kind constructor with 8 prepares per-thread values for getValue
 * and setValue, and the view constructor picks a callback delegate by SDK level for startListening
 * and stopListening.
 */
package app.analytics3

import android.os.Build
import android.view.View
import androidx.appcompat.widget.x_2
import androidx.compose.runtime.s_2
import androidx.media3.common.m_2
import androidx.media3.common.n_2
import app.lifecycle2.AppSwitchTracker
import callbacks.TaggedCallback
import carrier.CarrierInfo
import app.runtime.CompatHelper
import cues.TextCue
import cuetiming.TimedCue
import extraction.ExtractorSink
import extraction.TrackSink
import inode.InodeTracker
import mediautil.ByteReader
import mediautil.Checks
import mediautil.MediaUtil
import mediautil.TimeAdjuster
import org.json.JSONException
import org.json.JSONObject
import app.analytics2.SdkConfig
import sections.SectionConsumer
import sections.TrackIds
import ads.network.DeferredTask
import threads.MainThreadInfo
import threads.ThreadIds
import threads.ThreadValueMap
import timeline.EventTimeline
import viewcallbacks.Api33CallbackDelegate
import viewcallbacks.Api34CallbackDelegate
import viewcallbacks.ViewCallbackHandler
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

// rest of EventTracker (first-commit form): the roles of served-library internals whose classes are not in the tree;
// the slots, the event constructor, sendEvent and the companion stand in EventTracker.kt.
/**
 * Keeps three general slots whose meaning depends on the constructor used: caption track
 * creation, section reading, cue timelines, event reporting, view callbacks and per-thread values.
 */
class EventTracker : EventTimeline, SectionConsumer {
    /**
     * second gets one empty sink slot per format, filled in index order by createCaptionTracks.
     */
    constructor(formats: List<*>) {
        first = formats
        second = arrayOfNulls<TrackSink>(formats.size)
        third = x_2(TaggedCallback(this, 26))
    }

    constructor(handler: ViewCallbackHandler, view: View) {
        val sdk = Build.VERSION.SDK_INT
        // API 34 and above gets the Api34 delegate and API 33 the Api33 one; below 33 first stays
        // null, so startListening and stopListening do nothing.
        first = if (sdk >= 34) Api34CallbackDelegate() else if (sdk >= 33) Api33CallbackDelegate() else null
        second = handler
        third = view
    }

    constructor(kind: Int) {
        when (kind) {
            // The thread map starts empty inside an AtomicReference, and the fresh object in
            // second is the lock that setValue writers use.
            8 -> {
                first = AtomicReference(ThreadIds.emptyMap)
                second = Any()
            }
            else -> {
                // Any other kind gets three maps with weak keys.
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }
        }
    }

    override fun consume(data: ByteReader) {
        Checks.checkNotNull(second)
        val adjuster = second as TimeAdjuster
        // Without a last unadjusted time the adjuster's first sample time is used; otherwise last
        // plus offset is used, e.g. last 1000 and offset 500 give 1500.
        val sampleTime = synchronized(adjuster) {
            val last = adjuster.lastUnadjustedTime
            if (last != -9223372036854775807L) last + adjuster.offset else adjuster.firstSampleTime()
        }
        val offset = synchronized(adjuster) {
            adjuster.offset
        }
        // If either the sample time or the offset equals -9223372036854775807, the section is
        // dropped without writing anything.
        if (sampleTime != -9223372036854775807L && offset != -9223372036854775807L) {
            val format = first as n_2
            // The format is rebuilt with r set to the offset only when the offset differs from
            // format.s. The track therefore gets a new format only when the offset changes, not
            // for every section.
            if (offset != format.s) {
                val builder = format.a()
                builder.r = offset
                val updated = n_2(builder)
                first = updated
                (third as TrackSink).setFormat(updated)
            }
            // The whole remaining payload becomes one sample at the computed time with flags value
            // 1.
            val size = data.bytesLeft()
            (third as TrackSink).writeSampleData(data, size, 0)
            (third as TrackSink).writeSampleMetadata(sampleTime, 1, size, 0, null)
        }
    }

    override fun nextEventIndex(timeUs: Long): Int {
        val times = third as LongArray
        // An index past the end of the array is reported as -1.
        val index = MediaUtil.binarySearchCeil(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * generateNewId runs before checkGenerated, so trackId is read from a freshly generated id;
     * the track is opened with type 5 and given the format held in first.
     */
    override fun setUp(adjuster: TimeAdjuster, output: ExtractorSink, idGenerator: TrackIds) {
        second = adjuster
        idGenerator.generateNewId()
        idGenerator.checkGenerated()
        val trackOutput = output.track(idGenerator.trackId, 5)
        third = trackOutput
        trackOutput.setFormat(first as n_2)
    }

    override fun eventTime(index: Int): Long {
        val times = third as LongArray
        // Both checks reject an index outside 0 until size before the array is read.
        Checks.checkArgument(index >= 0)
        Checks.checkArgument(index < times.size)
        return times[index]
    }

    override fun cuesAt(timeUs: Long): List<TextCue> {
        val timedCues = first as List<*>
        val cues = ArrayList<TextCue>()
        val unpositioned = ArrayList<TimedCue>()
        for (j in 0 until timedCues.size) {
            val times = second as LongArray
            // second holds start and end pairs: cue j is active when times[2j] <= timeUs <
            // times[2j+1]. For example, times {0, 1000, 500, 2000} at 800 make both cues active.
            var index = j * 2
            if (times[index] <= timeUs) {
                index++
                if (timeUs < times[index]) {
                    val timedCue = timedCues[j] as TimedCue
                    val cue = timedCue.cue
                    // A cue whose line equals -3.4028235E38 goes to the unpositioned list; every
                    // other active cue keeps its own line.
                    if (cue.line == -3.4028235E38f) {
                        unpositioned.add(timedCue)
                    } else {
                        cues.add(cue)
                    }
                }
            }
        }
        Collections.sort(unpositioned, s_2(16))
        // Cues without a line are stacked upwards from the bottom in sorted order.
        for (i in unpositioned.indices) {
            val cue = unpositioned[i].cue
            // Each copy gets line -1 - i with line type 1, so the first sorted cue gets -1 and the
            // next -2; all other fields are kept.
            cues.add(
                TextCue(
                    cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, (-1 - i).toFloat(), 1,
                    cue.lineAnchor, cue.position, cue.positionAnchor, cue.textSizeType, cue.textSize, cue.size,
                    cue.bitmapHeight, cue.windowColorSet, cue.windowColor, cue.verticalType, cue.shearDegrees
                )
            )
        }
        // Positioned cues come first in list order, followed by the restacked copies.
        return cues
    }

    override fun eventCount(): Int {
        return (third as LongArray).size
    }

    fun createCaptionTracks(output: ExtractorSink, idGenerator: TrackIds) {
        @Suppress("UNCHECKED_CAST")
        val outputs = second as Array<TrackSink?>
        // One type-3 track is opened per format in list order. outputs[i] is set only after its
        // format is set, so a failing check leaves the later slots null.
        for (i in outputs.indices) {
            idGenerator.generateNewId()
            idGenerator.checkGenerated()
            val trackOutput = output.track(idGenerator.trackId, 3)
            val format = (first as List<*>)[i] as n_2
            val mimeType = format.n
            // Only the cea-608 and cea-708 MIME types make isCaption true; any other MIME type
            // fails the check with its message.
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Checks.checkWithMessage("Invalid closed caption MIME type provided: $mimeType", isCaption)
            var id = format.a
            // A format without an id takes the generator's current format id.
            if (id == null) {
                idGenerator.checkGenerated()
                id = idGenerator.formatId
            }
            val formatBuilder = m_2()
            formatBuilder.a = id
            formatBuilder.m = androidx.media3.common.g0_2.j(mimeType)
            formatBuilder.e = format.e
            formatBuilder.d = format.d
            formatBuilder.G = format.H
            formatBuilder.p = format.q
            trackOutput.setFormat(n_2(formatBuilder))
            outputs[i] = trackOutput
        }
    }

    fun getValue(): Any? {
        val threadId = ThreadIds.currentThreadId()
        // The main thread's value lives directly in third and needs no map lookup or lock.
        if (threadId == MainThreadInfo.threadId) {
            return third
        }
        // Other threads read the current map snapshot without locking; a thread that never set a
        // value gets null.
        val map = (first as AtomicReference<*>).get() as ThreadValueMap
        val index = map.find(threadId)
        if (index >= 0) {
            return map.values[index]
        }
        return null
    }

    fun setValue(value: Any?) {
        val threadId = ThreadIds.currentThreadId()
        if (threadId == MainThreadInfo.threadId) {
            third = value
            return
        }
        // Writers from other threads take turns on the lock object in second. An existing entry is
        // overwritten in the map's values array; otherwise the reference is swapped for the map
        // returned by withValue.
        synchronized(second!!) {
            @Suppress("UNCHECKED_CAST")
            val reference = first as AtomicReference<Any?>
            val map = reference.get() as ThreadValueMap
            val index = map.find(threadId)
            if (index >= 0) {
                map.values[index] = value
                return
            }
            reference.set(map.withValue(threadId, value))
        }
    }

    fun startListening(flag: Boolean) {
        // Nothing happens when first is null, which the view constructor leaves below API 33.
        val delegate = first as Api33CallbackDelegate?
        if (delegate != null) {
            delegate.startListening(second as ViewCallbackHandler, third as View, flag)
        }
    }

    fun stopListening() {
        val delegate = first as Api33CallbackDelegate?
        if (delegate != null) {
            delegate.stopListening(third as View)
        }
    }

}
