/*
 * Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor, which the registry does not serve: keeps
 * a cache directory within a byte bound by deleting the least recently used files first.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /**
     * Sums the files under cacheDir (subfolders included) and, while the sum is above the bound,
     * deletes the file that was written longest ago (the last-modified time stands for the last use).
     */
    @Override
    public void onCacheInitialized(File cacheDir) {
        List<File> files = new ArrayList<>();
        collect(cacheDir, files);
        long total = 0;
        final long[] modified = new long[files.size()];
        for (int i = 0; i < files.size(); i++) {
            total += files.get(i).length();
            modified[i] = files.get(i).lastModified();
        }
        if (total <= maxBytes) {
            return;
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Long.compare(modified[a], modified[b]);
            }
        });
        for (int i = 0; i < order.size() && total > maxBytes; i++) {
            File file = files.get(order.get(i));
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }
}
