package registry;

/** Stand-in for the GroMore mediation SDK (not served): starts the custom adapters; none are registered here. */
public final class AdapterRegistry {
    public static void handleCustomInit() {
    }
}
