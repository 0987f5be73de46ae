/*
 * Supplies a fixed table of key/value string pairs to Java's ResourceBundle lookup by subclassing
 * ListResourceBundle and returning a static array from getContents. Each key and value is built
 * once, while the class initialises, by passing a literal through two steps. First toXoredChars
 * XORs a lone character with 42, then decodeString XORs every character against a repeating
 * five-number key and interns the result. The order matters because decodeString rewrites in place
 * the array that toXoredChars hands it. Lookups then go through the inherited getObject and
 * getString methods.
 */
package unnamed;

import java.util.ListResourceBundle;

public class MessageBundle extends ListResourceBundle {
    /**
     * Filled during static initialisation, before any lookup can reach getContents; each row is a
     * key followed by its value, and every cell feeds the output of toXoredChars into
     * decodeString.
     */
    public static final Object[][] contents = {
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))},
        {decodeString(toXoredChars("")), decodeString(toXoredChars(""))}
    };

    public Object[][] getContents() {
        // Returns the shared array itself rather than a copy; ListResourceBundle reads it on first
        // lookup to fill its key map, and a null key or value in any row would throw there.
        return contents;
    }


    // Flips the first char of a one-char string; longer strings pass unchanged.
    private static char[] toXoredChars(final String s) {
        // toCharArray returns a newly allocated array, so the in-place XORs here and in
        // decodeString never alter the literal itself.
        final char[] chars = s.toCharArray();
        int length;

        // The body runs exactly once: any length other than 1 returns at once, and a length of 1
        // fails the 0 == length test, so control falls through to the XOR below.
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (0 == length);

        // Combined with decodeString's key of 22 at index 0, a one-char input ends up XORed with
        // 42 ^ 22 = 60 overall, while longer inputs see only decodeString's key.
        chars[0] ^= 42;
        return chars;
    }

    // XORs every char with a 5-byte repeating key and interns the result.
    private static String decodeString(final char[] array) {
        // Works in place on the array it is given, which toXoredChars has just produced; a
        // zero-length array skips the loop entirely.
        final int length = array.length;
        int i = 0;
        while (i < length) {
            int n = 0;
            // The key repeats every five positions, and only remainder 4 reaches default. For
            // example, index 7 gives 7 % 5 = 2 and is XORed with 84, while indexes 4, 9 and 14 use
            // 42.
            switch (i % 5) {
                case 0:  n = 22; break;
                case 1:  n = 52; break;
                case 2:  n = 84; break;
                case 3:  n = 11; break;
                default: n = 42; break;
            }
            // XOR is its own inverse, so applying the same key to the output again would restore
            // the input chars.
            array[i] = (char)(array[i] ^ n);
            ++i;
        }
        // Interning makes equal decoded strings share one pooled instance, so matching keys or
        // values across rows refer to the same object.
        return new String(array).intern();
    }

}
