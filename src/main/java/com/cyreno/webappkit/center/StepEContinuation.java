/*
 * Resume state for WebAppPartDownloader.fetchPart: invokeSuspend saves the result, sets the sign
 * bit of label, and calls fetchPart again with a null first argument and this object.
 */
package com.cyreno.webappkit.center;

public final class StepEContinuation extends ef.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final WebAppPartDownloader this$0;

    public StepEContinuation(WebAppPartDownloader webAppPartDownloader, df.d_2 completion) {
        super(completion);
        this.this$0 = webAppPartDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        WebAppPartDownloader downloader = this.this$0;
        CenterCompanion companion = WebAppPartDownloader.Companion;
        return downloader.fetchPart(null, this);
    }
}
