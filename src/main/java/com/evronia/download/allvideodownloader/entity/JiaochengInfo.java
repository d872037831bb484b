package com.evronia.download.allvideodownloader.entity;

/**
 * One page of the tutorial: a caption and the drawable shown on it.
 */
public class JiaochengInfo {
    private String name;
    private int iconRes;

    public JiaochengInfo(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
