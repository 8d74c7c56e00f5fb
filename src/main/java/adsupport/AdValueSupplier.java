package adsupport;

import logging.Logger;

/**
 * Lazy values of the ad service, chosen by kind: 18 its logger, 19 the GroMore app id (the
 * setting "beebook.gromore.appId"; none ships with the build).
 */
public final class AdValueSupplier implements kotlin.jvm.functions.Function0<Object> {
    public static final String APP_ID_SETTING = "beebook.gromore.appId";
    public final int kind;

    public AdValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 18:
                return new Logger("AdManager");
            case 19:
                return System.getProperty(APP_ID_SETTING, "");
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
