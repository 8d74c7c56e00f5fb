/*
 * Contract for a view that draws a circular reveal: it holds the current RevealInfo, a scrim color
 * and an overlay drawable, and takes prepare, release and draw calls.
 */
package app.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface CircularRevealWidget {
    void prepareReveal();

    void releaseReveal();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    void drawReveal(Canvas canvas);

    boolean isOpaque();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(RevealInfo info);
}
