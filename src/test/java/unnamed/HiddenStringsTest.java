/*
 * Checks that the resource bundles and StringTable lookups answer the empty key without hanging,
 * and that ConfigLoader refuses a missing configuration and a property naming an absent resource.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.Properties;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class HiddenStringsTest
{
	@Test
	void classesLoadWithEmptyHiddenStrings()
	{
		// The preemptive timeout runs the block on another thread and abandons it after 20
		// seconds, so a hang while loading fails the test.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			for (String name : new String[] { "MessageBundle", "MessageBundle2", "StringResourceBundle" })
				assertEquals("", ResourceBundle.getBundle("unnamed." + name).getString(""), name);
			assertEquals("", StringTable.lookupPrimary(""));
			assertEquals("", StringTable.lookupSecondary(""));
		});
	}

	@Test
	void loadConfigEndsInItsExceptionForTheMissingConfiguration()
	{
		assertThrows(IllegalArgumentException.class, ConfigLoader::loadConfig);
	}

	@Test
	void applyPropertySkipsAnAbsentValueAndRefusesAMissingResource()
	{
		Properties config = new Properties();
		// A key with no value leaves the system property unset.
		ConfigLoader.applyProperty(config, "test.absent");
		assertNull(System.getProperty("test.absent"));
		config.setProperty("test.resource", "unnamed/ConfigLoader.class");
		// A value naming a class-path resource that exists is expected to be copied into the
		// system property.
		ConfigLoader.applyProperty(config, "test.resource");
		assertEquals("unnamed/ConfigLoader.class", System.getProperty("test.resource"));
		config.setProperty("test.missing", "unnamed/Missing.class");
		assertThrows(IllegalArgumentException.class, () -> ConfigLoader.applyProperty(config, "test.missing"));
	}
}
