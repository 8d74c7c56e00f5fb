/*
 * Implements two ad actions as one two-argument function, chosen by kind. With kind 0 it takes
 * AdLoadParams and a JsCallback, looks up a loaded splash, fullscreen or rewards ad by id in the
 * ads.bridge.AdManager maps, installs a listener and shows the ad on the top activity. It then
 * returns script text that calls tw.ads.cancel with the same type and id. Any other kind takes a
 * type and an id and clears the listener of the matching ad. Splash views are placed in a
 * full-window overlay whose flag, layout and window manager live on the shared
 * com.dravatro.kit.ad.AdManager instance.
 */
package com.dravatro.kit.ad;

import android.graphics.PixelFormat;
import android.view.Gravity;
import aderror.AdError;
import app.ads.error.AdsErrorType;

import ads.bridge.AdManager;

import android.app.Activity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.t0_2;

import bridge.model.JsCallback;
import bridge.model.ValueWrapper;

import com.lorradex.ad.FullScreenVideoAd;
import com.lorradex.ad.RewardVideoAd;
import com.lorradex.ad.SplashAd;

import kotlin.jvm.functions.Function2;

import generated.CallbackAdapter;

import app.lifecycle.ActivityTrackerHolder;

import kotlin.Unit;

public final class AdActionHandler implements Function2<Object, Object, Object> {
   // 0 shows a loaded ad, any other value detaches its listener
   public final int kind;
   /**
    * Supplies the plugin name used in errors and the ad service that is fetched before each
    * lookup.
    */
   public final AdPlugin plugin;

   public AdActionHandler(AdPlugin plugin, int kind) {
      this.kind = kind;
      this.plugin = plugin;
   }

   /**
    * The argument types depend on kind, so a mismatched pair fails with a ClassCastException,
    * which the catch rethrows unchanged.
    */
   @Override
   public final Object invoke(Object first, Object second) {
      try {
         switch (this.kind) {
            case 0: {
               AdLoadParams params = (AdLoadParams)first;
               JsCallback callback = (JsCallback)second;
               String type = params.type;
               Activity activity = ActivityTrackerHolder.getTracker().getTopActivity();
               AdPlugin adPlugin = this.plugin;
               // Nothing can be shown without a top activity, so an AdError of type UNKNOWN is
               // thrown with the plugin name and the current time.
               if (activity == null) {
                  throw new AdError(AdsErrorType.UNKNOWN, adPlugin.pluginName, System.currentTimeMillis(), "lastAvailableActivity null");
               }

               // This one t0_2, built from the callback, the plugin and the params, serves all
               // three ad types. Its N is called when no ad is stored under the id.
               t0_2 showListener = new t0_2(callback, 13, adPlugin, params);
               String id = params.id;
               // hash codes of "splash", "fullscreen" and "rewards"
               int hashCode = type.hashCode();
               // Each hash match is confirmed with equals. A type that matches none of the three
               // shows nothing and goes straight to building the returned script.
               if (hashCode != -895866265) {
                  if (hashCode != 110066619) {
                     if (hashCode == 1100650276 && type.equals("rewards")) {
                        // getAdService is called and its result discarded before the map lookup.
                        adPlugin.getAdService();
                        RewardVideoAd rewardAd = (RewardVideoAd)AdManager.rewardAds.get(id);
                        if (rewardAd == null) {
                           showListener.N();
                        } else {
                           // The ad gets a listener that wraps the shared listener together with
                           // the ad and its id, and only then is the ad shown.
                           rewardAd.setRewardAdInteractionListener(new t0_2(showListener, 25, rewardAd, id));
                           rewardAd.showRewardVideoAd(activity);
                        }
                     }
                  } else if (type.equals("fullscreen")) {
                     adPlugin.getAdService();
                     FullScreenVideoAd fullScreenAd = (FullScreenVideoAd)AdManager.fullScreenAds.get(id);
                     if (fullScreenAd == null) {
                        showListener.N();
                     } else {
                        fullScreenAd.setFullScreenVideoAdInteractionListener(new t0_2(showListener, 24, fullScreenAd, id));
                        fullScreenAd.showFullScreenVideoAd(activity);
                     }
                  }
               } else if (type.equals("splash")) {
                  adPlugin.getAdService();
                  SplashAd splashAd = (SplashAd)AdManager.splashAds.get(id);
                  if (splashAd == null) {
                     showListener.N();
                  } else {
                     splashAd.setSplashAdListener(new CallbackAdapter(7, showListener, id));
                     View splashView = splashAd.getSplashView();
                     com.dravatro.kit.ad.AdManager manager = (com.dravatro.kit.ad.AdManager)com.dravatro.kit.ad.AdManager.instance$delegate.getValue();
                     // the splash view is laid over the whole window once
                     if (!manager.overlayAttached) {
                        Object systemService = activity.getSystemService("window");
                        // A window service of any other type leaves windowManager null. In that
                        // case the layout is built but never added, and overlayAttached is still
                        // set.
                        manager.windowManager = systemService instanceof WindowManager ? (WindowManager)systemService
                              : null;
                        FrameLayout layout = new FrameLayout(activity);
                        layout.addView(splashView);
                        manager.overlayLayout = layout;
                        ViewManager windowManager = manager.windowManager;
                        if (windowManager != null) {
                           WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                           // The overlay spans the window in both directions.
                           layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                           layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                           // A sub-panel type with the not-touch-modal and no-limits flags lets
                           // the overlay reach past the window bounds, while touches outside it go
                           // to the windows behind.
                           layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
                           layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                           layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                           layoutParams.format = PixelFormat.RGBA_8888;
                           layoutParams.gravity = Gravity.TOP;
                           windowManager.addView(layout, layoutParams);
                        }
                        // While this stays true, later splash shows skip this block, and their
                        // views are not added here.
                        manager.overlayAttached = true;
                     }
                  }
               }

               // The same cancel script is returned for every type, including unknown types and
               // ids with no stored ad. trimIndent strips the common indentation.
               return new ValueWrapper(kotlin.text.StringsKt.trimIndent("\n                function() {\n                    tw.ads.cancel('"
                     + type + "', '" + id + "')\n                }\n                "));
            }
            default: {
               // In this branch the arguments are the ad type string and the id string.
               String type = (String)first;
               String id = (String)second;
               int hashCode = type.hashCode();
               AdPlugin adPlugin = this.plugin;
               if (hashCode != -895866265) {
                  if (hashCode != 110066619) {
                     if (hashCode == 1100650276 && type.equals("rewards")) {
                        adPlugin.getAdService();
                        RewardVideoAd rewardAd = (RewardVideoAd)AdManager.rewardAds.get(id);
                        if (rewardAd != null) {
                           // Passing null detaches the listener that was set when the ad was
                           // shown. An id with no stored ad is ignored.
                           rewardAd.setRewardAdInteractionListener(null);
                        }
                     }
                  } else if (type.equals("fullscreen")) {
                     adPlugin.getAdService();
                     FullScreenVideoAd fullScreenAd = (FullScreenVideoAd)AdManager.fullScreenAds.get(id);
                     if (fullScreenAd != null) {
                        fullScreenAd.setFullScreenVideoAdInteractionListener(null);
                     }
                  }
               } else if (type.equals("splash")) {
                  adPlugin.getAdService();
                  SplashAd splashAd = (SplashAd)AdManager.splashAds.get(id);
                  if (splashAd != null) {
                     splashAd.setSplashAdListener(null);
                  }
               }

               return Unit.INSTANCE;
            }
         }
      } catch (Throwable error) {
         // Any failure, checked or unchecked, leaves invoke unwrapped through sneakyThrow.
         throw sneakyThrow(error);
      }
   }

   // rethrows any throwable unchanged without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
