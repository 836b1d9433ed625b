/*
 * Writes a boolean and an int into a Parcel as two headed fields, and CREATOR reads them back into
 * an instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;
import app.creator.CreatorFactory;
import app.safeparcel.AbstractParcelable;

public final class StatusParcel extends AbstractParcelable {
    public static final Parcelable.Creator<StatusParcel> CREATOR = new CreatorFactory(14);
    public final boolean enabled;
    public final int code;

    public StatusParcel(int i, boolean z) {
        this.enabled = z;
        this.code = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginObject(20293, parcel);
        // The boolean goes first under id 1 and the int under id 2, which is the reverse of the
        // constructor's argument order.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.endObject(headerStart, parcel);
    }
}
