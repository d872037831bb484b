package model;

import java.io.Serializable;

/**
 * A saved or status file in a list: its full path, its file name, and the type its list gives it.
 */
public class MediaItem implements Serializable {
    public String path;
    public String name;
    public int type;

    public MediaItem(String path, String name, int type) {
        this.path = path;
        this.name = name;
        this.type = type;
    }
}
