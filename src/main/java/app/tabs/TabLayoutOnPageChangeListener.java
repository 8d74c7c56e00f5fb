/*
 * Relays pager scroll callbacks to a TabLayout held only weakly, so the listener does not keep it
 * alive, and each callback is ignored once it is collected. It remembers the last two scroll
 * states to pick the flags passed to h, and copies the current state into m0, which
 * SlidingTabIndicator.jumpIndicatorTo reads.
 */
package app.tabs;

import app.pager.PageScrollListener;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutOnPageChangeListener implements PageScrollListener {
  
  public final WeakReference tabLayoutRef;
  
  public int previousScrollState;
  
  public int scrollState;
  
  public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
    this.tabLayoutRef = new WeakReference(tabLayout);
  }
  
  @Override // PageScrollListener
  public final void onPageScrolled(float positionOffset, int position) {
    TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
    if (tabLayout != null) {
      int state = this.scrollState;
      boolean updateIndicator = true;
      boolean updateSelection = true;
      // With state 2, selection is updated only if the previous state was 1, and the indicator is
      // left alone if the previous state was 0.
      if (state == 2 && this.previousScrollState != 1)
        updateSelection = false; 
      if (state == 2 && this.previousScrollState == 0)
        updateIndicator = false; 
      tabLayout.h(position, positionOffset, updateSelection, updateIndicator, false);
    } 
  }
  
  @Override // PageScrollListener
  public final void onPageScrollStateChanged(int state) {
    this.previousScrollState = this.scrollState;
    this.scrollState = state;
    TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
    if (tabLayout != null)
      tabLayout.m0 = this.scrollState; 
  }
}
