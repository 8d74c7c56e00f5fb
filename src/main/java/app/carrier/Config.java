/*
 * Holds a mutable enable flag, false until set, and a timeout fixed by the constructor. Two
 * instances are equal exactly when both fields match, and hashCode and toString read the same two
 * fields.
 */
package app.carrier;

public final class Config {
    public boolean enable = false;
    public long timeout;

    public Config(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Config) {
            Config config = (Config) other;
            return this.enable == config.enable && this.timeout == config.timeout;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds 31 only when enable is true, so timeout 5 with enable true hashes to 5 + 31 = 36,
        // and with enable false to 5.
        return Long.hashCode(this.timeout) + ((this.enable ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Config(enable=");
        sb.append(this.enable);
        sb.append(", timeout=");
        return sb.append(this.timeout).append(")").toString();
    }
}
