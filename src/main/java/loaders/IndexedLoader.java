package loaders;

import tracking.TrackingConfiguration;

/**
 * Lazy settings, chosen by kind: 5 is the SLS configuration of TrackingManager, read from the
 * settings beebook.sls.endpoint (default this machine, port 8087), beebook.sls.project,
 * beebook.sls.logstore, beebook.sls.accessKeyId and beebook.sls.accessKeySecret (no key ships with
 * the build).
 */
public final class IndexedLoader implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public IndexedLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                return new TrackingConfiguration(
                        System.getProperty("beebook.sls.endpoint", "http://127.0.0.1:8087"),
                        System.getProperty("beebook.sls.project", "beebook"),
                        System.getProperty("beebook.sls.logstore", "app"),
                        System.getProperty("beebook.sls.accessKeyId", ""),
                        System.getProperty("beebook.sls.accessKeySecret", ""));
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
