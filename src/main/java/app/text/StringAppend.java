/*
 * Appends three strings in order to a caller-supplied builder.
 */
package app.text;

public final class StringAppend {
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        // The result includes any text the builder already held.
        return builder.toString();
    }
}
