/*
 * Gives a view an outline path with its own radius for each corner. The path is drawn clockwise
 * from the top edge, using the view's current width and height.
 */
package ui.outline;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomLeftRadius;
    public final float bottomRightRadius;

    public RoundedOutlineProvider(float topLeftRadius, float topRightRadius,
            float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        view.getClass();
        outline.getClass();
        float width = view.getWidth();
        float height = view.getHeight();
        Path path = new Path();
        // Each corner is a quadratic curve with the corner point as its control point. With all
        // radii 16 on a 100 by 50 view, the top edge runs from (16,0) to (84,0) and then curves
        // down to (100,16).
        path.moveTo(this.topLeftRadius, 0.0f);
        path.lineTo(width - this.topRightRadius, 0.0f);
        path.quadTo(width, 0.0f, width, this.topRightRadius);
        path.lineTo(width, height - this.bottomRightRadius);
        path.quadTo(width, height, width - this.bottomRightRadius, height);
        path.lineTo(this.bottomLeftRadius, height);
        path.quadTo(0.0f, height, 0.0f, height - this.bottomLeftRadius);
        path.lineTo(0.0f, this.topLeftRadius);
        path.quadTo(0.0f, 0.0f, this.topLeftRadius, 0.0f);
        // Radii are used as given: on a 40-wide view, top radii of 30 each make the top edge run
        // from (30,0) back to (10,0).
        outline.setPath(path);
    }
}
