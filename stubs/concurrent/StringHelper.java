// Stand-in for a string-building helper: appends a number and a suffix.
package concurrent;

public final class StringHelper {
    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
