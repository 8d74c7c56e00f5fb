/*
 * Reads tag and stream metadata from an audio path with `MediaMetadataRetriever` and packs it into
 * a `TrackMetadata`, converting units and parsing numeric text leniently.
 */
package com.dravatro.kit.music.player;

import app.music.model.TrackMetadata;

import android.media.MediaMetadataRetriever;


import java.io.IOException;
import java.util.List;

public final class MetadataReader {
    public static final MetadataReader INSTANCE = new MetadataReader();
    /**
     * Extensions are lowercase and carry no leading dot.
     */
    public static final List supportedExtensions = kotlin.collections.CollectionsKt.listOf(new String[]{"mp3", "m4a", "wav", "aac", "ogg", "flac", "opus", "wma"});

    public MetadataReader() {
    }

    /**
     * A null path throws a `NullPointerException` here. Errors from `setDataSource` propagate to
     * the caller, but `finally` still releases the retriever.
     */
    public static TrackMetadata readMetadata(String path) throws IOException {
        path.getClass();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String durationText = retriever.extractMetadata(9);
            Long parsedDuration;
            long duration;
            // Missing or non-numeric duration text becomes 0. For example, "215300" becomes
            // 215300, which is 215.3 after the division by 1000.0 below.
            if (durationText != null && (parsedDuration = kotlin.text.StringsKt.toLongOrNull(durationText)) != null) {
                duration = parsedDuration;
            } else {
                duration = 0L;
            }
            String bitRate = retriever.extractMetadata(20);
            // Non-numeric bitrate text gives null rather than throwing.
            Integer numberLike = bitRate != null ? kotlin.text.StringsKt.toIntOrNull(bitRate) : null;
            String mime = retriever.extractMetadata(12);
            String title = retriever.extractMetadata(7);
            String artist = retriever.extractMetadata(2);
            String album = retriever.extractMetadata(1);
            String composer = retriever.extractMetadata(4);
            String genre = retriever.extractMetadata(6);
            String year = retriever.extractMetadata(8);
            double duration2 = duration / 1000.0;
            String albumArtist = retriever.extractMetadata(13);
            String trackNumbersString = retriever.extractMetadata(0);
            List split;
            String firstPart;
            Integer trackNumber;
            // Track number may be given as "n/total"
            if (trackNumbersString != null && (split = kotlin.text.StringsKt.split(trackNumbersString, new String[]{"/"}, false, 0)) != null
                    && (firstPart = (String) kotlin.collections.CollectionsKt.firstOrNull(split)) != null) {
                // "3/12" splits to ["3","12"] and gives 3. An empty string splits to [""], so
                // `toIntOrNull` returns null.
                trackNumber = kotlin.text.StringsKt.toIntOrNull(firstPart);
            } else {
                trackNumber = null;
            }
            // Integer division by 1000, so 320000 becomes 320 and 999 becomes 0.
            Integer bitrateInt = numberLike != null ? Integer.valueOf(numberLike.intValue() / 1000) : null;
            // The match is case-sensitive substring search on the MIME text. "audio/flac" gives
            // true and "audio/mpeg" gives false. A null MIME leaves the flag null instead of
            // false.
            Boolean bl = mime != null
                    ? Boolean.valueOf(kotlin.text.StringsKt.contains(mime, "flac", false) || kotlin.text.StringsKt.contains(mime, "wav", false)
                    || kotlin.text.StringsKt.contains(mime, "alac", false)) : null;
            // Sample rate and channels are not read; the MIME type is the codec.
            return new TrackMetadata(path, title, artist, album, composer, genre, year, duration2, albumArtist, trackNumber, bl, bitrateInt, null, null, mime);
        } finally {
            retriever.release();
        }
    }
}
