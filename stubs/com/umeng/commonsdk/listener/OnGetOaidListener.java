package com.umeng.commonsdk.listener;

/** Stand-in for Umeng common (com.umeng.umsdk:common; see UMConfigure): told the OAID read. */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
