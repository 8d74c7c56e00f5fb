/*
 * Listener for a CircularRevealWidget's reveal animation, with two modes. Mode 0 only acts at the
 * end, where it widens the reveal radius to Float.MAX_VALUE so the widget shows in full. Mode 1
 * builds the reveal cache when the animation starts and destroys it when it ends. Modes other than
 * 0 and 1 fall into the default branches.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.reveal.CircularRevealWidget;
import app.reveal.RevealInfo;

public final class RevealAnimationListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealView;
    public final int mode;

    public RevealAnimationListener(CircularRevealWidget revealWidget, int i) {
        this.mode = i;
        this.revealView = revealWidget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                CircularRevealWidget circularRevealWidget = this.revealView;
                RevealInfo revealInfo = circularRevealWidget.getRevealInfo();
                // Float.MAX_VALUE exceeds any view's size, so the clip covers the whole widget;
                // the edited info is set back so the change takes effect.
                revealInfo.radius = Float.MAX_VALUE;
                circularRevealWidget.setRevealInfo(revealInfo);
                return;
            default:
                // Frees the cache that onAnimationStart built in mode 1.
                this.revealView.destroyRevealCache();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                // The cache is built before the first frame so the animation can draw from it.
                this.revealView.buildRevealCache();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
