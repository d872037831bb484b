/*
 * Plain data holder for one COLL_ENTITY row. It keeps a nullable id, a url and a title, and
 * CollEntityDao reads and writes them through the getters and setters.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

public class CollEntity {

    /**
     * Null until the row is inserted, when CollEntityDao.updateKeyAfterInsert stores the new row
     * id here.
     */
    private Long id;
    private String url;
    private String title;

    public CollEntity() {
    }

    public CollEntity(Long id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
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
}
