/*
 * Places the indicator drawable between two tab titles for a scroll offset from 0 to 1, in a way
 * chosen by kind. Kind 0 moves the left and right edges at different eased rates; any other kind
 * snaps to the nearer title and sets alpha.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.animation.Interpolation;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a_2 {
    public final int kind;

    public TabIndicatorAnimator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void b(TabLayout tabLayout, View startTitle, View endTitle, float positionOffset, Drawable indicator) {
        RectF targetIndicator;
        switch (this.kind) {
            case 0:
                RectF startIndicator = com.google.android.material.tabs.a_2.a(tabLayout, startTitle);
                targetIndicator = com.google.android.material.tabs.a_2.a(tabLayout, endTitle);
                float leftFraction;
                float rightFraction;
                // Moving right, the right edge leads with sin(πt/2) and the left trails with
                // 1−cos(πt/2); moving left swaps them. At t = 0.5 the leading fraction is about
                // 0.707 and the trailing about 0.293, so the indicator stretches mid-way, and both
                // fractions reach 1 at t = 1.
                if (startIndicator.left < targetIndicator.left) {
                    leftFraction = (float) (1.0d - Math.cos(((double) positionOffset * 3.141592653589793d) / 2.0d));
                    rightFraction = (float) Math.sin(((double) positionOffset * 3.141592653589793d) / 2.0d);
                } else {
                    leftFraction = (float) Math.sin(((double) positionOffset * 3.141592653589793d) / 2.0d);
                    rightFraction = (float) (1.0d - Math.cos(((double) positionOffset * 3.141592653589793d) / 2.0d));
                }
                indicator.setBounds(Interpolation.lerpInt(leftFraction, (int) startIndicator.left, (int) targetIndicator.left), indicator.getBounds().top, Interpolation.lerpInt(rightFraction, (int) startIndicator.right, (int) targetIndicator.right), indicator.getBounds().bottom);
                return;
            default:
                break;
        }
        // Below 0.5 the start title wins, from 0.5 on the end title; lerpInRange covers the half
        // holding the offset, and scaling by 255 fits Drawable's 0..255 alpha range.
        View targetView = positionOffset < 0.5F ? startTitle : endTitle;
        targetIndicator = com.google.android.material.tabs.a_2.a(tabLayout, targetView);
        float indicatorAlpha = positionOffset < 0.5F
                ? Interpolation.lerpInRange(1.0F, 0.0F, 0.0F, 0.5F, positionOffset) : 
                Interpolation.lerpInRange(0.0F, 1.0F, 0.5F, 1.0F, positionOffset);
        indicator.setBounds((int) targetIndicator.left, indicator.getBounds().top, (int) targetIndicator.right, indicator.getBounds().bottom);
        indicator.setAlpha((int) (indicatorAlpha * 255.0F));
    }
}
