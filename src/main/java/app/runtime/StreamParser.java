/*
 * Holds the per-stream state that subclasses read and update while readHeader and readChunk parse
 * input; reset either restarts fully at state 0 or partially at state 1, keeping the cache and
 * seek position.
 */
package app.runtime;

import androidx.media3.common.h0_2;

import app.core.TaggedHolder;

import extractor.PaymentResult;
import extractor.ExtractorOutput;

import parsing.ExtractorInput;

public abstract class StreamParser {
    public ExtractorOutput output;
    public PaymentResult source;
    public StreamListener listener;
    public final ScratchBuffer scratch;
    public long offset;
    public int state;
    public long seekPositionUs;
    public boolean seeking;
    public long previousTimeUs;
    public long lastTimeUs;
    public boolean ended;
    public TaggedHolder cache;
    public int index;

    public void setTimeUs(long value) {
        this.lastTimeUs = value;
    }

    public abstract boolean readChunk(ExtractorInput extractorInput, long position, TaggedHolder holder) throws h0_2;

    public abstract long readHeader(ExtractorInput extractorInput);

    public StreamParser() {
        this.scratch = new ScratchBuffer();
        // This is the same cache that a full reset replaces with a new one.
        this.cache = new TaggedHolder(9, false);
    }

    /**
     * With full false, cache and seekPositionUs are kept. Either way, previousTimeUs goes back to
     * -1 and lastTimeUs goes back to 0.
     */
    public void reset(boolean full) {
        if (full) {
            this.cache = new TaggedHolder(9, false);
            this.seekPositionUs = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }

        this.previousTimeUs = -1L;
        this.lastTimeUs = 0L;
    }
}
