package app.api;

import java.util.List;

/**
 * One page of a category's status videos.
 */
public class VideoListAdapter {
    public List<VideoEntry> videos;
    public int page;
    public int size;
    public int total;
    public int total_pages;
    public boolean has_more;

    /**
     * A status video. cName is its name made safe for a file name; url is the video and thumbnail
     * its picture.
     */
    public static class VideoEntry {
        public int id;
        public String category_id;
        public String name;
        public String cName;
        public String url;
        public String thumbnail;

        public String getcName() {
            return cName;
        }
    }
}
