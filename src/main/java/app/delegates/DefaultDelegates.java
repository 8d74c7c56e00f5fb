/*
 * Stateless holder that exposes one shared instance through INSTANCE.
 */
package app.delegates;

public final class DefaultDelegates {
    public static final DefaultDelegates INSTANCE = new DefaultDelegates();
}
