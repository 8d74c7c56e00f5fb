/*
 * Holds the state of the splash overlay: whether it is attached, its FrameLayout, and the
 * WindowManager it was added through. The one shared instance is created lazily by
 * ServiceSupplier(2).
 */
package com.dravatro.kit.ad;

import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dravatro.kit.account.ServiceSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AdManager {
   public static final AdManagerCompanion Companion = new AdManagerCompanion();
   public static final Lazy instance$delegate;
   public boolean overlayAttached;
   public FrameLayout overlayLayout;
   public WindowManager windowManager;

   static {
      instance$delegate = LazyKt.lazy(new ServiceSupplier(2));
   }

}
