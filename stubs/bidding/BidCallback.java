package bidding;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a bidding result callback (its callers here use it as a type only). */
public interface BidCallback {
}
