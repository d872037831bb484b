/*
 * Holds a browser tab's id, url and title together with two Bitmaps, a page image and an icon. The
 * bitmaps can only be set through their setters, since no constructor takes them.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import android.graphics.Bitmap;

public class TabEntity {

    private Long id;
    private String url;
    private String title;

    /**
     * Set only through setBitmap; no constructor assigns it, so it is null until set.
     */
    private Bitmap bitmap;
    private Bitmap icon;

    public TabEntity() {
    }

    public TabEntity(Long id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }

    /**
     * Leaves id null, for a tab whose key is not known yet.
     */
    public TabEntity(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
       this.title = title;
    }

    public void setUrl(String url) {
       this.url = url;
    }
}
