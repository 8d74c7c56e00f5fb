package ads.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import app.core2.MixedWrapper;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Runnable whose behaviour is picked by mode, with owner and argument cast per mode. argument is
 * not final because the default mode replaces it with each queued task.
 */
public final class MultiActionTask implements Runnable {

    public final int mode;
    public final Object owner;
    public Object argument;

    public MultiActionTask(int mode, Object owner, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * The roles are swapped for mode 5: argument holds the consumer and owner holds the value
     * passed to it.
     */
    public MultiActionTask(callback.ResultConsumer action, Object argument) {
        this.mode = 5;
        this.argument = action;
        this.owner = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                InterstitialAdapter adapter = (InterstitialAdapter)this.owner;
                final Activity activity = (Activity)this.argument;
                adapter.showAd(activity);
                // Registers only after showAd returns; if showAd throws, the activity is not
                // registered.
                DialogHolder.register(activity, MultiActionTask.class.getName());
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
                // With no native ad, the container is left as it is, and its children are not
                // removed.
                if (splashNativeAd.nativeAd != null) {
                    viewGroup.removeAllViews();
                    final Context context = viewGroup.getContext();
                    ViewGroup viewGroup2;
                    // A detached container whose context is an Activity is attached to its content
                    // view at alpha 0 while render runs. It is then removed and made opaque again,
                    // so it leaves as detached as it came.
                    if (context instanceof Activity && (viewGroup2 = ((Activity)context).findViewById(android.R.id.content)) != null) {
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
                    // If the container already has a parent, or has no Activity or content view,
                    // it is rendered where it is.
                    splashNativeAd.render(viewGroup);
                    break;
                }
                break;
            }
            case 3: {
                final netstate.NetworkMonitor monitor = (netstate.NetworkMonitor)this.owner;
                // argument is the callback instance itself. ConnectivityManager throws
                // IllegalArgumentException for a callback that is not registered.
                monitor.connectivityManager.unregisterNetworkCallback((netstate.NetworkMonitor)this.argument);
                break;
            }
            case 4: {
                final MixedWrapper mixedWrapper = (MixedWrapper)this.owner;
                final DataReportRequest dataReportRequest = (DataReportRequest)this.argument;
                try {
                    // sReportResult is static, so every report overwrites the result of the
                    // previous one.
                    MixedWrapper.sReportResult = ((DataReportService)mixedWrapper.reportService).reportData(dataReportRequest);
                    Log.d("APSecuritySdk", "rpc success");
                }
                catch (Throwable t) {
                    // On any failure, a failed result with the stack trace in resultCode replaces
                    // the previous result.
                    final DataReportResult sReportResult = new DataReportResult();
                    MixedWrapper.sReportResult = sReportResult;
                    sReportResult.success = false;
                    final StringWriter out = new StringWriter();
                    t.printStackTrace(new PrintWriter(out));
                    sReportResult.resultCode = "static data rpc upload error, " + out.toString();
                    final StringWriter out2 = new StringWriter();
                    t.printStackTrace(new PrintWriter(out2));
                    Log.d("APSecuritySdk", "rpc failed:" + out2.toString());
                }
                break;
            }
            case 5: {
                ((callback.ResultConsumer)this.argument).accept(this.owner);
                break;
            }
            default: {
                // n counts the tasks finished in this loop. After tasks 1 to 16, n is 16 and the
                // fetched 17th task sits in argument, so passing this on to X carries that task
                // with it.
                int n = 0;
                final dispatch.BoundedDispatcher boundedDispatcher = (dispatch.BoundedDispatcher)this.owner;
                final kotlinx.coroutines.w_2 dispatcher = boundedDispatcher.dispatcher;
                // Drain queued tasks; after 16 of them, hand the work back to the dispatcher if it asks for it.
                while (true) {
                    try {
                        ((Runnable)this.argument).run();
                    }
                    catch (Throwable t) {
                        // One task's exception is handed off here and does not stop the drain.
                        kotlinx.coroutines.e0_2.o(coroutine.EmptyContext.INSTANCE, t);
                    }
                    final Runnable next = boundedDispatcher.nextTask();
                    // An empty queue ends the loop without involving the dispatcher.
                    if (next == null) {
                        break;
                    }
                    this.argument = next;
                    if (++n < 16 || !dispatcher.Y(boundedDispatcher)) {
                        continue;
                    }
                    dispatcher.X(boundedDispatcher, this);
                    break;
                }
                break;
            }
        }
    }
}
