package com.evronia.download.allvideodownloader.entity.greendao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of HISTORY_ENEITY as mapped by HistoryEneityDao. itemType is not stored: the history list
 * sets it, 0 for a day header and 1 for a visited page.
 */
public class HistoryEneity implements MultiItemEntity {

    private Long id;
    private String title;
    private String url;
    private long time;

    private int itemType;

    public HistoryEneity() {
    }

    public HistoryEneity(Long id, String title, String url, long time) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
