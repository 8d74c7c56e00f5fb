/*
 * Lays out tab views in a row and paints the owning TabLayout's indicator drawable, whose left and
 * right bounds follow the selected tab. Jumps, scroll offsets and the animator from
 * animateIndicatorTo move only those horizontal bounds; draw sets the vertical extent from field C
 * just before painting. Bounds of -1/-1 hide the indicator, layout re-syncs it after the children
 * move, and measuring can equalize tab widths.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.j0_2;
import com.google.android.material.tabs.TabLayout;

public final class SlidingTabIndicator extends LinearLayout {

    public static final int DEFAULT_STATE = 0;

    public final TabLayout tabLayout;

    public ValueAnimator indicatorAnimator;

    public SlidingTabIndicator(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // A LinearLayout, as a ViewGroup, skips draw by default; clearing this flag lets the draw
        // override below run so the indicator gets painted.
        setWillNotDraw(false);
    }

    /**
     * Takes the RectF that a_2.a gives for the child, copies its left and right into the drawable
     * while keeping top and bottom, and records position in tabLayout.a.
     */
    public final void jumpIndicatorTo(int position) {
        TabLayout tabLayout = this.tabLayout;
        int scrollState = tabLayout.m0;
        // m0 is the pager scroll state written by TabLayoutOnPageChangeListener; while it is
        // nonzero the jump is skipped, unless the bounds are the -1/-1 hidden marker.
        if (scrollState != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1 || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        View titleView = getChildAt(position);
        com.google.android.material.tabs.a_2 strategy = tabLayout.J;
        Drawable tabIndicator = tabLayout.o;
        strategy.getClass();
        RectF indicatorBounds = com.google.android.material.tabs.a_2.a(tabLayout, titleView);
        tabIndicator.setBounds((int) indicatorBounds.left, tabIndicator.getBounds().top, (int) indicatorBounds.right, tabIndicator.getBounds().bottom);
        tabLayout.a = position;
    }

    /**
     * draw reads the bounds height back as the indicator thickness, so only the vertical extent
     * changes here.
     */
    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.o.getBounds();
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    public final void updateIndicatorForOffset(View startView, View endView, float positionOffset) {
        TabLayout tabLayout = this.tabLayout;
        // A missing or zero-width start view gives no position, so the indicator is hidden
        // instead.
        if (startView != null && startView.getWidth() > 0) {
            tabLayout.J.b(tabLayout, startView, endView, positionOffset, tabLayout.o);
        } else {
            Drawable tabIndicator = tabLayout.o;
            tabIndicator.setBounds(-1, tabIndicator.getBounds().top, -1, tabLayout.o.getBounds().bottom);
        }
        postInvalidateOnAnimation();
    }

    /**
     * A request for the position already in tabLayout.a does nothing; a target with no child falls
     * back to a jump to the selected tab.
     */
    public final void animateIndicatorTo(int targetPosition, int duration, boolean jump) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.a == targetPosition) {
            return;
        }
        View current = getChildAt(tabLayout.getSelectedTabPosition());
        View target = getChildAt(targetPosition);
        if (target == null) {
            jumpIndicatorTo(tabLayout.getSelectedTabPosition());
            return;
        }
        tabLayout.a = targetPosition;
        TabIndicatorUpdateListener updateListener = new TabIndicatorUpdateListener(this, current, target);
        // With jump set, a fresh 0-to-1 animator drives the listener over duration; otherwise the
        // running indicatorAnimator only swaps listeners, so it must be non-null, which onLayout
        // ensures by taking this path only while it runs.
        if (jump) {
            ValueAnimator animator = new ValueAnimator();
            indicatorAnimator = animator;
            animator.setInterpolator(tabLayout.K);
            animator.setDuration(duration);
            animator.setFloatValues(0.0F, 1.0F);
            animator.addUpdateListener(updateListener);
            animator.start();
        } else {
            indicatorAnimator.removeAllUpdateListeners();
            indicatorAnimator.addUpdateListener(updateListener);
        }
    }

    @Override // android.view.View
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        int indicatorHeight = tabLayout.o.getBounds().height();
        if (indicatorHeight < 0) {
            indicatorHeight = tabLayout.o.getIntrinsicHeight();
        }
        int mTabIndicatorGravity = tabLayout.C;
        int indicatorTop;
        int indicatorBottom;
        // With a 48px view and a 4px indicator, C of 0 gives 44..48, 1 gives 22..26, 2 gives 0..4,
        // 3 gives 0..48, and other values give 0..0.
        switch (mTabIndicatorGravity) {
            case 0:
                indicatorTop = getHeight() - indicatorHeight;
                indicatorBottom = getHeight();
                break;
            case 1:
                indicatorTop = (getHeight() - indicatorHeight) / 2;
                indicatorBottom = (getHeight() + indicatorHeight) / 2;
                break;
            case 2:
                indicatorTop = 0;
                indicatorBottom = indicatorHeight;
                break;
            case 3:
                indicatorTop = 0;
                indicatorBottom = getHeight();
                break;
            default:
                indicatorTop = 0;
                indicatorBottom = 0;
                break;
        }
        // Drawing before super.draw keeps the tab views above the indicator; zero or negative
        // widths, including the hidden marker, are not painted.
        if (tabLayout.o.getBounds().width() > 0) {
            Rect mTmpRect = tabLayout.o.getBounds();
            tabLayout.o.setBounds(mTmpRect.left, indicatorTop, mTmpRect.right, indicatorBottom);
            tabLayout.o.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean isStarted, int left, int top, int right, int bottom) {
        super.onLayout(isStarted, left, top, right, bottom);
        ValueAnimator indicatorAnimator = this.indicatorAnimator;
        final TabLayout tabLayout = this.tabLayout;
        // A running animation is retargeted rather than jumped; the -1 duration goes unused on
        // this path.
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
            return;
        }
        if (tabLayout.a == -1) {
            tabLayout.a = tabLayout.getSelectedTabPosition();
        }
        jumpIndicatorTo(tabLayout.a);
    }

    @Override
    public final void onMeasure(int originalWidthMeasureSpec, int originalHeightMeasureSpec) {
        super.onMeasure(originalWidthMeasureSpec, originalHeightMeasureSpec);
        if (View.MeasureSpec.getMode(originalWidthMeasureSpec) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.A == 1 || tabLayout.D == 2) {
                int children = getChildCount();
                int largestTabWidth = 0;
                for (int index = 0; index < children; index++) {
                    View child = getChildAt(index);
                    // Only children with visibility 0 count toward the widest width, though the
                    // fit test multiplies it by every child.
                    if (child.getVisibility() == 0) {
                        largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                    }
                }
                if (largestTabWidth <= 0) {
                    return;
                }
                int gutter = (int) j0_2.d(getContext(), 16);
                boolean remeasure = false;
                // With 3 tabs, widest 120, measured width 400 and a gutter of 16: 360 <= 368, so
                // every tab gets width 120 and weight 0.
                if (largestTabWidth * children > getMeasuredWidth() - (gutter * 2)) {
                    tabLayout.A = 0;
                    tabLayout.j(false);
                    remeasure = true;
                } else {
                    for (int i = 0; i < children; i++) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
                        if (lp.width != largestTabWidth || lp.weight != 0.0F) {
                            lp.width = largestTabWidth;
                            lp.weight = 0.0F;
                            remeasure = true;
                        }
                    }
                }
                if (remeasure) {
                    super.onMeasure(originalWidthMeasureSpec, originalHeightMeasureSpec);
                }
            }
        }
    }
}
