/*
 * Reads the OAID by reflection from com.android.id.impl.IdProviderImpl. A static initializer looks
 * that class up once and stores the class, an instance and its getOAID(Context) method in three
 * static fields. isSupported is true only when all three were resolved, and getIdFromProvider
 * invokes the method on the shared instance.
 */
package app.oaid;

import android.content.Context;

import androidx.room.h0_2;

import java.lang.reflect.Method;

import provider.IdProvider;

public final class ReflectiveOaidReader implements IdProvider {
    public static final Class providerClass;
    public static final Object providerInstance;
    public static final Method oaidMethod;

    public ReflectiveOaidReader() {
    }

    static {
        // Whatever was resolved before a failure is kept; the rest stays null.
        Class cls = null;
        Object instance = null;
        Method method = null;
        try {
            cls = Class.forName("com.android.id.impl.IdProviderImpl");
            instance = cls.newInstance();
            method = cls.getMethod("getOAID", Context.class);
        } catch (Exception ee) {
            ee.getMessage();
        }
        providerClass = cls;
        providerInstance = instance;
        oaidMethod = method;
    }

    @Override
    public final h0_2 getIdFromProvider(Context context) {
        h0_2 oaid = null;
        try {
            oaid = new h0_2();
            Method method = oaidMethod;
            Object instance = providerInstance;
            String str = null;
            // If resolution failed, or invoke throws, or a non-String result fails the cast, field
            // a stays null and the call still returns a result.
            if (instance != null && method != null) {
                try {
                    Object invoke = method.invoke(instance, new Object[]{context});
                    if (invoke != null) {
                        str = (String) invoke;
                    }
                } catch (Exception e) {
                }
            }
            oaid.a = str;
            return oaid;
        } catch (Exception ee) {
            ee.getMessage();
            return null;
        }
    }

    @Override
    public final boolean isSupported(Context context) {
        return providerClass != null && providerInstance != null && oaidMethod != null;
    }
}
