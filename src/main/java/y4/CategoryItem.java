package y4;

/**
 * A category tab of the status-video screen.
 */
public class CategoryItem {
    public String id;
    public String name;
}
