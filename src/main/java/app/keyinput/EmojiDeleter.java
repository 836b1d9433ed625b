package app.keyinput;

import android.text.Editable;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiCompat;

/** Deletes a whole emoji on a delete key, through EmojiCompat. */
public final class EmojiDeleter {
    private EmojiDeleter() {
    }

    /** True when an emoji was deleted; forward picks KEYCODE_FORWARD_DEL over KEYCODE_DEL. */
    public static boolean delete(Editable editable, KeyEvent event, boolean forward) {
        return EmojiCompat.handleOnKeyDown(editable, forward ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL, event);
    }
}
