package com.google.android.material.internal;

import app.analytics.UmengAnalytics;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/** SDK listeners, chosen by kind: 20 is told the OAID Umeng read, and keeps it in UmengAnalytics.initState. */
public final class i_2 implements OnGetOaidListener {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onGetOaid(String oaid) {
        UmengAnalytics.initState.setValue(oaid);
    }
}
