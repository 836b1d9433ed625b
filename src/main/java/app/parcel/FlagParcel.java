/*
 * Serializes an int count and a boolean flag into a Parcel as two headed fields, and CREATOR
 * supplies the way back from a Parcel to an instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;
import app.creator.CreatorFactory;
import app.safeparcel.AbstractParcelable;

public final class FlagParcel extends AbstractParcelable {
    public static final Parcelable.Creator<FlagParcel> CREATOR = new CreatorFactory(16);
    public final int count;
    public final boolean active;

    public FlagParcel(int i, boolean z) {
        this.count = i;
        this.active = z;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // The boolean is written as an int under field 2: 1 for true, 0 for false.
        parcel.writeInt(this.active ? 1 : 0);
        ParcelWriter.endObject(headerStart, parcel);
    }
}
