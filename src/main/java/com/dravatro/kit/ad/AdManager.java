package com.dravatro.kit.ad;

import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dravatro.kit.account.ServiceSupplier;

import runtime.LazyValue;

import app.util2.Preconditions;

public final class AdManager {
   public static final AdManagerCompanion Companion = new AdManagerCompanion();
   public static final LazyValue instance$delegate;
   /**
    * Splash overlay state, written by AdActionHandler when a splash ad is shown.
    */
   public boolean overlayAttached;
   public FrameLayout overlayLayout;
   public WindowManager windowManager;

   static {
      instance$delegate = Preconditions.lazy(new ServiceSupplier(2));
   }

}
