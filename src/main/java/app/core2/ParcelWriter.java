package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a safe-parcel object: a header (magic id 20293) and its size, then fields, each after a
 * header holding its id and its size. A size below 0xFFFF shares the header int (size << 16 | id);
 * a larger or not yet known one follows it (0xFFFF0000 | id, then the size).
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Returns where the object's data starts; endObject fills in its size. */
    public static int beginObject(int headerId, Parcel parcel) {
        parcel.writeInt(0xFFFF0000 | headerId);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endObject(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A null value writes nothing, so the field reads back as absent. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObject(id, parcel);
        value.writeToParcel(parcel, flags);
        endObject(start, parcel);
    }
}
