/*
 * A frame with an address field on top and a read-only editor pane below. navigate loads a page
 * into the pane and records it as the current page and in the address field. The static accessors
 * take a browser and read or write its current page, pane and field. main hands the browser to one
 * PageLinkListener per argument, each behind its own button, and opens the first argument.
 */
package unnamed;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

/**
 * The help browser whose page links PageLinkListener serves: an address field above an
 * editor pane that shows the current page.
 */
public class HelpBrowser extends JFrame
{
	/**
	 * Empty until the first navigate.
	 */
	private String				currentPage	= "";

	private final JEditorPane	editorPane	= new JEditorPane();

	private final JTextField	addressField	= new JTextField();

	public HelpBrowser()
	{
		editorPane.setEditable(false);
		// each page loads while setPage runs, so that a page that cannot be read throws to its caller
		editorPane.addPropertyChangeListener("document", e -> ((AbstractDocument) e.getNewValue()).setAsynchronousLoadPriority(-1));
		getContentPane().add(addressField, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(editorPane), BorderLayout.CENTER);
	}

	public static String getCurrentPage(HelpBrowser browser)
	{
		return browser.currentPage;
	}

	public static void setCurrentPage(HelpBrowser browser, String page)
	{
		browser.currentPage = page;
	}

	public static JEditorPane getEditorPane(HelpBrowser browser)
	{
		return browser.editorPane;
	}

	public static JTextField getAddressField(HelpBrowser browser)
	{
		return browser.addressField;
	}

	// Shows the page, makes it the current page and puts it in the address field
	public void navigate(String page)
	{
		try
		{
			// setPage takes a URL string; a malformed one also raises an IOException, so it ends
			// in the catch below.
			editorPane.setPage(page);
		}
		catch (IOException ioex)
		{
			ioex.printStackTrace(System.err);
		}
		// Runs even when loading failed, so the field and the current page show the requested
		// page.
		currentPage = page;
		addressField.setText(page);
	}

	// Opens the browser on the first URL given, with a button for each URL given
	public static void main(String[] args)
	{
		HelpBrowser browser = new HelpBrowser();
		JPanel buttons = new JPanel();
		for (int i = 0; i < args.length; i++)
		{
			JButton button = new JButton(args[i]);
			button.addActionListener(new PageLinkListener(browser, args[i]));
			buttons.add(button);
		}
		browser.getContentPane().add(buttons, BorderLayout.SOUTH);
		// With no arguments, the window opens empty.
		if (args.length > 0)
			browser.navigate(args[0]);
		browser.setDefaultCloseOperation(EXIT_ON_CLOSE);
		browser.setSize(640, 480);
		browser.setVisible(true);
	}
}
