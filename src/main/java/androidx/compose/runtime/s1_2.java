/*
 * Restores ParcelableSnapshotMutableState objects from a Parcel: the wrapped value is read first
 * with a class loader, then an int code picks one of three shared policy instances for the new
 * state. Both createFromParcel overloads go through a, and the one-argument form passes no loader.
 */
package androidx.compose.runtime;

import android.os.Parcel;
import android.os.Parcelable;

import errors.Errors;

public final class s1_2 implements Parcelable.ClassLoaderCreator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return a(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return a(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableSnapshotMutableState[i];
    }

    public static ParcelableSnapshotMutableState a(Parcel parcel, ClassLoader classLoader) {
        Object readValue;
        e3_2 policy;
        // Without a caller loader, the loader that loaded this creator is used so readValue can
        // still resolve the value's class.
        if (classLoader == null) {
            classLoader = s1_2.class.getClassLoader();
        }
        readValue = parcel.readValue(classLoader);
        // Read after the value, so the parcel must hold the value before the code.
        int policyCode = parcel.readInt();
        switch (policyCode) {
            case 0:
                return new ParcelableSnapshotMutableState<>(readValue, k1_2.INSTANCE);
            case 1:
                policy = k3_2.INSTANCE;
                return new ParcelableSnapshotMutableState<>(readValue, policy);
            case 2:
                policy = n2_2.INSTANCE;
                return new ParcelableSnapshotMutableState<>(readValue, policy);
            default:
                // Codes other than 0, 1 or 2 are reported through Errors.raise with a message
                // built from the code.
                Errors.raise(android.support.v4.media.session.a_2.h(policyCode, "Unsupported MutableState policy ",
                        " was restored"));
                return null;
        }
    }
}
