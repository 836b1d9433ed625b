/*
 * Decorates another TransformationMethod: its output passes through EmojiCompat.process once
 * loading has succeeded, and focus changes are forwarded unchanged; with no original, the source
 * text itself is processed.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/** Shows the text of the original transformation with emoji spans once EmojiCompat has loaded. */
public final class EmojiTransformation implements TransformationMethod {
    public final TransformationMethod original;

    public EmojiTransformation(TransformationMethod transformationMethod) {
        this.original = transformationMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Layout-editor previews skip even the original transformation and show the raw source.
        if (view.isInEditMode()) {
            return source;
        }
        if (original != null) {
            source = original.getTransformation(source, view);
        }
        // Before loading succeeds the text shows without emoji spans; this method adds them only
        // on a later call made after loading has finished.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (original != null) {
            original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
