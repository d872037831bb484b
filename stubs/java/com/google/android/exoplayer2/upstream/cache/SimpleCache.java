/*
 * Stand-in for ExoPlayer's SimpleCache, which the registry does not serve: a cache directory held
 * within its evictor's bound, with the constructor this app calls.
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;

public final class SimpleCache {
    private final File cacheDir;
    private final CacheEvictor evictor;

    /**
     * Makes cacheDir when missing, then lets the evictor trim it on a background thread, so a
     * large directory does not hold up the caller. databaseProvider is not read: this stand-in
     * keeps no index.
     */
    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SimpleCache.this.evictor.onCacheInitialized(SimpleCache.this.cacheDir);
            }
        }, "SimpleCache.initialize");
        thread.setDaemon(true);
        thread.start();
    }
}
