/*
 * Normalises text with one static helper and no state.
 */
package lunarcalendar;

/**
 * Prepares handbook text for display.
 */
public class TextFormatter {
    /** Unifies line breaks to "\n" and trims; null gives "". */
    public static String format(String text) {
        if (text == null) return "";
        // "\r\n" must be replaced first: "a\r\nb" becomes "a\nb", whereas replacing '\r' first
        // would give "a\n\nb".
        return text.replace("\r\n", "\n").replace('\r', '\n').trim();
    }
}
