/*
 * Implements SplashADZoomOutListener with no members of its own, adding no behavior beyond the
 * interface.
 */
package ads.network;

import com.qq.e.ads.splash.SplashADZoomOutListener;

public final class SplashZoomOutAdapter implements SplashADZoomOutListener {}
