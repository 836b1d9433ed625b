package app.emojicore;

import androidx.emoji2.text.EmojiCompat;

/** An EmojiCompat init callback whose failure hook takes no argument. */
public abstract class InitListener extends EmojiCompat.InitCallback {
    public void onFailed() {
    }

    @Override
    public void onFailed(Throwable throwable) {
        onFailed();
    }
}
