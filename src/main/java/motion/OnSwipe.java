/*
 * Holds the swipe settings of a motion transition, read once from an XML OnSwipe element into
 * fields whose initializers act as defaults. The touch anchor side and the drag direction are
 * indices into two static tables, which turn them into an (x, y) anchor pair and a unit drag
 * vector. setReversed rewrites the mirrored entries of those tables and re-reads both values. The
 * two region lookups resolve view ids against a ViewGroup into rectangles.
 */
package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.R$styleable;

public final class OnSwipe {
    public final MotionLayout motionLayout;
    public int touchAnchorSide = 0;
    public int dragDirection = 0;
    public int onTouchUp = 0;
    /**
     * An id of -1 means no view is named.
     */
    public int touchAnchorId = -1;
    public int touchRegionId = -1;
    public int limitBoundsToId = -1;
    public float touchAnchorY = 0.5f;
    public float touchAnchorX = 0.5f;
    public int rotationCenterId = -1;
    public boolean dragDirectionSet = false;
    /**
     * Both components become NaN for direction indices past the table, and toString then reports
     * rotation.
     */
    public float dragVectorX = 0.0f;
    public float dragVectorY = 1.0f;
    public boolean flipped = false;
    public final float[] position = new float[2];
    public float touchX;
    public float touchY;
    public final int[] location = new int[2];
    public float maxVelocity = 4.0f;
    public float maxAcceleration = 1.2f;
    public boolean moveWhenScrollAtTop = true;
    public float dragScale = 1.0f;
    public int nestedScrollFlags = 0;
    public float dragThreshold = 10.0f;
    public float springDamping = 10.0f;
    public float springMass = 1.0f;
    /**
     * These start as NaN unless the XML provides a value.
     */
    public float springStiffness = Float.NaN;
    public float springStopThreshold = Float.NaN;
    public int springBoundary = 0;
    public int autoCompleteMode = 0;
    /**
     * Each row is an (x, y) anchor pair; row 0 is (0.5, 0) and row 4 is (0.5, 0.5). Rows 5 and 6
     * live in a static array shared by every instance, and setReversed overwrites them.
     */
    public static final float[][] TOUCH_ANCHORS = {new float[]{0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}, new float[]{0.5f, 1.0f}, new float[]{0.5f, 0.5f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}};
    /**
     * Each row is a unit drag vector; rows 4 and 5 start out equal to rows 2 and 3 and are swapped
     * by setReversed.
     */
    public static final float[][] DRAG_DIRECTIONS = {new float[]{0.0f, -1.0f}, new float[]{0.0f, 1.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}};

    public OnSwipe(Context context, MotionLayout motionLayout, XmlResourceParser xmlResourceParser) {
        this.motionLayout = motionLayout;
        // Only attributes present in the XML appear among the indices, so absent ones keep their
        // field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), R$styleable.OnSwipe);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == R$styleable.OnSwipe_touchAnchorId) {
                this.touchAnchorId = typedArray.getResourceId(index, this.touchAnchorId);
            } else if (index == R$styleable.OnSwipe_touchAnchorSide) {
                // side indexes TOUCH_ANCHORS directly and must be 0 to 6.
                int side = typedArray.getInt(index, this.touchAnchorSide);
                this.touchAnchorSide = side;
                float[][] anchors = TOUCH_ANCHORS;
                this.touchAnchorX = anchors[side][0];
                this.touchAnchorY = anchors[side][1];
            } else if (index == R$styleable.OnSwipe_dragDirection) {
                int direction = typedArray.getInt(index, this.dragDirection);
                this.dragDirection = direction;
                float[][] directions = DRAG_DIRECTIONS;
                // Indices past the table, such as 6, switch to the NaN vector and set
                // dragDirectionSet.
                if (direction < directions.length) {
                    this.dragVectorX = directions[direction][0];
                    this.dragVectorY = directions[direction][1];
                } else {
                    this.dragDirectionSet = true;
                    this.dragVectorY = Float.NaN;
                    this.dragVectorX = Float.NaN;
                }
            } else if (index == R$styleable.OnSwipe_maxVelocity) {
                this.maxVelocity = typedArray.getFloat(index, this.maxVelocity);
            } else if (index == R$styleable.OnSwipe_maxAcceleration) {
                this.maxAcceleration = typedArray.getFloat(index, this.maxAcceleration);
            } else if (index == R$styleable.OnSwipe_moveWhenScrollAtTop) {
                this.moveWhenScrollAtTop = typedArray.getBoolean(index, this.moveWhenScrollAtTop);
            } else if (index == R$styleable.OnSwipe_dragScale) {
                this.dragScale = typedArray.getFloat(index, this.dragScale);
            } else if (index == R$styleable.OnSwipe_dragThreshold) {
                this.dragThreshold = typedArray.getFloat(index, this.dragThreshold);
            } else if (index == R$styleable.OnSwipe_touchRegionId) {
                this.touchRegionId = typedArray.getResourceId(index, this.touchRegionId);
            } else if (index == R$styleable.OnSwipe_onTouchUp) {
                this.onTouchUp = typedArray.getInt(index, this.onTouchUp);
            } else if (index == R$styleable.OnSwipe_nestedScrollFlags) {
                this.nestedScrollFlags = typedArray.getInteger(index, 0);
            } else if (index == R$styleable.OnSwipe_limitBoundsTo) {
                this.limitBoundsToId = typedArray.getResourceId(index, 0);
            } else if (index == R$styleable.OnSwipe_rotationCenterId) {
                this.rotationCenterId = typedArray.getResourceId(index, this.rotationCenterId);
            } else if (index == R$styleable.OnSwipe_springDamping) {
                this.springDamping = typedArray.getFloat(index, this.springDamping);
            } else if (index == R$styleable.OnSwipe_springMass) {
                this.springMass = typedArray.getFloat(index, this.springMass);
            } else if (index == R$styleable.OnSwipe_springStiffness) {
                this.springStiffness = typedArray.getFloat(index, this.springStiffness);
            } else if (index == R$styleable.OnSwipe_springStopThreshold) {
                this.springStopThreshold = typedArray.getFloat(index, this.springStopThreshold);
            } else if (index == R$styleable.OnSwipe_springBoundary) {
                this.springBoundary = typedArray.getInt(index, this.springBoundary);
            } else if (index == R$styleable.OnSwipe_autoCompleteMode) {
                this.autoCompleteMode = typedArray.getInt(index, this.autoCompleteMode);
            }
        }
        // The TypedArray must be recycled once its values are read.
        typedArray.recycle();
    }

    /**
     * Returns null when no id is set or the view is not found under viewGroup; otherwise it fills
     * the caller's rect with the view's left, top, right and bottom in its parent's coordinates
     * and returns that same rect.
     */
    public final RectF getLimitBounds(ViewGroup viewGroup, RectF rectF) {
        RectF result = null;
        if (this.limitBoundsToId != -1) {
            View view = viewGroup.findViewById(this.limitBoundsToId);
            if (view != null) {
                rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                result = rectF;
            }
        }
        return result;
    }

    /**
     * Same lookup as getLimitBounds but for touchRegionId; a null result leaves rectF unchanged.
     */
    public final RectF getTouchRegion(ViewGroup viewGroup, RectF rectF) {
        RectF result = null;
        if (this.touchRegionId != -1) {
            View view = viewGroup.findViewById(this.touchRegionId);
            if (view != null) {
                rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                result = rectF;
            }
        }
        return result;
    }

    /**
     * Because the tables are static, the flip applies to every instance; with reversed true, side
     * 5 becomes (1.0, 0.5) and direction 4 becomes (1, 0).
     */
    public final void setReversed(boolean reversed) {
        float[][] anchors = TOUCH_ANCHORS;
        float[][] directions = DRAG_DIRECTIONS;
        if (reversed) {
            directions[4] = directions[3];
            directions[5] = directions[2];
            anchors[5] = anchors[2];
            anchors[6] = anchors[1];
        } else {
            directions[4] = directions[2];
            directions[5] = directions[3];
            anchors[5] = anchors[1];
            anchors[6] = anchors[2];
        }
        // Anchor and vector are re-read from the rewritten tables; a direction past the table
        // keeps its NaN vector.
        float[] anchor = anchors[this.touchAnchorSide];
        this.touchAnchorX = anchor[0];
        this.touchAnchorY = anchor[1];
        int direction = this.dragDirection;
        if (direction >= directions.length) {
            return;
        }
        float[] vector = directions[direction];
        this.dragVectorX = vector[0];
        this.dragVectorY = vector[1];
    }

    @Override
    public final String toString() {
        // With the default settings this prints 0.0 , 1.0.
        if (Float.isNaN(this.dragVectorX)) {
            return "rotation";
        }
        return this.dragVectorX + " , " + this.dragVectorY;
    }
}
