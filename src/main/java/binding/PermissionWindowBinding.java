package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

/** The views of layout_permission_window, as PermissionOverlay binds them. */
public final class PermissionWindowBinding {
    public FrameLayout root;
    public TextView descView;
    public TextView titleView;
}
