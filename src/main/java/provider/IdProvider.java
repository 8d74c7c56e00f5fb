package provider;

import android.content.Context;

import androidx.room.h0_2;

/**
 * A vendor's OAID reader: whether the device supports it, and the id it reads.
 */
public interface IdProvider {
    h0_2 getIdFromProvider(Context context);

    boolean isSupported(Context context);
}
