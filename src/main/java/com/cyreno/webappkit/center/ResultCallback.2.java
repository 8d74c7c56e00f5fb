/*
 * Callback that hands a boxed result to a waiting coroutine continuation, with kind choosing how
 * the result is passed on. Kinds 0 to 2 unwrap the box and resume with its content as it is. Any
 * other kind passes the content to kotlin.text.q_2.B, casts it to File and resumes with a success
 * wrapper around that File.
 */
package com.cyreno.webappkit.center;

import java.io.File;

public final class ResultCallback implements nf.l_2 {
    /**
     * Fixed at construction; it picks the branch that invoke takes.
     */
    public final int kind;
    public final kotlinx.coroutines.k_2 continuation;

    public ResultCallback(kotlinx.coroutines.k_2 continuation, int i) {
        this.kind = i;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Object object = ((ze.s_2) obj).unbox_impl();
                this.continuation.resumeWith(object);
                return ze.m0_2.INSTANCE;
            }
            case 1: {
                Object object = ((ze.s_2) obj).unbox_impl();
                this.continuation.resumeWith(object);
                return ze.m0_2.INSTANCE;
            }
            case 2: {
                Object object = ((ze.s_2) obj).unbox_impl();
                this.continuation.resumeWith(object);
                return ze.m0_2.INSTANCE;
            }
            // Kind 3 is in ResultCallback.java.
            default: {
                Object object = ((ze.s_2) obj).unbox_impl();
                kotlinx.coroutines.k_2 target = continuation;
                // An Exception from that call or from the File cast is caught, and the
                // continuation is resumed with a failure that wraps it, so a bad value reaches the
                // waiting coroutine instead of escaping invoke.
                try {
                    kotlin.text.q_2.B(object);
                    target.resumeWith(ze.s_2.constructor_impl((File) object));
                } catch (Exception e) {
                    target.resumeWith(ze.s_2.constructor_impl(new ze.r_2(e)));
                }
                return ze.m0_2.INSTANCE;
            }
        }
    }
}
