package app.analytics;

import android.app.Activity;
import android.content.Context;

import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener;
import com.umeng.commonsdk.UMConfigure;

import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.z0_2;

import app.services.ServiceFactory;
import app.util2.Preconditions;
import appcontext.AppContextHolder;
import lazyinit.LazyValue;

/**
 * Lifecycle listener that sets up the analytics SDK in two phases: preInit in onInit, full init in
 * onReady.
 */
public final class UmengAnalytics implements ThirdpartyLifecycleListener {

  public static final UmengAnalytics INSTANCE = new UmengAnalytics();

  public static final LazyValue appKey = Preconditions.lazy(new ServiceFactory(15));
  public static final z0_2 initState = i_2.b(null);

  @Override
  public final void onInit() {
    UMConfigure.setLogEnabled(false);
    // preInit and init must receive the same key and channel string; both read the one lazily
    // resolved key.
    UMConfigure.preInit(AppContextHolder.context, (String) appKey.getValue(), "beebook-android");
  }

  @Override
  public final void onReady() {
    Context context = AppContextHolder.context;
    UMConfigure.init(context, (String) appKey.getValue(), "beebook-android", UMConfigure.DEVICE_TYPE_PHONE, "");
    UMConfigure.getOaid(context, new com.google.android.material.internal.i_2(20));
  }

  @Override
  public final void onActivityCreated(Activity activity) {
    // Activity callbacks only force a null check on the activity and record nothing.
    activity.getClass();
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    activity.getClass();
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    activity.getClass();
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    activity.getClass();
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    activity.getClass();
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    activity.getClass();
  }
}
