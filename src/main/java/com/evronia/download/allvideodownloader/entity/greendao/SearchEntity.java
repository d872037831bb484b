/*
 * Data holder for one SEARCH_ENTITY row: a title and an id that stays null until SearchEntityDao
 * sets it after an insert.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

public class SearchEntity {

    private Long id;
    private String title;

    public SearchEntity() {
    }

    public SearchEntity(Long id, String title) {
        this.id = id;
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

}
