/*
 * Sequence whose iterator depends on which constructor built it. A File with a WalkDirection gives
 * a FileWalkIterator, a CharSequence with a BinaryLambda gives a kotlin.text.b_2, an Action0 with
 * a Callback1 gives a GeneratorIterator, and an ItemSequence with a Callback1 gives a
 * DerivedSequenceIterator. Each iterator receives this object and reads start and config from it.
 */
package io.filewalk;

import java.io.File;
import java.util.Iterator;

import functions.Action0;
import functions.BinaryLambda;
import functions.Callback1;
import sequence.DerivedSequenceIterator;
import sequence.GeneratorIterator;
import sequence.ItemSequence;

public final class FileWalkSequence implements ItemSequence {

    /**
     * 决定 iterator() 返回哪种迭代器
     */
    public final int kind;
    public final Object start;
    public final Object config;

    public FileWalkSequence(File start, WalkDirection direction) {
        kind = 0;
        start.getClass();
        this.start = start;
        this.config = direction;
    }

    /**
     * Only next is null-checked here, so start may be null.
     */
    public FileWalkSequence(Action0 start, Callback1 next) {
        kind = 2;
        next.getClass();
        this.start = start;
        this.config = next;
    }

    public FileWalkSequence(CharSequence start, BinaryLambda next) {
        kind = 1;
        start.getClass();
        this.start = start;
        this.config = next;
    }

    public FileWalkSequence(ItemSequence start, Callback1 next) {
        kind = 3;
        start.getClass();
        next.getClass();
        this.start = start;
        this.config = next;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 is a file walk, 1 a char sequence and 2 a generator; 3 and any other value fall
        // through to the derived iterator.
        switch (kind) {
            case 0:
                return new FileWalkIterator(this);
            case 1:
                return new kotlin.text.b_2(this);
            case 2:
                return new GeneratorIterator(this);
            default:
                return new DerivedSequenceIterator(this);
        }
    }
}
