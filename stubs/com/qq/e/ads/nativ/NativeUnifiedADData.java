/*
 * Declares a native ad's text, image, price, video and download calls.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.List;

/** Stand-in for the Tencent GDT ad SDK (not served): a loaded unified native ad. */
public interface NativeUnifiedADData extends LADI, IBidding {
    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    String getTitle();

    String getDesc();

    String getCTAText();

    String getIconUrl();

    String getImgUrl();

    int getPictureWidth();

    int getPictureHeight();

    List<String> getImgList();

    int getAppScore();

    boolean isAppAd();

    int getECPM();

    String getECPMLevel();

    int getAdPatternType();

    void resume();

    void pauseVideo();

    void destroy();

    void pauseAppDownload();

    void resumeAppDownload();

    void negativeFeedback();
}
