/*
 * Joins a prefix, two ints and a separator into one string.
 */
package app.text;

public final class StringConcat {
    public static String concat(int initialCapacity, String prefix, int nodeIndex, String arrow, int targetIndex) {
        StringBuilder builder = new StringBuilder(initialCapacity);
        builder.append(prefix);
        // For example, prefix "n", 3, "->", 5 gives "n3->5".
        builder.append(nodeIndex);
        builder.append(arrow);
        builder.append(targetIndex);
        return builder.toString();
    }
}
