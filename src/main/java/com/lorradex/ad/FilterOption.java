/*
 * Bridges a filter-option item in both directions. Built from an invoker, it implements i_2 by
 * packing each interface call into a SparseArray keyed by a call id and sending it out. Built from
 * a local i_2, it acts as a Function whose apply decodes incoming call ids and runs them on that
 * item. Option lists and added items are rewrapped at each crossing, so each side receives
 * FilterOption objects rather than raw items.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import com.lorradex.meta.SdkVersion;
import com.lorradex.runtime.AdRuntime;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@SdkVersion(version = {0, 1, 658, 20})
public final class FilterOption implements i_2, Function<SparseArray<Object>, Object> {
    public final Function<SparseArray<Object>, Object> invoker;
    // Set only by the i_2 constructor; when it is null, apply returns null for every call id.
    public i_2 wrapped;

    public FilterOption(Function<SparseArray<Object>, Object> invoker) {
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;
    }

    public FilterOption(i_2 wrapped) {
        this.wrapped = wrapped;
        // In an item-backed instance, the outgoing i_2 methods reach only the empty invoker.
        this.invoker = AdRuntime.EMPTY_INVOKER;
    }

    @Override
    public void addOption(i_2 item) {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 241101);
        params.put(-99999985, Void.class);
        // The item is wrapped as item-backed, so the far side can call back into it through apply.
        params.put(0, new FilterOption(item));
        this.invoker.apply(params);
    }

    // Dispatches calls coming from the invoker side onto the wrapped item
    @Override
    public Object apply(SparseArray<Object> params) {
        if (this.wrapped == null) {
            return null;
        }

        ValueSet values = AdRuntime.wrap(params).getValues();
        // This is the same key the outgoing methods use for their call id; for example, getId
        // sends 241103, which lands in the case returning wrapped.getId().
        int methodId = values.intValue(-99999987);

        switch (methodId) {
            case 241101: {
                // The argument arrives as an opaque object. It is converted to an invoker and
                // wrapped as invoker-backed, so the local item can call out through it.
                Function<SparseArray<Object>, Object> trampoline = ObjectConverter.convert(values.objectValue(0, Object.class));
                i_2 item = new FilterOption(trampoline);
                this.wrapped.addOption(item);
                break;
            }

            case 241102: {
                boolean iS = values.booleanValue(0);
                this.wrapped.setIsSelected(iS);
                break;
            }

            case 241103: {
                return this.wrapped.getId();
            }

            case 241104: {
                return this.wrapped.getName();
            }

            case 241105: {
                // The primitive is boxed before the cast, so the cast only fixes the static type.
                return Boolean.class.cast(this.wrapped.getIsSelected());
            }

            case 241106: {
                return Boolean.class.cast(this.wrapped.hasSecondOptions());
            }

            case 241107: {
                return Boolean.class.cast(this.wrapped.isValid());
            }

            case 241108: {
                // Every element of this list is wrapped, as getOptions below converts every
                // incoming element.
                List<i_2> options = this.wrapped.getOptions();
                if (options == null) {
                    return null;
                }
                List<Object> wrappedOptions = new ArrayList<>(options.size());
                for (i_2 option : options) {
                    wrappedOptions.add(new FilterOption(option));
                }
                return wrappedOptions;
            }

            // Unknown ids land here; like the two action cases above, they end in the null return
            // below.
            default:
                break;
        }

        return null;
    }

    @Override
    public String getId() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 241103);
        params.put(-99999985, String.class);
        return (String) this.invoker.apply(params);
    }

    @Override
    public boolean getIsSelected() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 241105);
        params.put(-99999985, boolean.class);
        // The cast unboxes the reply, so the invoker must return a non-null Boolean here.
        return (boolean) this.invoker.apply(params);
    }

    @Override
    public String getName() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 241104);
        params.put(-99999985, String.class);
        return (String) this.invoker.apply(params);
    }

    @Override
    public List<i_2> getOptions() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 241108);
        params.put(-99999985, List.class);
        List<Object> nativeOptions = (List<Object>) this.invoker.apply(params);
        // A null reply is treated as having no options, which gives an empty list.
        if (nativeOptions == null) {
            nativeOptions = new ArrayList<>(0);
        }

        // Each incoming element is converted to an invoker and wrapped, so a list of N opaque
        // objects yields N FilterOptions.
        List<i_2> filterItems = new ArrayList<>();
        if (!nativeOptions.isEmpty()) {
            for (final Object value : nativeOptions) {
                final Function<SparseArray<Object>, Object> nativeFilterItem = ObjectConverter.convert(value);
                filterItems.add(new FilterOption(nativeFilterItem));
            }
        }

        return filterItems;
    }

    @Override
    public boolean hasSecondOptions() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 241106);
        params.put(-99999985, boolean.class);
        return (boolean) this.invoker.apply(params);
    }

    @Override
    public boolean isValid() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 241107);
        params.put(-99999985, boolean.class);
        return (boolean) this.invoker.apply(params);
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 241102);
        params.put(-99999985, Void.class);
        // Key 0 carries the argument, matching the booleanValue(0) read in the 241102 case of
        // apply.
        params.put(0, isSelected);
        this.invoker.apply(params);
    }
}
