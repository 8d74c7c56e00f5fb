/*
 * Animator listener with two uses, chosen by the constructor that sets mode. In mode 0 it swaps
 * the visibility of two views around an animation. In mode 1 it keeps an AnimatedSheet's animation
 * state and current animator in step with the running animation. first and second hold different
 * types in each mode, so the casts in both callbacks depend on which constructor was used.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.core.TaggedHolder;

import app.sheet.AnimatedSheet;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final Object first;
    /**
     * 0 comes from the view constructor and 1 from the sheet constructor; the switch defaults
     * route mode 1.
     */
    public final int mode;
    public final Object second;
    public final boolean visible;

    public AnimationStateListener(AnimatedSheet animatedSheet, boolean z, TaggedHolder taggedHolder) {
        this.mode = 1;
        this.first = animatedSheet;
        this.visible = z;
        this.second = taggedHolder;
    }

    public AnimationStateListener(boolean z, View view, View view2) {
        this.mode = 0;
        this.visible = z;
        this.second = view;
        // Argument order is crossed: view goes to second and view2 goes to first.
        this.first = view2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                View view = (View) this.first;
                // When showing, the end callback has nothing to do because start already set both
                // views.
                if (this.visible) {
                    return;
                }
                ((View) this.second).setVisibility(4);
                view.setAlpha(1.0f);
                view.setVisibility(0);
                return;
            default:
                AnimatedSheet animatedSheet = (AnimatedSheet) this.first;
                // End clears what start set: animState drops from 2 to 0 and the stored animator
                // is released.
                animatedSheet.animState = 0;
                animatedSheet.currentAnimator = null;
                TaggedHolder taggedHolder = (TaggedHolder) this.second;
                // The holder is optional; without one, only the sheet state is reset.
                if (taggedHolder != null) {
                    ((com.bytedance.sdk.openadsdk.o) taggedHolder.first).J();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                View view = (View) this.first;
                if (this.visible) {
                    ((View) this.second).setVisibility(0);
                    view.setAlpha(0.0f);
                    view.setVisibility(4);
                    return;
                }
                return;
            default:
                AnimatedSheet animatedSheet = (AnimatedSheet) this.first;
                // Visibility is applied before animState and currentAnimator record the running
                // animation.
                animatedSheet.view.setInternalVisibility(0, this.visible);
                animatedSheet.animState = 2;
                animatedSheet.currentAnimator = animator;
                return;
        }
    }
}
