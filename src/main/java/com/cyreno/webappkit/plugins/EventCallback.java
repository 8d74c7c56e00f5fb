package com.cyreno.webappkit.plugins;

/**
 * Dispatches one FilePlugin bridge call, with callbackKind picking the coroutine. Kinds 0, 2 and
 * any other take ra.f_2, and kinds 1, 3 and 4 take ra.i_2. The wrong type throws
 * ClassCastException.
 */
public final class EventCallback implements nf.l_2 {
    public final FilePlugin handler;
    public final int callbackKind;
    public final pa.b_2 scope;

    public EventCallback(pa.b_2 scope, FilePlugin handler, int callbackKind) {
        this.callbackKind = callbackKind;
        this.scope = scope;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.callbackKind) {
            case 0: {
                ra.f_2 request = (ra.f_2) obj;
                // A null request throws NullPointerException before anything is launched.
                request.getClass();
                pa.b_2 bridge = scope;
                // If the bridge has no lifecycle, nothing is launched and invoke still returns
                // normally.
                androidx.lifecycle.u_2 lifecycle = bridge.a();
                if (lifecycle != null) {
                    FileOpsCoroutine coroutine = new FileOpsCoroutine(request, bridge, null, handler);
                    // The coroutine is launched on the lifecycle and not awaited, so the file work
                    // finishes after invoke returns.
                    kotlinx.coroutines.e0_2.r(lifecycle, null, null, coroutine, 3);
                }
                break;
            }
            case 1: {
                ra.i_2 args = (ra.i_2) obj;
                args.getClass();
                pa.b_2 bridge = scope;
                androidx.lifecycle.u_2 lifecycle = bridge.a();
                if (lifecycle != null) {
                    // Same pattern as kind 0, launching CopyFileCoroutine with ra.i_2 arguments.
                    kotlinx.coroutines.e0_2.r(lifecycle, null, null, new CopyFileCoroutine(args, bridge, null, handler), 3);
                }
                break;
            }
            case 2: {
                ra.f_2 request = (ra.f_2) obj;
                request.getClass();
                pa.b_2 bridge = scope;
                androidx.lifecycle.u_2 lifecycle = bridge.a();
                if (lifecycle != null) {
                    // Same pattern as kind 0, launching FileExistsCoroutine.
                    FileExistsCoroutine coroutine = new FileExistsCoroutine(request, bridge, null, handler);
                    kotlinx.coroutines.e0_2.r(lifecycle, null, null, coroutine, 3);
                }
                break;
            }
            case 3: {
                ra.i_2 args = (ra.i_2) obj;
                args.getClass();
                pa.b_2 bridge = scope;
                androidx.lifecycle.u_2 lifecycle = bridge.a();
                if (lifecycle != null) {
                    // Same pattern as kind 1, launching FileActionCoroutine.
                    FileActionCoroutine coroutine = new FileActionCoroutine(args, bridge, null, handler);
                    kotlinx.coroutines.e0_2.r(lifecycle, null, null, coroutine, 3);
                }
                break;
            }
            case 4: {
                ra.i_2 args = (ra.i_2) obj;
                args.getClass();
                pa.b_2 bridge = scope;
                androidx.lifecycle.u_2 lifecycle = bridge.a();
                if (lifecycle != null) {
                    // Same pattern as kind 1, launching FileTransferCoroutine.
                    FileTransferCoroutine coroutine = new FileTransferCoroutine(args, bridge, null, handler);
                    kotlinx.coroutines.e0_2.r(lifecycle, null, null, coroutine, 3);
                }
                break;
            }
            default: {
                ra.f_2 request = (ra.f_2) obj;
                request.getClass();
                pa.b_2 bridge = scope;
                androidx.lifecycle.u_2 lifecycle = bridge.a();
                if (lifecycle != null) {
                    // Every kind above 4 lands here and launches FileQueryCoroutine.
                    FileQueryCoroutine coroutine = new FileQueryCoroutine(request, bridge, null, handler);
                    kotlinx.coroutines.e0_2.r(lifecycle, null, null, coroutine, 3);
                }
                break;
            }
        }

        // Always returns the ze.m0_2 instance, whether or not work was launched.
        return ze.m0_2.INSTANCE;
    }
}
