/*
 * Runnable whose kind decides how its target and view are cast. Kind 0 shows a SplashNativeAd on
 * an Activity with the stored position and flag. It then records this class's name with
 * AdTaskExecutor against that activity. Any other kind throws IllegalArgumentException.
 */
package ads.network;

import android.app.Activity;
import android.view.KeyEvent;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Typed as KeyEvent.Callback, which Activity implements; kind 0 casts it to Activity, and the
     * cast fails for any other implementer.
     */
    public final KeyEvent.Callback view;
    public final int position;
    public final boolean flag;

    public ViewActionRunnable(Object target, KeyEvent.Callback view, int i, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.position = i;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashNativeAd ad = (SplashNativeAd) this.target;
                Activity activity = (Activity) this.view;
                ad.showOnActivity(activity, this.position, this.flag);
                // Recording comes after showOnActivity returns, so a show that throws is not
                // recorded.
                AdTaskExecutor.recordTask(activity, ViewActionRunnable.class.getName());
                break;
            // The other kinds (BottomAppBar's menu translation) repeat the library's own runnable;
            // ViewActionRunnable.2.java holds their first-commit form.
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
