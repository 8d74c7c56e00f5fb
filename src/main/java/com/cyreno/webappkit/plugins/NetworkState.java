package com.cyreno.webappkit.plugins;

@cg.e_2
public final class NetworkState {
    public static final NetworkStateSerializerHolder Companion = new NetworkStateSerializerHolder();
    /**
     * Mutable, and it is the only input to equals and hashCode. Changing it while the object sits
     * in a hash set or map key moves its hash.
     */
    public boolean available;

    public NetworkState(boolean available) {
        this.available = available;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }
        boolean otherAvailable = ((NetworkState) other).available;
        return this.available == otherAvailable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.available);
    }

    @Override
    public final String toString() {
        return "NetworkState(available=" + this.available + ")";
    }


    /**
     * Leaves available false. The serializer builds through this constructor and assigns the
     * decoded value afterwards.
     */
    public NetworkState() {
    }
}
