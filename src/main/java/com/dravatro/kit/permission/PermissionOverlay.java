/*
 * Shows a non-interactive banner at the top of the window with a permission title and description,
 * and keeps the window manager and view binding it used. A second show while visible only replaces
 * the two texts. The first show inflates the layout, finds both text views and adds the root to
 * the window. PermissionResumer kind 0 removes the view and clears visible, view and
 * windowManager, which lets the next show build a fresh window.
 */
package com.dravatro.kit.permission;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import binding.PermissionWindowBinding;
import com.dravatro.kit.payment.LazyValueFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PermissionOverlay {
    public static final PermissionOverlayCompanion Companion;
    /**
     * A single shared instance, created lazily through LazyValueFactory, is what PermissionResumer
     * reads when it removes the overlay.
     */
    public static final Lazy<PermissionOverlay> instanceLazy;
    public PermissionWindowBinding view;
    public boolean visible;
    public WindowManager windowManager;
    
    static {
        Companion = new PermissionOverlayCompanion();
        instanceLazy = LazyKt.lazy(new LazyValueFactory(5));
    }
    
    public final void show(final Context context, final String text, final String text2) {
        // The texts are updated in place without any new window; the context argument is unused on
        // this path.
        if (this.visible) {
            final PermissionWindowBinding view = this.view;
            if (view != null) {
                ((TextView)view.titleView).setText((CharSequence)text);
                ((TextView)view.descView).setText((CharSequence)text2);
            }
            return;
        }
        final Object systemService = context.getSystemService("window");
        systemService.getClass();
        this.windowManager = (WindowManager)systemService;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.layout_permission_window, (ViewGroup)null, false);
        int requiredId = R.id.permission_desc;
        View descMatch = null;
        // Searches each direct child's subtree rather than the root itself, so the ids must sit at
        // or below a child of the inflated root.
        if (inflate instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)inflate;
            final int childCount = viewGroup.getChildCount();
            for (int n = 0; n < childCount; ++n) {
                final View viewById = viewGroup.getChildAt(n).findViewById(requiredId);
                if (viewById != null) {
                    descMatch = viewById;
                    break;
                }
            }
        }
        final TextView textView2 = (TextView)descMatch;
        // requiredId is reused, so if the title lookup fails below, the exception names
        // permission_title rather than permission_desc.
        if (textView2 != null) {
            requiredId = R.id.permission_title;
            View titleMatch = null;
            if (inflate instanceof ViewGroup) {
                final ViewGroup viewGroup2 = (ViewGroup)inflate;
                final int childCount2 = viewGroup2.getChildCount();
                for (int n2 = 0; n2 < childCount2; ++n2) {
                    final View viewById2 = viewGroup2.getChildAt(n2).findViewById(requiredId);
                    if (viewById2 != null) {
                        titleMatch = viewById2;
                        break;
                    }
                }
            }
            final TextView textView3 = (TextView)titleMatch;
            if (textView3 != null) {
                // The inflated root must be a FrameLayout, or this cast throws ClassCastException.
                final FrameLayout root = (FrameLayout)inflate;
                final PermissionWindowBinding binding = new PermissionWindowBinding();
                binding.root = root;
                binding.descView = textView2;
                binding.titleView = textView3;
                textView3.setText((CharSequence)text);
                textView2.setText((CharSequence)text2);
                final ViewManager windowManager = this.windowManager;
                if (windowManager != null) {
                    final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    // With these flags the banner never takes focus or touches, so all input
                    // passes to the window underneath.
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    // SHORT_EDGES lets the top-gravity banner extend into a display cutout.
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    params.format = PixelFormat.RGBA_8888;
                    params.gravity = Gravity.TOP;
                    windowManager.addView(root, params);
                }
                // visible is set even if windowManager were null, in which case no view is added
                // but later calls only update the texts.
                this.visible = true;
                this.view = binding;
                return;
            }
        }
        // Reports the id that was not found among the inflated children
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(requiredId)));
    }
}
