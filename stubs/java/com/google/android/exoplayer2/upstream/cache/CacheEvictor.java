/*
 * Stand-in for ExoPlayer's CacheEvictor, which the registry does not serve: decides which files a
 * SimpleCache removes.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public interface CacheEvictor {
    /** Called on a background thread once the cache has its directory; removes files from it as needed. */
    void onCacheInitialized(File cacheDir);
}
