package com.dravatro.kit.music;

import app.dispatch.TaggedInvoker;
import androidx.compose.runtime.snapshots.a_2;
import androidx.compose.runtime.t_2;
import androidx.lifecycle.u_2;
import app.webbridge.WebViewBridge2;
import com.dravatro.kit.account.ServiceSupplier;
import com.dravatro.kit.oss.OssHandler;
import com.dravatro.kit.payment.PaymentState;
import com.dravatro.kit.permission.PermissionCheckHandler;
import com.dravatro.kit.permission.PermissionPluginHandler;
import com.dravatro.kit.permission.PermissionRequestHandler;
import com.dravatro.kit.permission.PermissionSettingsHandler;
import com.cyreno.atom.webkit.plugins.ComposeStateCall;
import com.cyreno.atom.webkit.plugins.ConfigPlugin;
import com.cyreno.atom.webkit.plugins.ConfigPluginCall;
import com.cyreno.atom.webkit.plugins.InfoPlugin;
import com.cyreno.atom.webkit.plugins.InfoPluginCall;
import com.cyreno.atom.webkit.plugins.PagePlugin;
import com.cyreno.atom.webkit.plugins.PagePluginCall;
import com.cyreno.atom.webkit.plugins.PaymentStateCall;
import com.cyreno.atom.webkit.plugins.PermissionPluginCall;
import com.cyreno.atom.webkit.plugins.SessionPlugin;
import com.cyreno.atom.webkit.plugins.SessionPluginCall;
import com.cyreno.atom.webkit.plugins.StatusPlugin;
import com.cyreno.atom.webkit.plugins.StatusPluginCall;
import com.cyreno.atom.webkit.plugins.StoragePlugin;
import com.cyreno.atom.webkit.plugins.StoragePluginCall;
import com.cyreno.atom.webkit.plugins.TaggedInvokeCall;
import com.cyreno.atom.webkit.plugins.WebAppActionCall;
import com.cyreno.webappkit.center.WebAppCenter;
import com.cyreno.webappkit.plugins.WebAppCenterCall;
import core.Payload;
import core.Unit;
import functions.BinaryLambda;
import functions.Callback1;
import kotlinx.coroutines.e0_2;
import app.lambda.ArityContinuationLambda;
import bridge.model.Args1;
import bridge.model.Args3;
import bridge.model.JsRequest;

// 按 kind 分派：在 owner 提供的协程作用域中启动对应的挂起任务，并把 payload 交给该任务；
// 作用域为 null 时什么也不做。kind 为 2 时 payload 是以 BinaryLambda 传入的 ArityContinuationLambda。
public final class ScopedLaunchHandler implements Callback1 {
    // The fields and the constructors are in ScopedLaunchHandler.java.

    /**
     * Runs once per call. The class the argument must have is fixed by kind: Args1 for 0, 4, 16,
     * 23, 24, 25 and the default; Args3 for 6, 7, 9, 10, 11, 17, 19 and 26; JsRequest for all the
     * rest. A mismatched argument throws ClassCastException before any task is built. The result
     * is always Unit.INSTANCE, whether or not a task was handed off.
     */
    @Override // functions.Callback1
    public final Object invoke(Object obj) {
        u_2 rememberCoroutineScope1;
        // Every case has the same shape: cast the argument, null-check it, read owner.a(), and
        // hand a new task to e0_2.r only when that value is non-null. A new kind should keep each
        // of these steps, including the null check before the hand-off.
        switch (this.kind) {
            // Cases 0-2 are in ScopedLaunchHandler.java.
            case 3:
                JsRequest jsRequest3 = (JsRequest) obj;
                jsRequest3.getClass();
                WebViewBridge2 webViewBridge24 = this.owner;
                rememberCoroutineScope1 = webViewBridge24.a();
                if (rememberCoroutineScope1 != null) {
                    e0_2.r(rememberCoroutineScope1, null, null, new com.dravatro.kit.oss.OssCall(jsRequest3, webViewBridge24, (OssHandler) this.payload, null), 3);
                    break;
                }
                break;
            // Cases 4-28 and the default are in ScopedLaunchHandler.java.
            // ClassCastException.
        }
        // Reached by every branch except kind 2, so callers cannot tell from the return value
        // whether a task was handed to e0_2.r or skipped for a null owner.a().
        return Unit.INSTANCE;
    }
}
