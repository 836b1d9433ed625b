/*
 * Parcelable.Creator for three safe-parcel types chosen by kind: createFromParcel checks the
 * object header through objectEnd, walks field headers up to the object's end, reads ids 1 and 2
 * as ints (or id 1 as a PendingIntent for kind 15), then builds the matching object; newArray
 * makes an array of that same type.
 */
package app.creator;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.FlagParcel;
import app.parcel.PendingIntentParcel;
import app.parcel.StatusParcel;

/**
 * Reads what ParcelWriter wrote: kind 14 a StatusParcel, 15 a PendingIntentParcel, 16 a FlagParcel.
 * Fields may come in any order; unknown ids are skipped, missing ones keep their defaults.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = objectEnd(parcel);
        int first = 0;
        int second = 0;
        PendingIntent intent = null;
        // Each field's end is computed before reading it, so the position jumps to next however
        // much the read consumed, which skips unknown ids and unread bytes.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            // Example: header 0x00040001 is id 1 with size 4; header 0xFFFF0001 is id 1 with its
            // size in the following int.
            int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
            int next = parcel.dataPosition() + size;
            if (kind == 15 && id == 1) {
                // A zero-size field reads back as null.
                intent = size == 0 ? null : PendingIntent.CREATOR.createFromParcel(parcel);
            } else if (kind != 15 && id == 1) {
                first = parcel.readInt();
            } else if (kind != 15 && id == 2) {
                second = parcel.readInt();
            }
            parcel.setDataPosition(next);
        }
        // A last field whose size runs past end leaves the position beyond it, and that is
        // rejected here.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        switch (kind) {
            case 14:
                // Kind 14 passes id 2 first and id 1 as the boolean; kind 16 below does the
                // reverse.
                return new StatusParcel(second, first != 0);
            case 15:
                return new PendingIntentParcel(intent);
            // Any kind other than 14 or 15 builds a FlagParcel.
            default:
                return new FlagParcel(first, second != 0);
        }
    }

    /** Checks the object header (id 20293) and returns where the object ends. */
    private static int objectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int start = parcel.dataPosition();
        int end = start + size;
        // end < start catches a negative size or one large enough that start plus size overflows
        // int.
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 14:
                return new StatusParcel[size];
            case 15:
                return new PendingIntentParcel[size];
            default:
                return new FlagParcel[size];
        }
    }
}
