package com.evronia.download.allvideodownloader.entity;

/**
 * One entry of a popup grid: a label and a drawable resource id.
 */
public class MenuInfo {
    private final String name;
    private final int icon;

    public MenuInfo(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
