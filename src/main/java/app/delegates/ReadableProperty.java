/*
 * Read side of a property delegate, keyed by owner and property.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public interface ReadableProperty {
    Object getValue(Object obj, KProperty kProperty);
}
