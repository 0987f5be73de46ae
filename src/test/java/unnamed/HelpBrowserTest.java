/*
 * Opens HelpBrowser through its main method on local HTML pages in a JUnit temporary directory,
 * presses the button labelled with a page's URL, and checks what is shown and what the click
 * prints. open must run first, since it finds the browser the other helpers use, and the browser
 * is disposed after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpBrowserTest
{
	@TempDir
	Path dir;

	private HelpBrowser browser;

	@Test
	void mainOpensFirstUrlAndButtonMovesToSecond() throws Exception
	{
		// Each page holds its own name and is given back as a file URL.
		String url1 = page("a.html"), url2 = page("b.html");
		open(url1, url2);
		assertShows(url1);
		String out = click(url2, false);
		assertShows(url2);
		assertTrue(out.contains(url1) && out.contains(url2), out);
	}

	@Test
	void missingPageIsReportedAndBrowserStaysOpen() throws Exception
	{
		// A URL for a file that is never written.
		String missing = dir.resolve("missing.html").toUri().toURL().toString();
		open(page("a.html"), missing);
		String err = click(missing, true);
		assertTrue(browser.isShowing());
		assertTrue(err.contains("missing.html"), err);
	}

	@AfterEach
	void close() throws Exception
	{
		SwingUtilities.invokeAndWait(browser::dispose);
	}

	private String page(String name) throws Exception
	{
		File file = dir.resolve(name).toFile();
		Files.writeString(file.toPath(), "<html><body>" + name + "</body></html>");
		return file.toURI().toURL().toString();
	}

	private void open(String... urls) throws Exception
	{
		// main runs on the event thread; then the first showing HelpBrowser frame becomes the
		// browser.
		SwingUtilities.invokeAndWait(() -> HelpBrowser.main(urls));
		browser = (HelpBrowser) Arrays.stream(Frame.getFrames())
				.filter(f -> f instanceof HelpBrowser && f.isShowing()).findFirst().orElseThrow();
	}

	// Clicks the button of a page and returns what was printed meanwhile to System.out or System.err
	private String click(String text, boolean err) throws Exception
	{
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stream is swapped with autoflush on and restored in finally, so a failing click
		// leaves the real stream in place.
		PrintStream old = err ? System.err : System.out;
		if (err)
			System.setErr(new PrintStream(printed, true));
		else
			System.setOut(new PrintStream(printed, true));
		try
		{
			SwingUtilities.invokeAndWait(() -> find(browser, text).doClick());
		}
		finally
		{
			if (err)
				System.setErr(old);
			else
				System.setOut(old);
		}
		return printed.toString();
	}

	private void assertShows(String url) throws Exception
	{
		// Editor pane, address field and current page must all name the same URL.
		assertEquals(new URL(url), HelpBrowser.getEditorPane(browser).getPage());
		assertEquals(url, HelpBrowser.getAddressField(browser).getText());
		assertEquals(url, HelpBrowser.getCurrentPage(browser));
	}

	private static JButton find(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JButton && text.equals(((JButton) child).getText()))
				return (JButton) child;
			// Depth-first search; null when no button has the text, which makes the click throw.
			JButton inner = child instanceof Container ? find((Container) child, text) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}
}
