package util;

/**
 * String building helpers that the screens use for share texts, store links and paths.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinPath(StringBuilder sb, String name, String end) {
        return sb.append(name).append(end).toString();
    }

    public static StringBuilder builder(String a) {
        return new StringBuilder(a);
    }

    public static StringBuilder builder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder builderOf(String a) {
        return builder(a);
    }

    public static StringBuilder builderOf(String a, String b) {
        return builder(a, b);
    }

    public static StringBuilder newBuilder(String a) {
        return builder(a);
    }

    public static StringBuilder newStringBuilder(String a) {
        return builder(a);
    }

    public static StringBuilder concatToBuilder(String a) {
        return builder(a);
    }

    public static StringBuilder newJoinedBuilder(String a, String b) {
        return builder(a, b);
    }

    public static StringBuilder joinedBuilder(String a, String b) {
        return builder(a, b);
    }

    public static StringBuilder concatPairToBuilder(String a, String b) {
        return builder(a, b);
    }
}
