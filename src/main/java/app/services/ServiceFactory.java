package app.services;

import app.analytics.AnalyticsConfig;

/**
 * type selects what invoke builds. The result is an untyped Object, so each caller's cast must
 * match its number.
 */
public final class ServiceFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int type;

    public ServiceFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            // The Umeng app key.
            case 15:
                return AnalyticsConfig.INSTANCE.getAppKey();
            // The other types (0-14, 16 and up in the first commit) build classes that do not
            // compile yet; they come back with them (ServiceFactory.2.java holds the first-commit form).
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }
}
