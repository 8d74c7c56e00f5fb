/*
 * TabSelectionListener that keeps the ViewPager given at construction; it declares no methods of
 * its own.
 */
package app.tabs;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerOnTabSelectedListener implements TabSelectionListener {
  
  public final ViewPager viewPager;
  
  public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
    this.viewPager = viewPager;
  }
}
