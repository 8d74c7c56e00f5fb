package appsupport;

import appcontext.AppContextHolder;

/** Lazy values of the app, chosen by kind: 26 the application context. */
public final class AppValueSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public AppValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 26:
                return AppContextHolder.context;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
