/*
 * Loads a properties resource from the classpath once, checks that the paths and resources it
 * names exist, and copies chosen entries into JVM system properties, using defaults for some
 * entries that are missing or empty. The static initializer fills the string table and default
 * fields through decodeChars and then decodeString before any method runs. loadConfig is
 * synchronized and guarded by the loaded flag, which is set only after every step succeeds, so a
 * run that throws leaves it false and a later call runs again. applyProperty handles the keys
 * whose value must name a classpath resource under a shared prefix.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class ConfigLoader
{

	private static final String	defaultResourceAlt;

	private static final String	defaultBase;

	private static final String	defaultLocale;

	private static final String	defaultResource;

	private static final String	defaultPath;

	private static final String	defaultEncoding;

	private static final String	configName;

	/**
	 * Table of 35 keys and message parts, indices 0 to 34, all assigned in the static block; this
	 * initializer runs first because it appears earlier in the class text.
	 */
	private static String[]		strings		= new String[35];

	private static boolean		loaded		= false;

	/**
	 * Starts with the static initializer's value and is replaced only when the config holds the
	 * key in strings[17].
	 */
	private static String		appName;

	public static String getAppName()
	{
		return appName;
	}
	public static synchronized void loadConfig()
	{

		if (loaded == false)
		{
			Thread thread = new StartupThread();

			thread.start();

			InputStream stream = null;

			try
			{
				// The URL lookup below is the existence check: if the resource is absent, the
				// exception is thrown before Properties.load is handed a null stream.
				stream = ConfigLoader.class.getClassLoader().getResourceAsStream(strings[24]);

				URL configUrl = ConfigLoader.class.getClassLoader().getResource(strings[24]);
				if (configUrl == null)
					throw new IllegalArgumentException(strings[10]);

				Properties config = new Properties();
				config.load(stream);

				String documentsPath = config.getProperty(strings[26]);

				if (documentsPath == null)
					throw new IllegalArgumentException(strings[31]);

				// Trimmed once, so the existence test, the log line and the stored system property
				// all use the same value.
				documentsPath = documentsPath.trim();

				File testFile = new File(documentsPath);

				if (!testFile.exists())
					throw new IllegalArgumentException(strings[29] + testFile.getAbsolutePath() + strings[20] + configName + strings[12] + testFile.getAbsolutePath());

				System.out.println(strings[22] + documentsPath);

				System.setProperty(strings[26], documentsPath);

				String strValue = config.getProperty(strings[17]);
				if (strValue != null)
				{
					// Unlike the other values, appName is stored without trimming.
					appName = strValue;
					System.out.println(strings[7] + appName + strings[27]);
				}

				strValue = config.getProperty(strings[3]);
				if (strValue != null)
				{
					// The property gets the trimmed value, while the log line prints it as read.
					System.setProperty(strings[3], strValue.trim());
					System.out.println(strings[15] + strValue);
				}

				strValue = config.getProperty(strings[4]);
				if (strValue != null)
				{
					System.setProperty(strings[4], strValue.trim());
					System.out.println(strings[16] + strValue);
				}

				strValue = config.getProperty(strings[0]);
				if (strValue != null)
					System.setProperty(strings[0], strValue.trim());

				strValue = config.getProperty(strings[8]);
				if (strValue != null)
					System.setProperty(strings[8], strValue.trim());

				// Each of these keys is optional, but if one is present its value must resolve to
				// a resource, or the whole load stops with an exception.
				applyProperty(config, strings[1]);

				applyProperty(config, strings[5]);

				applyProperty(config, strings[13]);

				applyProperty(config, strings[18]);

				applyProperty(config, strings[6]);

				applyProperty(config, strings[14]);

				String resourceBase = config.getProperty(strings[25]);

				// Only null or a zero-length value falls back, so a value of a single space is
				// kept as it is.
				if (resourceBase == null || resourceBase.length() < 1)
				{
					resourceBase = defaultResource;
				}

				System.setProperty(strings[25], resourceBase);

				String resourceBaseAlt = config.getProperty(strings[32]);

				if (resourceBaseAlt == null || resourceBaseAlt.length() < 1)
				{
					resourceBaseAlt = defaultResourceAlt;
				}

				System.setProperty(strings[32], resourceBaseAlt);

				// Both bundles are looked up through the system properties just set, so the
				// checked names are the configured or default values.
				InputStream defaultBundle = ConfigLoader.class.getClassLoader().getResourceAsStream(System.getProperty(strings[25]));

				InputStream altDefaultBundle = ConfigLoader.class.getClassLoader().getResourceAsStream(System.getProperty(strings[32]));

				if (defaultBundle == null)
					throw new IllegalArgumentException(strings[9] + resourceBase);

				if (altDefaultBundle == null)
					throw new IllegalArgumentException(strings[23] + resourceBaseAlt);

				// These streams are opened only to prove that the resources exist, then closed.
				defaultBundle.close();

				altDefaultBundle.close();

				String messageBundle = config.getProperty(strings[28]);

				if (messageBundle == null || messageBundle.length() < 1)
				{
					messageBundle = defaultPath;
				}
				System.setProperty(strings[28], messageBundle);

				// This local shadows the static field, which is why the fallback names
				// ConfigLoader.defaultLocale explicitly.
				String defaultLocale = config.getProperty(strings[21]);

				if (defaultLocale == null || defaultLocale.length() < 1)
				{
					defaultLocale = ConfigLoader.defaultLocale;
				}
				System.setProperty(strings[21], defaultLocale);

				String defaultEncoding = config.getProperty(strings[30]);

				if (defaultEncoding == null || defaultEncoding.length() < 1)
				{
					defaultEncoding = ConfigLoader.defaultEncoding;
				}
				System.setProperty(strings[30], defaultEncoding);

				// These three values have no default, and System.setProperty throws
				// NullPointerException on a null value, so each key must be in the config for
				// loaded to become true.
				String licenseFileName = config.getProperty(strings[11]);

				System.setProperty(strings[11], licenseFileName);

				String licenseFileKey = config.getProperty(strings[19]);

				System.setProperty(strings[19], licenseFileKey);

				String precedingKey = config.getProperty(strings[2]);

				System.setProperty(strings[2], precedingKey);

				// Set last, so any exception above leaves the loader able to run again.
				loaded = true;
			}
			catch (FileNotFoundException e)
			{
				// FileNotFoundException is a subclass of IOException and must be caught first.
				// Either way the error is only printed, and loaded stays false.
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
					// Closes the config stream on success and on every exception path.
					if (stream != null)
						stream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

		}

	}

	public static void applyProperty(Properties properties, String propertyToLoad)
	{

		// A null value skips both the exception and the property. The lookup still runs with the
		// prefix plus the text "null", but its result is not used.
		String value = properties.getProperty(propertyToLoad);

		ConfigLoader.class.getClassLoader().getResourceAsStream(strings[33] + value);

		// The resource check uses the untrimmed value, while the stored property is trimmed: for a
		// value of " a ", the lookup is for the prefix plus " a " and the property is set to "a".
		URL url = ConfigLoader.class.getClassLoader().getResource(strings[33] + value);

		if (value != null && url == null)
			throw new IllegalArgumentException(strings[34] + value);

		if (value != null)
		{
			System.setProperty(propertyToLoad, value.trim());
		}
	}

	// First decoding step: single-character constants get their only char XORed
	private static char[] decodeChars(String s)
	{
		char[] chars = s.toCharArray();

		// Only one-character strings are changed here, so their single char is XORed with 0x14 and
		// then with 73 in decodeString, a net XOR of 93.
		if (chars.length == 1)
		{
			chars[0] ^= 0x14;
		}
		return chars;
	}
	// Second decoding step: XOR with a repeating five-value key
	private static String decodeString(char[] chars)
	{
		// The key byte depends on the position modulo 5; for example, index 7 gives 7 % 5 = 2 and
		// is XORed with 71.
		for (int i = 0; i < chars.length; i++)
			switch (i % 5)
			{
			case 0:
				chars[i] ^= 73;
				break;
			case 1:
				chars[i] ^= 35;
				break;
			case 2:
				chars[i] ^= 71;
				break;
			case 3:
				chars[i] ^= 5;
				break;
			default:
				chars[i] ^= 20;
			}

		// Interning makes equal decoded constants share one String instance.
		return (new String(chars)).intern();
	}
	/**
	 * Decodes every default and table entry at class load, before loadConfig or applyProperty can
	 * read them.
	 */
	static
	{
		defaultResourceAlt = decodeString(decodeChars(""));

		defaultBase = decodeString(decodeChars(""));

		defaultLocale = decodeString(decodeChars(""));

		defaultResource = decodeString(decodeChars(""));

		defaultPath = decodeString(decodeChars(""));

		defaultEncoding = decodeString(decodeChars(""));

		configName = decodeString(decodeChars(""));

		strings[0] = decodeString(decodeChars(""));

		strings[1] = decodeString(decodeChars(""));

		strings[2] = decodeString(decodeChars(""));

		strings[3] = decodeString(decodeChars(""));

		strings[4] = decodeString(decodeChars(""));

		strings[5] = decodeString(decodeChars(""));

		strings[6] = decodeString(decodeChars(""));

		strings[7] = decodeString(decodeChars(""));

		strings[8] = decodeString(decodeChars(""));

		strings[9] = decodeString(decodeChars(""));

		strings[10] = decodeString(decodeChars(""));

		strings[11] = decodeString(decodeChars(""));

		strings[12] = decodeString(decodeChars(""));

		strings[13] = decodeString(decodeChars(""));

		strings[14] = decodeString(decodeChars(""));

		strings[15] = decodeString(decodeChars(""));

		strings[16] = decodeString(decodeChars(""));

		strings[17] = decodeString(decodeChars(""));

		strings[18] = decodeString(decodeChars(""));

		strings[19] = decodeString(decodeChars(""));

		strings[20] = decodeString(decodeChars(""));

		strings[21] = decodeString(decodeChars(""));

		strings[22] = decodeString(decodeChars(""));

		strings[23] = decodeString(decodeChars(""));

		strings[24] = decodeString(decodeChars(""));

		strings[25] = decodeString(decodeChars(""));

		strings[26] = decodeString(decodeChars(""));

		strings[27] = decodeString(decodeChars(""));

		strings[28] = decodeString(decodeChars(""));

		strings[29] = decodeString(decodeChars(""));

		strings[30] = decodeString(decodeChars(""));

		strings[31] = decodeString(decodeChars(""));

		strings[32] = decodeString(decodeChars(""));

		strings[33] = decodeString(decodeChars(""));

		strings[34] = decodeString(decodeChars(""));

		loaded = false;

		appName = decodeString(decodeChars(""));
	}
}
