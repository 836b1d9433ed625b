package app.emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import app.keyinput.EmojiDeleter;
import app.keys.KeyHelper;

/**
 * A {@link KeyListener} that wraps another {@link KeyListener}. Delete and forward-delete
 * are first offered to the emoji deleter; all other key handling goes to the delegate.
 */
public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;

    public final KeyHelper metaHelper;

    /**
     * Creates a EmojiKeyListener for the given delegation KeyListener.
     * @param delegate A KeyListener object to handle any key input not handled here
     */
    public EmojiKeyListener(KeyListener delegate) {
        KeyHelper helper = new KeyHelper();
        this.delegate = delegate;
        metaHelper = helper;
    }

    @Override
    public int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
            delegate.clearMetaKeyState(view, content, states);
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {

        // Only KEYCODE_DEL and KEYCODE_FORWARD_DEL reach the emoji deleter, with true meaning
        // forward. Every other key goes straight to the delegate.
        boolean other = keyCode != KeyEvent.KEYCODE_DEL
                ? keyCode != KeyEvent.KEYCODE_FORWARD_DEL ? false : EmojiDeleter.delete(content, event, true)
                : EmojiDeleter.delete(content, event, false);

        if (other) {
            // A key the deleter consumed never reaches the delegate, so the meta state is advanced
            // here as a normal keypress would.
            MetaKeyKeyListener.adjustMetaAfterKeypress(content);
            return true;
        } else {
            return delegate.onKeyDown(view, content, keyCode, event);
        }
    }


    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return delegate.onKeyOther(view, content, event);
    }

}
