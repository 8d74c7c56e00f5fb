package lc;

import com.bytedance.ads.convert.BDConvert;
import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener;

import app.lifecycle2.AppSwitchTracker;
import appcontext.AppContextHolder;

/**
 * The OceanEngine conversion SDK as a third-party service: started once privacy consent is given
 * (onReady), which also reports the launch_app conversion event (once per process); tw.attribution.bda
 * events go to it.
 */
public final class BDConvertAdapter implements ThirdpartyLifecycleListener {

  public static final BDConvertAdapter INSTANCE = new BDConvertAdapter();

  @Override
  public final void onReady() {
    BDConvert.INSTANCE.start(AppContextHolder.context);
    AppSwitchTracker.config.reportLaunch();
  }
}
