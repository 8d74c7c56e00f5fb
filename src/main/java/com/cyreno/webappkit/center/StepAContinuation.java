/*
 * Resume state for WebAppPartDownloader.downloadToCache: invokeSuspend saves the result it is
 * given, sets the sign bit of label to mark the call as a resume, and calls downloadToCache again
 * with a null first argument and this object.
 */
package com.cyreno.webappkit.center;

public final class StepAContinuation extends ef.c_2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final WebAppPartDownloader this$0;

    public StepAContinuation(WebAppPartDownloader webAppPartDownloader, df.d_2 completion) {
        super(completion);
        this.this$0 = webAppPartDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WebAppPartDownloader.downloadToCache(this.this$0, null, this);
    }
}
