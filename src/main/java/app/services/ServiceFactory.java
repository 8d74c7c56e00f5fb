package app.services;

import android.content.Context;
import android.os.VibratorManager;

import appcontext.AppContextHolder;
import com.cyreno.webappkit.plugins.EnumSerializer;

import kotlin.jvm.functions.Function0;

/**
 * type selects what invoke builds. The result is an untyped Object, so each caller's cast must
 * match its number.
 */
public final class ServiceFactory implements Function0<Object> {
    public final int type;

    public ServiceFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Unknown type numbers fall back to a DefaultProvider instead of failing.
        switch (this.type) {
            case 0:
                return new EnumSerializer(2);
            case 1:
                // A null service or one of another class both yield null, so callers must handle
                // null.
                Object systemService = ((Context) AppContextHolder.context).getSystemService("vibrator_manager");
                if (systemService instanceof VibratorManager) {
                    return (VibratorManager) systemService;
                }
                return null;
            // The other types (2-28 and the DefaultProvider default in the first commit) build
            // classes that do not compile yet; they come back with them (ServiceFactory.2.java).
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }
}
