package app.safeparcel;

import android.os.Parcelable;

/** A Parcelable written by ParcelWriter; it holds no file descriptors. */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
