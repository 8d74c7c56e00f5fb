/*
 * Resume state for the static WebAppPartDownloader.installPart: invokeSuspend saves the result,
 * sets the sign bit of label to flag a resume, and calls installPart again with this object, so
 * FileNotFoundException and kf.c_2 pass straight through.
 */
package com.cyreno.webappkit.center;

import java.io.FileNotFoundException;

public final class StepCRContinuation extends ef.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final WebAppPartDownloader this$0;

    public StepCRContinuation(WebAppPartDownloader webAppPartDownloader, df.d_2 completion) {
        super(completion);
        this.this$0 = webAppPartDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws FileNotFoundException, kf.c_2 {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WebAppPartDownloader.installPart(this$0, null, this);
    }
}
