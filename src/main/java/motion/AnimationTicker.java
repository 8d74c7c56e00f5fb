/*
 * Animates one view frame by frame: each update moves progress by elapsed milliseconds times
 * speed, applies the optional interpolator and passes the result to the target's interpolate.
 * Progress rises toward 1 until start is called, then falls back toward 0. Reaching either end
 * stamps and clears view tags and adds the ticker to the owner's list in field d. While progress
 * is short of that end, or interpolate reports a change, the MotionLayout in the owner's field e
 * is invalidated.
 */
package motion;

import android.graphics.Rect;
import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import coil3.d_2;

import java.util.ArrayList;

public final class AnimationTicker {
    public final int duration;
    public final int endTag;
    public float progress;
    public float speed;
    public final int startTag;
    public final ComposerHost target;
    public final Interpolator interpolator;
    public boolean started = false;
    public long lastFrameTime;
    public final d_2 owner;
    public final Rect bounds = new Rect();
    public final motionutil.ValueList pendingValues = new motionutil.ValueList(1);
    public boolean oneShot = false;

    /**
     * speed is progress per millisecond from durationMs, while the duration field is applied only
     * by start; a durationMs of zero gives Float.MAX_VALUE, so the next frame with any elapsed
     * time reaches the end.
     */
    public AnimationTicker(d_2 resourceHolder, ComposerHost widgetState, int durationMs, int duration, int mode, Interpolator interpolator, int startTag, int endTag) {
        this.owner = resourceHolder;
        this.target = widgetState;
        this.duration = duration;
        this.lastFrameTime = System.nanoTime();
        // The ticker registers itself in the owner's list in field c and creates that list on
        // first use.
        ArrayList arrayList = (ArrayList) resourceHolder.c;
        if (arrayList == null) {
            resourceHolder.c = new ArrayList();
            arrayList = (ArrayList) resourceHolder.c;
        }
        arrayList.add(this);
        this.interpolator = interpolator;
        this.startTag = startTag;
        this.endTag = endTag;
        // Mode 3 marks a one-shot ticker, which is not re-queued when it finishes forward.
        if (mode == 3) {
            this.oneShot = true;
        }
        this.speed = durationMs == 0 ? Float.MAX_VALUE : 1.0f / durationMs;
        update();
    }

    public final void update() {
        boolean changed;
        if (this.started) {
            long nanoTime = System.nanoTime();
            long elapsed = nanoTime - this.lastFrameTime;
            this.lastFrameTime = nanoTime;
            // Reverse run: progress falls toward 0 and is clamped there.
            float newProgress = this.progress - ((float) (elapsed * 1e-06) * this.speed);
            this.progress = newProgress;
            if (newProgress < 0.0f) {
                this.progress = 0.0f;
            }
            Interpolator interpolator = this.interpolator;
            float interpolation = this.progress;
            if (interpolator != null) {
                interpolation = interpolator.getInterpolation(interpolation);
            }
            ComposerHost widgetState = this.target;
            changed = widgetState.interpolate(interpolation, nanoTime, widgetState.view, this.pendingValues);
            // Same end handling as the forward run, except that queueing here ignores oneShot.
            if (this.progress <= 0.0f) {
                int startId = this.startTag;
                if (startId != -1) {
                    this.target.view.setTag(startId, Long.valueOf(System.nanoTime()));
                }
                int endId = this.endTag;
                if (endId != -1) {
                    this.target.view.setTag(endId, null);
                }
                ((ArrayList) this.owner.d).add(this);
            }
            if (this.progress > 0.0f || changed) {
                ((MotionLayout) this.owner.e).invalidate();
                return;
            }
            return;
        }
        long nanoTime = System.nanoTime();
        long elapsed = nanoTime - this.lastFrameTime;
        this.lastFrameTime = nanoTime;
        // elapsed is in nanoseconds, so 1e-06 converts it to milliseconds; with durationMs 300, a
        // 150 ms frame moves progress by 0.5.
        float newProgress = this.progress + ((float) (elapsed * 1e-06) * this.speed);
        this.progress = newProgress;
        if (newProgress >= 1.0f) {
            this.progress = 1.0f;
        }
        Interpolator interpolator = this.interpolator;
        float interpolation = this.progress;
        if (interpolator != null) {
            interpolation = interpolator.getInterpolation(interpolation);
        }
        ComposerHost widgetState = this.target;
        changed = widgetState.interpolate(interpolation, nanoTime, widgetState.view, this.pendingValues);
        // At the end the start tag gets the current nanoTime and the end tag is cleared, each only
        // when its id is not -1.
        if (this.progress >= 1.0f) {
            int startId = this.startTag;
            if (startId != -1) {
                this.target.view.setTag(startId, Long.valueOf(System.nanoTime()));
            }
            int endId = this.endTag;
            if (endId != -1) {
                this.target.view.setTag(endId, null);
            }
            if (!this.oneShot) {
                ((ArrayList) this.owner.d).add(this);
            }
        }
        if (this.progress < 1.0f || changed) {
            ((MotionLayout) this.owner.e).invalidate();
        }
    }

    /**
     * Switches the ticker to its reverse run and re-derives speed from duration unless that is -1;
     * lastFrameTime is reset last so that time before the call is not counted.
     */
    public final void start() {
        this.started = true;
        int duration = this.duration;
        if (duration != -1) {
            this.speed = duration == 0 ? Float.MAX_VALUE : 1.0f / duration;
        }
        ((MotionLayout) this.owner.e).invalidate();
        this.lastFrameTime = System.nanoTime();
    }
}
