package androidx.viewpager2.widget;

import ads.network.GdtNativeAd;

/** Merged runnable, chosen by kind: 1 sends a GDT native ad's loss notification with the reason. */
public final class o implements Runnable {
    public final int reason;
    public final int kind;
    public final Object owner;

    public o(int reason, int kind, Object owner) {
        this.reason = reason;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((GdtNativeAd) owner).nativeAd.sendLossNotification(0, reason, null);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
