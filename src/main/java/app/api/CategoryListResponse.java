package app.api;

import java.util.List;

/**
 * The categories of status videos.
 */
public class CategoryListResponse {
    public List<CategoryDto> categories;

    public static class CategoryDto {
        public String id;
        public String name;
    }
}
