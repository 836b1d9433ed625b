package app.refresh;

/** Something that redraws its emoji once EmojiCompat has finished loading. */
public interface RefreshTarget {
    void refresh();
}
