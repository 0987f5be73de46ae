/*
 * Supplies a fixed table of key/value string pairs to Java's ResourceBundle lookup. Each key and
 * value is built when the class loads, by passing a literal through toXorChars and then
 * fromXorChars. The stored text is therefore the literal XORed first by the one-character rule and
 * then by a key that repeats every five characters. getContents hands the finished table to
 * ListResourceBundle, which reads it when the bundle is first queried.
 */
package unnamed;

import java.util.ListResourceBundle;

public class StringResourceBundle extends ListResourceBundle {
    /**
     * ListResourceBundle treats column 0 of each row as the key and column 1 as its value. The
     * shared static array itself is returned, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }

    
    /**
     * Filled during static initialization. The two helper methods read no static fields, so
     * calling them here, before the class has finished loading, does not depend on any other
     * static field being set yet.
     */
    public static final Object[][] contents = 
    {{fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    {fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))},
    };

    // Single-character strings get their only character flipped; longer strings pass unchanged
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        int len;
        // When execution reaches the while condition, len is 1, so the loop body runs exactly
        // once.
        do {
            len = chars.length;
            if (len != 1) {
                return chars;
            }
        } while (len == 0);
        // For a one-character string the two steps combine: 0x10 here, then 0x19 for index 0 in
        // fromXorChars, a net XOR of 0x09. For example, 'a' (0x61) becomes 0x71 here and then
        // 0x68, 'h'.
        chars[0] ^= 0x10;
        return chars;
    }

    // Decodes by XOR with a key that repeats every five characters
    private static String fromXorChars(char[] chars) {
        int i = 0;
        while (i < chars.length) {
            char c = chars[i];
            // The key is chosen by position modulo 5. For example, index 7 gives 7 % 5 = 2, so
            // that char is XORed with 0x5a, and index 5 starts the cycle again at 0x19.
            int xor = switch (i % 5) {
                case 4 -> 0x10;
                case 3 -> 0x38;
                case 2 -> 0x5a;
                case 1 -> 0x70;
                default -> 0x19;
            };
            // Overwrites the passed array in place. Every call site passes the fresh array that
            // toCharArray produced inside toXorChars, so no other code sees the change.
            chars[i] = (char) (c ^ xor);
            i++;
        }
        // intern returns the pooled canonical instance, so equal decoded strings come back as the
        // same String object.
        return new String(chars).intern();
    }
}
