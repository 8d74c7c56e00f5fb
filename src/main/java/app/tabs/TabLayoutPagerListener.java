/*
 * Calls f() on the TabLayout after a pager change, but only when the changed ViewPager is the same
 * instance held in its i0 field, since == compares identity.
 */
package app.tabs;

import androidx.viewpager.widget.ViewPager;

import app.pager.PagerChangeListener;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutPagerListener implements PagerChangeListener {

    public final TabLayout tabLayout;

    public TabLayoutPagerListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // PagerChangeListener
    public final void onPagerChanged(ViewPager viewPager) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.i0 == viewPager) {
            tabLayout.f();
        }
    }
}
