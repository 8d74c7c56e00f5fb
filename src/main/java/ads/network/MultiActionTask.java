/*
 * Runs one of three deferred actions, and the types of owner and argument depend on mode. Mode 0
 * shows an interstitial on an activity and records the task. Mode 1 initializes an adapter with a
 * mediation config. Mode 2 renders a splash native ad into a container. Other modes throw
 * IllegalArgumentException.
 */
package ads.network;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

public final class MultiActionTask implements Runnable {

    public final int mode;
    public final Object owner;
    /**
     * Unlike owner, argument is not final and can be reassigned before run.
     */
    public Object argument;

    public MultiActionTask(int mode, Object owner, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                InterstitialAdapter adapter = (InterstitialAdapter)this.owner;
                final Activity activity = (Activity)this.argument;
                adapter.showAd(activity);
                AdTaskExecutor.recordTask(activity, MultiActionTask.class.getName());
                break;
            }
            case 1: {
                AdapterInitializer initializer = (AdapterInitializer)this.owner;
                final MediationInitConfig config = (MediationInitConfig)this.argument;
                initializer.initialize(config);
                break;
            }
            case 2: {
                final SplashNativeAd splashNativeAd = (SplashNativeAd)this.owner;
                final ViewGroup viewGroup = (ViewGroup)this.argument;
                // With no native ad, the container is left untouched.
                if (splashNativeAd.nativeAd != null) {
                    // The container is emptied before rendering, so earlier children don't stay
                    // next to the new ad.
                    viewGroup.removeAllViews();
                    final Context context = viewGroup.getContext();
                    ViewGroup viewGroup2;
                    if (context instanceof Activity && (viewGroup2 = ((Activity)context).findViewById(android.R.id.content)) != null) {
                        // A container with no parent is attached briefly and invisibly to the
                        // activity's content view, so render runs on an attached view. It is then
                        // removed and set visible again.
                        if (viewGroup.getParent() == null) {
                            if (viewGroup2 != null) {
                                viewGroup.setAlpha(0.0f);
                                viewGroup2.addView(viewGroup);
                            }
                            splashNativeAd.render(viewGroup);
                            if (viewGroup2 != null) {
                                viewGroup2.removeView(viewGroup);
                                viewGroup.setAlpha(1.0f);
                            }
                            break;
                        }
                    }
                    // Reached when the context is not an Activity, the content view is missing, or
                    // the container already has a parent; render then runs on it in place.
                    splashNativeAd.render(viewGroup);
                    break;
                }
                break;
            }
            // Modes 3 to 5 and the dispatcher drain reach classes that do not compile yet;
            // MultiActionTask.2.java holds their first-commit form.
            default:
                throw new IllegalArgumentException("mode " + this.mode);
        }
    }
}
