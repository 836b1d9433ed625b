/*
 * Input connection wrapper for an EditText that routes surrounding-text deletes through
 * DeleteHelper before the wrapped connection. Each delete call first offers the EditText's
 * Editable to DeleteHelper.handleDelete, whose last flag separates character counts from code
 * points. The call falls through to the wrapped implementation only when handleDelete returns
 * false. When emoji support is configured and in load state 1, the constructor also fills in the
 * editor extras that the keyboard reads.
 */
package app.emoji;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import app.buffer.BufferTable;
import app.deletion.DeleteHelper;
import androidx.emoji2.text.EmojiCompat;
import app.overlay.OverlayFrame;

import java.nio.ByteBuffer;

/**
 * Wraps an EditText's {@link InputConnection} so surrounding-text deletes are
 * first offered to the emoji delete handler. When emoji support is initialized
 * and loaded, passes the metadata version and the replace-all flag to the
 * keyboard via EditorInfo.extras.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final DeleteHelper deleteHandler;

    public EmojiInputConnection(EditText editText, InputConnection target, EditorInfo editorInfo) {
        // Passing false makes the wrapper immutable, so setTarget cannot later swap out the
        // wrapped connection.
        super(target, false);
        this.editText = editText;
        deleteHandler = new DeleteHelper(10);
        if (EmojiCompat.isConfigured()) {
            EmojiCompat manager = EmojiCompat.get();
            if (manager.getLoadState() == 1 && editorInfo != null) {
                // extras can be null on an EditorInfo, so a Bundle is created first to give
                // updateEditorInfo and the putBoolean below somewhere to write.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                manager.updateEditorInfo(editorInfo);
                BaseBundle extras = editorInfo.extras;
                BaseBundle extras1 = editorInfo.extras;
                // Written after updateEditorInfo, so this false replace-all value overrides
                // anything that call stored under the same key.
                extras1.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = editText.getEditableText();
        // Short-circuit: when handleDelete reports that it handled the delete, the wrapped
        // connection is never called.
        return DeleteHelper.handleDelete(this, editableText, beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = editText.getEditableText();
        return DeleteHelper.handleDelete(this, editableText, beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
