/*
 * Interpolates reveal circles for animators by passing each of cx, cy and radius, together with
 * the fraction, to MiscUtils.lerp.
 */
package app.reveal;

import android.animation.TypeEvaluator;

import app.utils.MiscUtils;

/**
 * INSTANCE and its result are shared, so the RevealInfo that evaluate returns is overwritten by
 * the next call from any animator; copy its fields to keep them.
 */
public final class RevealEvaluator implements TypeEvaluator<RevealInfo> {
    public static final RevealEvaluator INSTANCE = new RevealEvaluator();
    public final RevealInfo result = new RevealInfo();

    // Reuses a single result instance for every animation frame
    @Override
    public RevealInfo evaluate(float f, RevealInfo startValue, RevealInfo endValue) {
        float centerX = MiscUtils.lerp(startValue.cx, endValue.cx, f);
        float centerY = MiscUtils.lerp(startValue.cy, endValue.cy, f);
        float radius = MiscUtils.lerp(startValue.radius, endValue.radius, f);
        RevealInfo info = this.result;
        info.cx = centerX;
        info.cy = centerY;
        info.radius = radius;
        return info;
    }
}
