package com.cyreno.webappkit.center;

public final class ServiceLocatorKt {
    /**
     * Returns the value held by WebAppCenter.lazyCenter, cast to WebAppCenter.
     */
    public static WebAppCenter getService() {
        return (WebAppCenter) WebAppCenter.lazyCenter.getValue();
    }
}
