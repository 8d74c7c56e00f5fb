/*
 * Deferred action on a DrawNativeAd's NativeUnifiedADData, chosen by kind. Kind 0 resumes, 1
 * pauses the video, 2 destroys, 3 pauses the app download, 4 resumes it, and 5 sends a win
 * notification; any other kind sends negative feedback. The ad data is read from the owner when
 * run executes. Every kind except 5 does nothing when the data is null.
 */
package ads.network;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class UnifiedAdActionRunnable implements Runnable {
    public final int kind;
    /**
     * The owner is held instead of its ad data, so each run sees whatever adData the owner has at
     * that moment.
     */
    public final DrawNativeAd owner;

    public UnifiedAdActionRunnable(DrawNativeAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NativeUnifiedADData nativeUnifiedADData = this.owner.adData;
                if (nativeUnifiedADData != null) {
                    nativeUnifiedADData.resume();
                    return;
                }
                return;
            case 1:
                NativeUnifiedADData nativeUnifiedADData2 = this.owner.adData;
                if (nativeUnifiedADData2 != null) {
                    nativeUnifiedADData2.pauseVideo();
                    return;
                }
                return;
            case 2:
                NativeUnifiedADData nativeUnifiedADData3 = this.owner.adData;
                if (nativeUnifiedADData3 != null) {
                    nativeUnifiedADData3.destroy();
                    return;
                }
                return;
            case 3:
                NativeUnifiedADData nativeUnifiedADData4 = this.owner.adData;
                if (nativeUnifiedADData4 != null) {
                    nativeUnifiedADData4.pauseAppDownload();
                    return;
                }
                return;
            case 4:
                NativeUnifiedADData nativeUnifiedADData5 = this.owner.adData;
                if (nativeUnifiedADData5 != null) {
                    nativeUnifiedADData5.resumeAppDownload();
                    return;
                }
                return;
            case 5:
                NativeUnifiedADData nativeUnifiedADData6 = this.owner.adData;
                // Truncates getCpm to int, so 7.6 is sent as 7; unlike the other kinds, it throws
                // NullPointerException when adData is null.
                nativeUnifiedADData6.sendWinNotification((int) this.owner.getCpm());
                return;
            default:
                NativeUnifiedADData nativeUnifiedADData7 = this.owner.adData;
                if (nativeUnifiedADData7 != null) {
                    nativeUnifiedADData7.negativeFeedback();
                    return;
                }
                return;
        }
    }
}
