package app.emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.refresh.RefreshTarget;

/**
 * Adds emoji spans to the text typed into a TextView. While EmojiCompat is still loading, the text
 * passes as it is and is processed again once loading ends.
 */
public final class EmojiInputFilter implements InputFilter, RefreshTarget {
    public final TextView textView;
    public WeakEmojiCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (textView.isInEditMode()) {
            return source;
        }
        switch (EmojiCompat.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // setText passes the TextView's own text again; it is already processed.
                if (source == null || (dstart == 0 && dend == 0 && dest.length() == 0 && source == textView.getText())) {
                    return source;
                }
                CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
                return EmojiCompat.get().process(text, 0, text.length());
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                if (initCallback == null) {
                    initCallback = new WeakEmojiCallback(this);
                }
                EmojiCompat.get().registerInitCallback(initCallback);
                return source;
            default:
                return source;
        }
    }

    /** Reprocesses the whole text, if this filter is still on the attached TextView and loading succeeded. */
    @Override
    public void refresh() {
        textView.post(() -> {
            boolean installed = false;
            for (InputFilter f : textView.getFilters()) {
                installed |= f == this;
            }
            if (!installed || !textView.isAttachedToWindow() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
                return;
            }
            CharSequence original = textView.getText();
            CharSequence result = EmojiCompat.get().process(original);
            if (result != original) {
                int selStart = Selection.getSelectionStart(result);
                int selEnd = Selection.getSelectionEnd(result);
                textView.setText(result);
                if (result instanceof Spannable) {
                    EmojiTextRefresher.restoreSelection((Spannable) result, selStart, selEnd);
                }
            }
        });
    }
}
