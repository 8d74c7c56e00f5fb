/*
 * One-shot pre-draw hook: on the anchor's next pre-draw it unregisters itself and, if the
 * behavior's a still equals the state captured at construction, calls w with the child, the
 * anchor, a value from the child's o_2, and false. Returning false cancels that draw pass, so the
 * frame is redrawn after the call.
 */
package ui.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import app.expandable.ExpandableChild;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View anchorView;
    public final ExpandableBehavior behavior;
    public final int expandedState;
    public final ExpandableChild fab;

    public ExpandablePreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpandableChild expandableChild) {
        this.behavior = expandableBehavior;
        this.anchorView = view;
        this.expandedState = i;
        this.fab = expandableChild;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.anchorView;
        // Removing itself first means the listener runs at most once per registration.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // If the state changed before the draw, the stored expandedState no longer matches and no
        // call is made.
        if (expandableBehavior.a == this.expandedState) {
            ExpandableChild expandableChild = this.fab;
            // The child is cast to FloatingActionButton, so any other ExpandableChild throws
            // ClassCastException here.
            expandableBehavior.w((View) expandableChild, view, ((FloatingActionButton) expandableChild).o_2.a, false);
        }
        return false;
    }
}
