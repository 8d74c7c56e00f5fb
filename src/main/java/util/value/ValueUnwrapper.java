/*
 * Unwraps a ValueSet.ValueGetter once, then returns the value only if it is an instance of
 * expectedType, otherwise fallback.
 */
package util.value;

import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class ValueUnwrapper {
    public static Object unwrap(Object value, Class expectedType, Object fallback) {
        ValueSet.ValueGetter getter;
        if (value instanceof ValueSet.ValueGetter) {
            getter = (ValueSet.ValueGetter) value;
            value = getter.get();
        }
        // isInstance is false for null, so a null value or getter result also gives fallback.
        return expectedType.isInstance(value) ? value : fallback;
    }
}
