/*
 * Returns DialogStyle's cached serializer by reading its delegate's value on each call.
 */
package com.cyreno.webappkit.plugins;

import serialization.Serializer;

public final class SheetTypeCompanion {
    public final Serializer serializer() {
        return (Serializer) DialogStyle.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
