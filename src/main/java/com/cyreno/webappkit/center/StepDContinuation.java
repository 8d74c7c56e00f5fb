/*
 * Resume state for WebAppPartDownloader.downloadAndMerge: invokeSuspend saves the result and calls
 * downloadAndMerge again with a null first argument and this object.
 */
package com.cyreno.webappkit.center;

import java.io.FileNotFoundException;

public final class StepDContinuation extends ef.c_2 {
    Object L$0;
    int label;
    Object result;
    final WebAppPartDownloader this$0;

    public StepDContinuation(WebAppPartDownloader webAppPartDownloader, df.d_2 completion) {
        super(completion);
        this.this$0 = webAppPartDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws FileNotFoundException, kf.c_2 {
        this.result = obj;
        // The OR keeps the lower bits, so label 1 becomes 0x80000001 and the step number survives
        // next to the resume flag.
        this.label |= Integer.MIN_VALUE;
        WebAppPartDownloader downloader = this.this$0;
        CenterCompanion companion = WebAppPartDownloader.Companion;
        return downloader.downloadAndMerge(null, this);
    }
}
