/*
 * Completes a suspended permission request with the chosen status. Every kind resumes the
 * continuation with the status's raw value. Kind 0 also tears down the shared PermissionOverlay.
 */
package com.dravatro.kit.permission;

import android.view.ViewManager;
import android.widget.FrameLayout;

import binding.PermissionWindowBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PermissionResumer implements Function1 {
    public final Continuation continuation;
    public final int classId;
    
    public PermissionResumer(final Continuation continuation, final int classId) {
        this.classId = classId;
        this.continuation = continuation;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.classId) {
            default: {
                final Object constructor_impl = ((PermissionStatus)o).getRawValue();
                // Resumes with the raw value itself, so the waiting caller receives that value
                // rather than the PermissionStatus.
                this.continuation.resumeWith(constructor_impl);
                return Unit.INSTANCE;
            }
            case 0: {
                final Object constructor_impl2 = ((PermissionStatus)o).getRawValue();
                // The continuation is resumed before the overlay is removed.
                this.continuation.resumeWith(constructor_impl2);
                PermissionOverlay.Companion.getClass();
                final PermissionOverlay value = (PermissionOverlay)PermissionOverlay.instanceLazy.getValue();
                final PermissionWindowBinding view = value.view;
                // Runs only when an overlay binding exists; the three fields are then reset
                // together so the next PermissionOverlay.show builds a new window.
                if (view != null) {
                    final ViewManager windowManager = value.windowManager;
                    if (windowManager != null) {
                        windowManager.removeView((FrameLayout)view.root);
                    }
                    value.view = null;
                    value.visible = false;
                    value.windowManager = null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
