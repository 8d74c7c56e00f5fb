/*
 * Runs one background step chosen by mode, with owner and argument holding the objects that step
 * casts back. The step can unregister a network monitor's connectivity callback, upload a data
 * report and keep its result in a static field, hand a value to a result consumer, or drain a
 * bounded dispatcher's task queue one task after another.
 */
package ads.network;

import android.util.Log;

import app.core2.MixedWrapper;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class MultiActionTask implements Runnable {

    // The fields, the three-argument constructor and modes 0 to 2 are in MultiActionTask.java.

    public MultiActionTask(callback.ResultConsumer action, Object argument) {
        // The action parameter goes into argument and the second parameter into owner; mode 5
        // calls accept on the first with the second.
        this.mode = 5;
        this.argument = action;
        this.owner = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 3: {
                final netstate.NetworkMonitor monitor = (netstate.NetworkMonitor)this.owner;
                // The monitor serves as both the holder of the ConnectivityManager and the
                // callback being removed from it.
                monitor.connectivityManager.unregisterNetworkCallback((netstate.NetworkMonitor)this.argument);
                break;
            }
            case 4: {
                final MixedWrapper mixedWrapper = (MixedWrapper)this.owner;
                final DataReportRequest dataReportRequest = (DataReportRequest)this.argument;
                try {
                    MixedWrapper.sReportResult = ((DataReportService)mixedWrapper.reportService).reportData(dataReportRequest);
                    Log.d("APSecuritySdk", "rpc success");
                }
                catch (Throwable t) {
                    // A failed upload still replaces sReportResult, with a result whose success is
                    // false and whose resultCode holds the fixed prefix followed by the full stack
                    // trace.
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
                int n = 0;
                final dispatch.BoundedDispatcher boundedDispatcher = (dispatch.BoundedDispatcher)this.owner;
                final kotlinx.coroutines.w_2 dispatcher = boundedDispatcher.dispatcher;
                // Drain queued tasks; after 16 of them, hand the work back to the dispatcher if it asks for it.
                while (true) {
                    try {
                        ((Runnable)this.argument).run();
                    }
                    catch (Throwable t) {
                        // A task that throws is handed on here, and the loop still goes on to the
                        // next queued task.
                        kotlinx.coroutines.e0_2.o(coroutine.EmptyContext.INSTANCE, t);
                    }
                    final Runnable next = boundedDispatcher.nextTask();
                    if (next == null) {
                        break;
                    }
                    this.argument = next;
                    // n counts the tasks fetched after the first one. Tasks 1 to 16 run without
                    // asking the dispatcher. Once the 17th task is fetched into argument, the
                    // dispatcher is asked; if it agrees, this runnable, now holding that 17th
                    // task, is passed to X and the loop stops. If it does not agree, every later
                    // task asks again.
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
