/*
 * Switches a HelpBrowser to one fixed page when an action fires. It logs the move, stores the page
 * as the current one, loads it into the editor pane, navigates when it is non-empty, and shows it
 * in the address field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

public class PageLinkListener implements ActionListener
{
	private String									pageName;

	private final HelpBrowser								browser;
	private static String[] strings = new String[2];

	static
	{
		strings[0] = decodeString("");

		strings[1] = decodeString("");
	}

	// Decodes a string constant by XOR with a repeating five-value key
	private static String decodeString(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			switch (i % 5)
			{
			case 0:
				chars[i] ^= 65;
				break;
			case 1:
				chars[i] ^= 47;
				break;
			case 2:
				chars[i] ^= 81;
				break;
			case 3:
				chars[i] ^= 126;
				break;
			default:
				chars[i] ^= 119;
			}

		return (new String(chars)).intern();
	}

	public PageLinkListener(HelpBrowser browser, String page)
	{
		this.browser = browser;
		pageName = page;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Logged before the change, so this getCurrentPage call still returns the previous page.
		System.out.println(strings[1] + HelpBrowser.getCurrentPage(browser) + strings[0] + pageName);
		HelpBrowser.setCurrentPage(browser, pageName);

		try
		{
			// Every later step reads the page back through getCurrentPage, so each one uses
			// whatever setCurrentPage stored.
			HelpBrowser.getEditorPane(browser).setPage(HelpBrowser.getCurrentPage(browser));
		}
		catch (IOException ioex)
		{
			// A failed load is only printed; navigation and the address field update still run.
			ioex.printStackTrace(System.err);
		}
		if (!HelpBrowser.getCurrentPage(browser).equals(""))
		{
			browser.navigate(HelpBrowser.getCurrentPage(browser));
		}
		HelpBrowser.getAddressField(browser).setText(HelpBrowser.getCurrentPage(browser));
	}
}
