/*
 * Supplies a fixed table of key/value text pairs to Java's ListResourceBundle lookup, with every
 * key and value produced while the class initializes. Each literal first passes through
 * stringToChars, which copies it into a fresh char array and, via guard, XOR-masks the lone
 * character of any one-character array. decodeString then XORs each position in place with a key
 * that decode picks from the position modulo five, and interns the result. The helpers are static
 * and depend only on their arguments, so they can run inside the static initializer of contents.
 * The table is built once and shared by all bundle instances through getContents.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be supplied. The base class turns
 * the returned rows into its key lookup the first time a resource is requested, so a row whose key
 * or value is null makes that lookup fail with a NullPointerException.
 */
public class MessageBundle2 extends ListResourceBundle
{
	/**
	 * Each row is one pair: element 0 is the key, which ListResourceBundle reads as a String, and
	 * element 1 is the value returned for it. Both cells go through the same stringToChars then
	 * decodeString chain, so a new row's literals must already be in the masked form, because a
	 * plain literal would come out XOR-altered. Java evaluates the rows top to bottom during class
	 * initialization.
	 */
	public static final Object[][] contents = new Object[][] {
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) },
        { decodeString(stringToChars("")), decodeString(stringToChars("")) } };

	/**
     * Returns the Object array that contains the resource value.
     *
     * @return the Object array.
     */
	public Object[][] getContents()
	{
		// Returns the same static array on every call and for every instance, not a copy, so a
		// change to any row would be seen by every holder of it.
		return contents;
	}

    /**
     * toCharArray returns a new array on each call, so the in-place writes made by guard and later
     * by decodeString touch only this copy, never the literal's own text or another row's data.
     */
    private static char[] stringToChars(final String s) {
        final char[] chars = s.toCharArray();
        // Passing the result through guard means a one-character literal gets an extra mask before
        // the positional XOR, while arrays of any other length reach decodeString unchanged.
        return guard(chars);
    }

    // Single-character strings get their only character masked; longer ones are returned untouched.
    private static char[] guard(final char[] chars) {
        // Lengths zero and two or more take this early return. For example, a two-character array
        // is XORed only by decodeString, with key 8 at position 0 and key 77 at position 1.
        if (chars.length != 1) {
            return chars;
        }
        // The mask is written into the caller's array, and decodeString then XORs position 0 with
        // decode(0) = 8. A single character c therefore ends as c ^ 93 ^ 8, which is c ^ 85; a
        // character 0x41 would become 0x14.
        chars[0] ^= 93;
        return chars;
    }

    // XORs every character with a key cycling over five values.
    private static String decodeString(final char[] s) {
        // Works in place on the array it is given, so the caller's chars are overwritten. Position
        // i is paired with decode(i % 5), giving keys 8, 77, 107, 24 and 93 for positions 0
        // through 4 and starting again at 8 from position 5. A zero-length array skips the loop
        // and yields a zero-length string.
        int i = 0;
        // An array's length cannot change, so the loop runs exactly once per character, in order
        // from position 0.
        while (i < s.length) {
            // array and n are plain aliases of s and i. The compound ^= narrows the int result
            // back to char implicitly, and every key is below 128, so only the low seven bits of a
            // char can flip and characters above that range keep their high bits.
            final char[] array = s;
            final int n = i;
            // XOR is its own inverse, so running this same key sequence over the output again
            // restores the input. For example, position 7 uses 7 % 5 = 2, which selects key 107.
            array[n] ^= decode(i % 5);
            ++i;
        }
        // new String copies the now-transformed chars, and intern hands back the pooled instance,
        // so identical texts produced by different rows end up as one shared String object.
        return new String(s).intern();
    }

    /**
     * Maps a position in the five-step cycle to its XOR key. decodeString only passes i % 5 with i
     * non-negative, so the argument there is 0 to 4. The default branch therefore serves 4, and it
     * would also answer any other value, negatives included, with 93.
     */
    private static int decode(final int i) {
        switch (i) {
            case 0: {
                return 8;
            }
            case 1: {
                return 77;
            }
            case 2: {
                return 107;
            }
            case 3: {
                return 24;
            }
            default: {
                // This is the same 93 that guard applies, so positions 4, 9, 14 and so on receive
                // the same key as the extra one-character mask. A masked single character sits at
                // position 0, though, so it gets 93 from guard and then 8 here.
                return 93;
            }
        }
    }

}
