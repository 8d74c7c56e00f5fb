/*
 * Supplies two device identifiers and reports whether background work is running.
 */
package app.cache;

public interface DeviceInfo {

    String getAndroidId();

    String getSubscriberId();

    boolean isBackgroundRunning();

}
