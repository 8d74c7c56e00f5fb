package lc;

import com.bytedance.ads.convert.BDConvert;
import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener;

import appcontext.AppContextHolder;

/**
 * The OceanEngine conversion SDK as a third-party service: started once privacy consent is given
 * (onReady); tw.attribution.bda events go to it.
 */
public final class BDConvertAdapter implements ThirdpartyLifecycleListener {

  public static final BDConvertAdapter INSTANCE = new BDConvertAdapter();

  @Override
  public final void onReady() {
    BDConvert.INSTANCE.start(AppContextHolder.context);
  }
}
