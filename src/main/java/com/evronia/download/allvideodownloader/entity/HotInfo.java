package com.evronia.download.allvideodownloader.entity;

import java.util.List;

/**
 * The hot keywords answer of the keywords server: {"locale": ..., "data": [keyword, ...]}.
 */
public class HotInfo {
    private String locale;
    private List<String> data;

    public String getLocale() {
        return locale;
    }

    public List<String> getData() {
        return data;
    }
}
