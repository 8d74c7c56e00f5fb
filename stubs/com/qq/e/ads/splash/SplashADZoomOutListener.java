package com.qq.e.ads.splash;

/** Stand-in for the Tencent GDT ad SDK (not served): the splash zoom-out listener (its implementer here adds no members). */
public interface SplashADZoomOutListener {
}
