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
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpBrowserTest
{
	@TempDir
	Path dir;

	@Test
	void mainOpensFirstUrlAndButtonMovesToSecond() throws Exception
	{
		String url1 = page("a.html"), url2 = page("b.html");
		SwingUtilities.invokeAndWait(() -> HelpBrowser.main(new String[] { url1, url2 }));
		HelpBrowser browser = (HelpBrowser) Arrays.stream(Frame.getFrames())
				.filter(f -> f instanceof HelpBrowser && f.isShowing()).findFirst().orElseThrow();
		try
		{
			assertShows(browser, url1);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			PrintStream old = System.out;
			System.setOut(new PrintStream(out, true));
			try
			{
				SwingUtilities.invokeAndWait(() -> find(browser, url2).doClick());
			}
			finally
			{
				System.setOut(old);
			}
			assertShows(browser, url2);
			assertTrue(out.toString().contains(url1) && out.toString().contains(url2), out.toString());
		}
		finally
		{
			SwingUtilities.invokeAndWait(browser::dispose);
		}
	}

	@Test
	void missingPageIsReportedAndBrowserStaysOpen() throws Exception
	{
		String url1 = page("a.html"), missing = dir.resolve("missing.html").toUri().toURL().toString();
		SwingUtilities.invokeAndWait(() -> HelpBrowser.main(new String[] { url1, missing }));
		HelpBrowser browser = (HelpBrowser) Arrays.stream(Frame.getFrames())
				.filter(f -> f instanceof HelpBrowser && f.isShowing()).findFirst().orElseThrow();
		try
		{
			ByteArrayOutputStream err = new ByteArrayOutputStream();
			PrintStream old = System.err;
			System.setErr(new PrintStream(err, true));
			try
			{
				SwingUtilities.invokeAndWait(() -> find(browser, missing).doClick());
			}
			finally
			{
				System.setErr(old);
			}
			assertTrue(onEdt(browser::isShowing));
			assertTrue(err.toString().contains("missing.html"), err.toString());
		}
		finally
		{
			SwingUtilities.invokeAndWait(browser::dispose);
		}
	}

	private String page(String name) throws Exception
	{
		File file = dir.resolve(name).toFile();
		Files.writeString(file.toPath(), "<html><body>" + name + "</body></html>");
		return file.toURI().toURL().toString();
	}

	private static void assertShows(HelpBrowser browser, String url) throws Exception
	{
		URL expected = new URL(url);
		assertEquals(expected, onEdt(() -> HelpBrowser.getEditorPane(browser).getPage()));
		assertEquals(url, onEdt(() -> HelpBrowser.getAddressField(browser).getText()));
		assertEquals(url, onEdt(() -> HelpBrowser.getCurrentPage(browser)));
	}

	private static AbstractButton find(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JButton && text.equals(((JButton) child).getText()))
				return (JButton) child;
			if (child instanceof Container)
			{
				AbstractButton b = find((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	private static <T> T onEdt(Callable<T> call) throws Exception
	{
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result[0] = call.call();
			}
			catch (Exception e)
			{
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}
}
