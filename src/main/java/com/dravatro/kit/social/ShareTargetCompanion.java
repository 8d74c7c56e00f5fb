/*
 * Returns the Serializer that ShareTarget's holder yields from getValue.
 */
package com.dravatro.kit.social;

import serialization.Serializer;

public final class ShareTargetCompanion {
    public Serializer serializer() {
        return (Serializer) ShareTarget.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
