package device;

/** The number of processors the runtime reports. */
public final class CpuInfo {
    public static final int count = Runtime.getRuntime().availableProcessors();
}
