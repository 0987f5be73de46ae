/*
 * Builds two static string-to-string maps once, when the class is initialized, and answers lookups
 * against them. Every key and value comes from passing a literal through xorChars, which flips a
 * lone character, and then decodeString, which XORs each character with a mask cycling through
 * five values and interns the result. The static block fills primaryTable first, including one
 * entry chosen by a JVM system property, and then fills secondaryTable. After that, neither table
 * is written. lookupPrimary and lookupSecondary upper-case their argument and return the matching
 * value, or null when there is none.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Two lookup tables filled from encoded strings; lookups use the upper-cased key.
 */
public class StringTable
{
	/**
	 * Both maps are created and filled only in the static initializer and read only by the two
	 * lookup methods. Hashtable rejects null keys and values, so every string put here must be
	 * non-null, and decodeString always returns a String.
	 */
	private static Hashtable primaryTable, secondaryTable;

	/**
	 * Private and empty, so the class cannot be instantiated; all state and behavior are static.
	 */
	private StringTable()
	{
	}

	/**
	 * Runs once, under the JVM's class-initialization lock, before any lookup can see the tables.
	 * If a decode or put threw here, class initialization would fail, and later uses of the class
	 * would raise errors instead of returning null.
	 */
	static
	{
		// Entries are inserted in source order. When two puts produce the same key, the later put
		// replaces the earlier value, so reordering these lines can change which value a key maps
		// to.
		primaryTable = new Hashtable();
		// Key and value are decoded separately, each from its own char array, because decodeString
		// rewrites the array it is given in place. toCharArray inside xorChars returns a fresh
		// array on each call, so no literal is altered.
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		// Reads a JVM system property and takes the supplied default when it is unset, so s is
		// never null and the string tests below cannot throw.
		String s = System.getProperties().getProperty(decodeString(xorChars("")), "");
		// The first put runs only when s neither equals the first decoded string nor starts with
		// the second; a match on either test selects the else branch. Either way, exactly one of
		// the two entries is added, and a later put that decodes to the same key can still replace
		// it.
		if (!s.equals(decodeString(xorChars(""))) && !s.startsWith(decodeString(xorChars("")))) {
			primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		} else {
			primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		}
		// Entries from here on are added the same way whatever the property holds.
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		primaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));

		// Filled only after primaryTable is complete. The two maps are independent, so the same
		// key may map to different values in each.
		secondaryTable = new Hashtable();
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
		secondaryTable.put(decodeString(xorChars("")), decodeString(xorChars("")));
	}

	/**
	 * Upper-cases the argument with the default locale and then looks it up, returning null when
	 * no entry matches. Stored keys are not upper-cased on insertion, so an entry can be found
	 * only if its decoded key already equals its own upper-case form. A null argument throws
	 * NullPointerException from toUpperCase.
	 */
	public static String lookupPrimary(String key)
	{
		// The cast cannot fail, because every value put in the table is a String from
		// decodeString.
		return (String) primaryTable.get(key.toUpperCase());
	}

	/**
	 * Same rule as lookupPrimary, but against secondaryTable: "x" and "X" both become "X" before
	 * the get, so they return the same value.
	 */
	public static String lookupSecondary(String key)
	{
		// Null here means no entry; callers must handle it rather than expect a default string.
		return (String) secondaryTable.get(key.toUpperCase());
	}

	// Only a one-character string gets its character flipped; longer ones pass unchanged.
	private static char[] xorChars(String s)
	{
		// Works on a copy of the input, so the caller's string is untouched and the returned array
		// belongs to the caller.
		char c[] = s.toCharArray();
		// The test is on exact length, so every array except a single character skips the flip.
		if (c.length != 1) {return c;}
		// XOR with 'A' (65) flips bit 0 and bit 6 of the character. Combined with decodeString's
		// index-0 mask of 40, a one-character input ends up XORed with 65 ^ 40 = 105 overall. For
		// example, 'B' (66) becomes 66 ^ 65 = 3 here, then 3 ^ 40 = 43, which is '+', after
		// decodeString.
		c[0] = (char) (c[0] ^ 'A');
		return c;
	}

	/**
	 * Decodes in place: each character at index i is XORed with the mask chosen by i % 5, and the
	 * same array is then wrapped in a new String. XOR is its own inverse, so applying the same
	 * masks twice restores the input and one routine serves for both encoding and decoding.
	 */
	private static String decodeString(char[] key)
	{
		// The index starts at zero for every call, so the mask pattern restarts with each string
		// and two strings are never masked as one continuous stream.
		for (int i = 0; i < key.length; i++) {
			char mask;
			// The five masks repeat every five characters. Indices 0, 5 and 10 use 40; 1, 6 and 11
			// use 97; 2, 7 and 12 use 103; 3, 8 and 13 use 11; 4, 9 and 14 fall to the default of
			// 65. For index 7, 7 % 5 = 2 selects 103.
			switch (i % 5) {
				case 0:
					mask = 40;
					break;
				case 1:
					mask = 97;
					break;
				case 2:
					mask = 103;
					break;
				case 3:
					mask = 11;
					break;
				// Reached only for remainder 4, the one value left, since i is never negative.
				default:
					mask = 65;
			}
			// The cast back to char keeps the result in 16 bits. Every mask is below 128, so only
			// the low seven bits of a character can change.
			key[i] = (char) (key[i] ^ mask);
		}
		// Interning makes equal decoded strings the same object, so a key or value used in several
		// entries is held once. The String constructor copies the array, so the result shares no
		// state with key afterwards.
		return new String(key).intern();
	}
}
