package com.evronia.download.allvideodownloader.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * With only the default constructor, entries leave in insertion order; reads and re-puts do not
 * refresh them.
 */
public class LRULinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    // Keeps at most 5 entries, dropping the eldest one
    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 5;
    }
}
