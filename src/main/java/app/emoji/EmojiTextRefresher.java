package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** Puts emoji spans into text already typed once EmojiCompat has loaded, keeping the selection. */
public final class EmojiTextRefresher {
    private EmojiTextRefresher() {
    }

    /** Does nothing unless loadState is LOAD_STATE_SUCCEEDED and the EditText is attached. */
    public static void process(EditText editText, int loadState) {
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            EmojiCompat.get().process(text);
            restoreSelection(text, start, end);
        }
    }

    public static void restoreSelection(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }
}
