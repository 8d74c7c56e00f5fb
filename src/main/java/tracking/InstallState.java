package tracking;

/**
 * Process-wide cache of the install flag, filled on the first TrackingManager.onReady call.
 */
public final class InstallState {
    public static final InstallState INSTANCE = new InstallState();
    // 0 = not yet read, 1 = first install, 2 = installed before
    public static int installState = 0;
}
