/*
 * Emoji-initialization listener that holds its target only through a WeakReference, so registering
 * it does not keep the target alive. The constructor used fixes the mode. An EditText target (mode
 * 0) is handed to EmojiTextRefresher.process on success and ignored on failure. A RefreshTarget
 * (mode 1) is refreshed on both success and failure, provided it has not been collected.
 */
package app.emoji;

import android.widget.EditText;

import java.lang.ref.WeakReference;

import app.emojicore.InitListener;
import app.refresh.RefreshTarget;

/** Init callback holding its target weakly; mode 0 targets an EditText, mode 1 a refresh target. */
public final class WeakEmojiCallback extends InitListener {
    public final int mode;
    public final WeakReference target;

    public WeakEmojiCallback(EditText target) {
        super();
        mode = 0;
        this.target = new WeakReference<>(target);
    }

    public WeakEmojiCallback(RefreshTarget target) {
        super();
        mode = 1;
        this.target = new WeakReference<>(target);
    }

    @Override
    public void onFailed() {
        switch (mode) {
            case 1:
                {
                    RefreshTarget refreshTarget = (RefreshTarget) target.get();
                    if (refreshTarget != null) {
                        refreshTarget.refresh();
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onInitialized() {
        switch (mode) {
            case 0:
                // The EditText is passed without a null check, so process receives null if the
                // view has already been collected.
                EmojiTextRefresher.process((EditText) target.get(), 1);
                return;
            default:
                {
                    RefreshTarget refreshTarget = (RefreshTarget) target.get();
                    if (refreshTarget != null) {
                        refreshTarget.refresh();
                    }
                    return;
                }
        }
    }
}
