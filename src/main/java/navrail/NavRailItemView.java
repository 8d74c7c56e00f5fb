/*
 * A navigation rail item view that uses Material's rail item layout and rail icon margin. When it
 * is measured with an unspecified height, it grows to at least the size given in the height spec.
 */
package navrail;

import android.content.Context;
import android.view.View;

import com.google.android.material.R$dimen;
import com.google.android.material.R$layout;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavRailItemView extends NavigationBarItemView {
    @Override
    public final int getItemDefaultMarginResId() {
        return R$dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return R$layout.mtrl_navigation_rail_item;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED. For example, a measured height of 40 with a spec size
        // of 56 becomes 56, while a measured height of 72 stays 72.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int height = Math.max(getMeasuredHeight(), size);
            // The width and its state flags stay as super measured them; only the height is
            // replaced.
            setMeasuredDimension(getMeasuredWidthAndState(), height);
        }
    }

    public NavRailItemView(Context context) {
        super(context);
    }
}
