package com.qq.e.ads.splash;

import android.graphics.Bitmap;

import com.qq.e.ads.LiteAbstractAD;

/** Stand-in for the Tencent GDT ad SDK (not served): a splash ad; it has no zoom-out picture here. */
public class SplashAD extends LiteAbstractAD {
    public void zoomOutAnimationFinish() {
    }

    public Bitmap getZoomOutBitmap() {
        return null;
    }
}
