/*
 * Hands out the single shared serializer for tracking configuration values.
 */
package tracking;

import serializer.Serializer;

public final class TrackingConfigurationCompanion {
    public final Serializer serializer() {
        return TrackingConfigurationSerializer.INSTANCE;
    }
}
