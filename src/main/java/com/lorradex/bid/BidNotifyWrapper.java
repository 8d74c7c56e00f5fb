package com.lorradex.bid;

import bidding.BidCallback;

/** Hands a bidding callback to the SDK side of the bridge (InteractionAd); the SDK calls it back through the listener. */
public class BidNotifyWrapper {
    public final BidCallback listener;

    public BidNotifyWrapper(BidCallback listener) {
        this.listener = listener;
    }
}
