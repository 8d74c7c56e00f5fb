/*
 * Stores one value behind a get/set property delegate. Each write first asks the subclass's
 * beforeChange; only when it returns true is the value replaced and afterChange called with the
 * old and new values.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public abstract class ObservableProperty implements WritableProperty {
    private Object value;

    public ObservableProperty(Object value) {
        this.value = value;
    }

    /**
     * Does nothing by default and runs only after an accepted write has been stored.
     */
    public void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
    }

    public abstract boolean beforeChange(KProperty property, Object oldValue, Object newValue);

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return value;
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        Object oldValue = this.value;
        // the change is dropped when beforeChange rejects it
        if (!beforeChange(property, oldValue, value)) {
            return;
        }
        this.value = value;
        afterChange(property, oldValue, value);
    }

    @Override
    public String toString() {
        return "ObservableProperty(value=" + this.value + ")";
    }
}
