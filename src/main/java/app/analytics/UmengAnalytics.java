/*
 * Lifecycle listener that sets up analytics through the UMConfigure SDK. onInit turns off SDK
 * logging and pre-initializes with the lazily resolved app key and a fixed channel string. onReady
 * then runs the full init with the same key and channel as a phone device and requests the OAID
 * with a callback. The activity callbacks only null-check their argument.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener;
import com.umeng.commonsdk.UMConfigure;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.services.ServiceFactory;
import appcontext.AppContextHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class UmengAnalytics implements ThirdpartyLifecycleListener {

  public static final UmengAnalytics INSTANCE = new UmengAnalytics();

  /**
   * Resolved on the first getValue, so the ServiceFactory runs once, whichever of onInit or
   * onReady reads the key first.
   */
  public static final Lazy appKey = LazyKt.lazy(new ServiceFactory(15));
  public static final MutableStateFlow initState = StateFlowKt.MutableStateFlow(null);

  @Override
  public final void onInit() {
    UMConfigure.setLogEnabled(false);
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
