package oaid;

import android.content.Context;

/** Reads a device id from one vendor source; null when the source is absent. */
public interface IdSupplier {
    String getId(Context context);
}
