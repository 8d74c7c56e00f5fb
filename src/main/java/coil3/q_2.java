/*
 * Drawable content that reports its width, height and size and draws onto a Canvas.
 */
package coil3;

import android.graphics.Canvas;

public interface q_2 {

    boolean a();

    void b(Canvas canvas);

    int getHeight();

    long getSize();

    int getWidth();

}
