package app.keys;

/** The key-down helper an EmojiKeyListener holds; the deletes themselves go to EmojiDeleter. */
public final class KeyHelper {
}
