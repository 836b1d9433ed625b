/*
 * Wraps one PendingIntent so it can be written into a Parcel as field 1 of a headed object, and
 * CREATOR rebuilds it.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;
import app.creator.CreatorFactory;
import app.safeparcel.AbstractParcelable;

public final class PendingIntentParcel extends AbstractParcelable {
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new CreatorFactory(15);
    public final PendingIntent intent;

    public PendingIntentParcel(PendingIntent pendingIntent) {
        this.intent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginObject(20293, parcel);
        // The incoming flags argument is handed on unchanged to the nested parcelable write.
        ParcelWriter.writeParcelable(parcel, 1, this.intent, i);
        ParcelWriter.endObject(headerStart, parcel);
    }
}
