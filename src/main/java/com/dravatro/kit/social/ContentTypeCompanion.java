/*
 * Returns the Serializer that LinkContentType's holder yields from getValue.
 */
package com.dravatro.kit.social;

import serialization.Serializer;

public final class ContentTypeCompanion {
    public Serializer serializer() {
        return (Serializer) LinkContentType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
