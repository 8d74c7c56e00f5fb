/*
 * Adds a setter taking owner, property and new value.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public interface WritableProperty extends ReadableProperty {
    void setValue(Object obj, KProperty kProperty, Object obj2);
}
