package app.cache;

import android.content.Context;
import android.util.LruCache;

/** A least-recently-used cache of at most maxSize entries, bound to one context. */
public final class ContextCache extends LruCache<Object, Object> {
    public final Context context;

    public ContextCache(Context context, int maxSize) {
        super(maxSize);
        this.context = context;
    }
}
