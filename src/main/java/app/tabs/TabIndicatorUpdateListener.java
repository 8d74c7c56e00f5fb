/*
 * Animator listener with two modes, chosen by the constructor and stored in kind, with state
 * holding each mode's data. Mode 0 forwards each frame's animated fraction to
 * SlidingTabIndicator.updateIndicatorForOffset for the two title views; mode 1 sets the alpha of a
 * pair of ActionMenuViews.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.internal.j0_2;

public final class TabIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View startView;
    public final View endView;
    public final Object state;

    public TabIndicatorUpdateListener(ActionMenuView view, ActionMenuView view2) {
        this.kind = 1;
        this.startView = view;
        this.endView = view2;
        this.state = new float[2];
    }

    public TabIndicatorUpdateListener(SlidingTabIndicator indicator, View selectedTitle, View nextTitle) {
        this.kind = 0;
        this.state = indicator;
        this.startView = selectedTitle;
        this.endView = nextTitle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0:
                ((SlidingTabIndicator) state).updateIndicatorForOffset(startView, endView, animator.getAnimatedFraction());
                return;
            default:
            // Mode 1 needs an animator producing Float values, otherwise this cast throws; the
            // two-slot buffer goes with the fraction to j0_2.a, then slot 0 sets startView's alpha
            // and slot 1 endView's, each skipped when null.
            final float fraction = ((Float) animator.getAnimatedValue()).floatValue();
            final var alphas = (float[]) state;
            j0_2.a(fraction, alphas);
            final var startView = this.startView;
            if (startView != null) {
                startView.setAlpha(alphas[0]);
            }
            final var endView = this.endView;
            if (endView != null) {
                endView.setAlpha(alphas[1]);
            }
        }
    }
}
