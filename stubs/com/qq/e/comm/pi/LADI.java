package com.qq.e.comm.pi;

import java.util.Map;

/** Stand-in for the Tencent GDT ad SDK (not served): a loaded ad's extra info and validity. */
public interface LADI {
    Map<String, Object> getExtraInfo();

    boolean isValid();
}
