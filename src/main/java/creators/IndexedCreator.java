package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.result.ActivityResult;

/** Creator by kind; kind 25 reads an ActivityResult. */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ActivityResult(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ActivityResult[size];
    }
}
