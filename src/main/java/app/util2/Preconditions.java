package app.util2;

import java.lang.reflect.Method;

public final class Preconditions {
    /** ActivityThread.currentApplication, looked up once by its first user. */
    public static Method currentApplicationMethod;
}
