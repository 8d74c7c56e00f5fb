package app.parcel;

import java.util.function.Function;

/**
 * The ADN adapters built into the mediation SDK, each made by its factory. This app builds in
 * none, so isBuiltIn answers false and no factory is set.
 */
public final class AdapterFactories {
    public static final Function SIGMOB = null;
    public static final Function XIAOMI = null;
    public static final Function KS = null;
    public static final Function GDT = null;
    public static final Function ADMOB = null;
    public static final Function BAIDU = null;
    public static final Function UNITY = null;
    public static final Function MINTEGRAL = null;

    private AdapterFactories() {
    }

    public static boolean isBuiltIn(String key, String adnName) {
        return false;
    }
}
