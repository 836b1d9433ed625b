package app.deletion;

import android.text.Editable;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiCompat;

/** Deletes surrounding text that touches an emoji as a whole emoji, through EmojiCompat. */
public final class DeleteHelper {
    public final int kind;

    public DeleteHelper(int kind) {
        this.kind = kind;
    }

    public static boolean handleDelete(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        return EmojiCompat.handleDeleteSurroundingText(inputConnection, editable, beforeLength, afterLength, inCodePoints);
    }
}
