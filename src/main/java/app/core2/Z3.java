package app.core2;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's column index lookup. */
public final class Z3 {
    private Z3() {
    }

    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
