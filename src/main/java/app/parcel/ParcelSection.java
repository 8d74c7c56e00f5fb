/*
 * Reads and writes a parcel as a sequence of records within start to end; each record is an int
 * length, an int key and a payload. beginRecord writes a header with a zero length and patches it
 * once the next record begins. seek walks headers forward from cursor, and child opens a nested
 * section over the payload of the record just found.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.e_2;

/** Section implementation backed by key-tagged parcel records. */
public final class ParcelSection extends SectionBase {
    public final Parcel parcel;
    public final SparseIntArray offsets = new SparseIntArray();
    public final int end;
    public final String indent;
    public final int start;
    public int cursor;
    public int nextKey = -1;
    public int openKey = -1;

    public ParcelSection(Parcel parcel, int selectFrom, int selectTo, String indentation,
                  e_2 matcher, e_2 substitution, e_2 translation) {
        super(matcher, substitution, translation);
        this.parcel = parcel;
        start = selectFrom;
        end = selectTo;
        cursor = selectFrom;
        indent = indentation;
    }

    public ParcelSection(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new e_2(0), new e_2(0), new e_2(0));
    }

    @Override
    public final ParcelSection child() {
        int from = parcel.dataPosition();
        // Ends at the close of the record just seeked, or at the whole range's end if no header
        // has been read.
        return new ParcelSection(parcel, from, cursor == start ? end : cursor,
                indent + "  ", first, second, third);
    }

    @Override
    public final boolean seek(int key) {
        while (cursor < end && nextKey != key) {
            // Stops early once the key last read sorts after the wanted key as decimal text, so
            // key 10 counts as coming before key 9.
            if (String.valueOf(nextKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            parcel.setDataPosition(cursor);
            int length = parcel.readInt();
            nextKey = parcel.readInt();
            cursor += length;
        }
        return nextKey == key;
    }

    @Override
    public final void beginRecord(int key) {
        int previousStart = openKey >= 0 ? offsets.get(openKey) : -1;
        if (previousStart >= 0) {
            int currentPosition = parcel.dataPosition();
            parcel.setDataPosition(previousStart);
            // The length covers header and payload: a record begun at 100 with 12 payload bytes is
            // patched to 20 when the next begins at 120.
            parcel.writeInt(currentPosition - previousStart);
            parcel.setDataPosition(currentPosition);
        }
        openKey = key;
        offsets.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
