/*
 * Immutable pair of an enabled flag and a timeout, compared and hashed by both fields, so two
 * configs with equal values act as the same key.
 */
package app.analytics2;

public final class NodeConfig {
    public final boolean enabled;
    public final long timeout;

    public NodeConfig(boolean enabled, long timeout) {
        this.enabled = enabled;
        this.timeout = timeout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeConfig)) {
            return false;
        }
        NodeConfig nodeConfig = (NodeConfig) obj;
        return this.enabled == nodeConfig.enabled && this.timeout == nodeConfig.timeout;
    }

    @Override
    public int hashCode() {
        long timeout = this.timeout;
        // Folds the 64-bit timeout into an int by XORing its high and low halves; e.g. enabled
        // with timeout 200 gives 31 + 200 = 231.
        return (this.enabled ? 1 : 0) * 31 + ((int) (timeout ^ (timeout >>> 32)));
    }

    @Override
    public String toString() {
        return "INodeConfig(enable=" + this.enabled + ", timeout=" + this.timeout + ")";
    }
}
