/*
 * Lazily builds one shared ContextCache on the application context (or the given context when that
 * is null) with argument 3, and returns the stored instance on later calls.
 */
package app.core;

import app.cache.ContextCache;

import android.content.Context;

public final class CacheHolder {
    public static final CacheHolder instance = new CacheHolder();

    public ContextCache cache = null;

    public static ContextCache getCache(Context context) {
        // Locking on the singleton makes the null check and creation one step, so two threads
        // calling at once cannot each build a cache.
        synchronized (instance) {
            if (instance.cache == null) {
                Context appCtx = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
                instance.cache = new ContextCache(appCtx, 3);
            }
            return instance.cache;
        }
    }
}
