/*
 * Sample texts for measuring line heights: ten letters, and the same ten letters on two lines.
 */
package app.layout;

public abstract class TextLiterals {
    public static final String lineMarker;
    public static final String doubleLineMarker;

    static {
        lineMarker = "H".repeat(10);
        doubleLineMarker = TextLiterals.lineMarker + "\n" + TextLiterals.lineMarker;
    }
}
