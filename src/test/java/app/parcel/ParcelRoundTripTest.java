/*
 * Checks that parcelables written to a Parcel read back the same. It also checks that FlagParcel's
 * reader handles a hand-built object holding a field it does not use, and how ActivityResult
 * prints itself. roundTrip does the write, rewind and read for the first and last tests; the
 * middle test builds its bytes with ParcelWriter.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.os.*;
import app.core2.ParcelWriter;
import app.result.ActivityResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelRoundTripTest {
    /**
     * Writing leaves the position at the end, so it is reset to 0 before the creator reads;
     * recycle runs in finally even if reading throws.
     */
    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void safeParcelsRoundTrip() {
        StatusParcel status = roundTrip(new StatusParcel(7, true), StatusParcel.CREATOR);
        assertTrue(status.enabled);
        assertEquals(7, status.code);
        FlagParcel flag = roundTrip(new FlagParcel(3, true), FlagParcel.CREATOR);
        assertEquals(3, flag.count);
        assertTrue(flag.active);
        // A null intent comes back as null.
        assertNull(roundTrip(new PendingIntentParcel(null), PendingIntentParcel.CREATOR).intent);
    }

    @Test
    public void readerSkipsUnknownFieldsAndKeepsDefaults() {
        Parcel parcel = Parcel.obtain();
        // Two header-plus-int fields sit inside one object, followed by the int 1234 after its
        // end. The 99 under header 9 appears in no assertion; count reads 5 and active keeps its
        // default, false.
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(99);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(5);
        ParcelWriter.endObject(start, parcel);
        parcel.writeInt(1234);
        parcel.setDataPosition(0);
        FlagParcel flag = FlagParcel.CREATOR.createFromParcel(parcel);
        assertEquals(5, flag.count);
        assertFalse(flag.active);
        // Reading 1234 next shows that the reader stopped right after the object's end.
        assertEquals(1234, parcel.readInt());
        parcel.recycle();
    }

    @Test
    public void activityResultRoundTrip() {
        // -1 is Activity.RESULT_OK, which toString prints by name; a code such as 5 prints as a
        // number, and absent data prints as null.
        ActivityResult ok = roundTrip(new ActivityResult(-1, new Intent("zaro.ACTION")), ActivityResult.CREATOR);
        assertEquals("zaro.ACTION", ok.data.getAction());
        assertTrue(ok.toString().startsWith("ActivityResult{resultCode=RESULT_OK, data=Intent"));
        ActivityResult none = roundTrip(new ActivityResult(5, null), ActivityResult.CREATOR);
        assertNull(none.data);
        assertEquals("ActivityResult{resultCode=5, data=null}", none.toString());
    }
}
