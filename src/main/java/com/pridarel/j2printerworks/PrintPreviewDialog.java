/*
 * Builds a toolbar of navigation, scale, two-page, print, page setup and close controls over a
 * scrolling panel of page images, and showPage redraws that panel whenever a control changes the
 * page, scale or mode. The starting scale, page and mode come from the J2Printer or
 * PrintPreviewPanel owner and are kept in static fields, so the getters can read what the last
 * dialog showed. getPageImage renders a page into a BufferedImage and keeps recent ones in a
 * shared cache keyed by pageable, page, factor and color mode; cleanup empties that cache after
 * page setup.
 */
package com.pridarel.j2printerworks;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;

//The print preview of a J2Printer or a PrintPreviewPanel: the pages as images at the
//preview scale, one page or two side by side, with buttons to move through them, to
//print, to set up the page and to close. Its static members draw the page images that
//the preview and the JPEG and HTML exports use.

class PrintPreviewDialog extends JDialog {
	/**
	 * Labels per owner, weakly keyed so that an owner no longer referenced drops its labels;
	 * getString falls back to the key itself.
	 */
	private static Map<JComponent, Map<String, String>> previewStrings = new WeakHashMap<>();
	private static int numberOfPageImageBuffers = 4;
	private static boolean pageImagesMonochrome = false;
	/**
	 * Access order (the true argument) makes get move an entry to the end, and removeEldestEntry
	 * drops the least recently used image once the count passes the buffer limit: with a limit of
	 * 4, the fifth put evicts one image.
	 */
	private static LinkedHashMap<List<Object>, BufferedImage> keptImages = new LinkedHashMap<>(16, 0.75f, true) {
		protected boolean removeEldestEntry (Map.Entry<List<Object>, BufferedImage> eldest) {
			return size() > numberOfPageImageBuffers;
		}
	};
	/**
	 * Static and shared by every dialog, so these values outlast the dialog that set them.
	 */
	private static double currentScale;
	private static int currentPageNumber;
	private static boolean currentTwoPageDisplay;

	private JComponent owner;
	private J2Printer printer;
	private PrintPreviewPanel panel;
	private Pageable pageable;
	private JPanel pagePanel = new JPanel (new FlowLayout (FlowLayout.CENTER, 10, 10));
	private JLabel pageLabel = new JLabel();

	PrintPreviewDialog (Frame frame, boolean modal, JComponent owner, Pageable pageable) {
		super (frame, modal);
		this.owner = owner;
		this.pageable = pageable;
		printer = (owner instanceof J2Printer? (J2Printer) owner: null);
		panel = (printer == null? (PrintPreviewPanel) owner: null);
		currentScale = (printer != null? printer.getPrintPreviewScale(): panel.getScale());
		currentPageNumber = (printer != null? printer.getPrintPreviewPageNumber(): panel.getZoom());
		currentTwoPageDisplay = (printer != null? printer.isPrintPreviewTwoPageDisplay(): panel.isShrinkToFit());
		setTitle (getString ("Print preview"));

		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable (false);
		addButton (toolBar, "First", e -> showPage (1));
		// In two-page mode, Previous and Next move by two; showPage clamps a step past either end.
		addButton (toolBar, "Previous", e -> showPage (currentPageNumber - getStep()));
		addButton (toolBar, "Next", e -> showPage (currentPageNumber + getStep()));
		addButton (toolBar, "Last", e -> showPage (this.pageable.getNumberOfPages()));
		// The spinner works in percent, clamped to 1..1000 in steps of 10: scale 0.5 starts it at
		// 50, and scale 12 starts it at 1000.
		JSpinner scaleSpinner = new JSpinner (new SpinnerNumberModel (Math.max (1, Math.min (1000, (int) Math.round (currentScale * 100))), 1, 1000, 10));
		scaleSpinner.setMaximumSize (scaleSpinner.getPreferredSize());
		scaleSpinner.addChangeListener (e -> {
			currentScale = ((Integer) scaleSpinner.getValue()) / 100.0;
			showPage (currentPageNumber);
		});
		toolBar.add (new JLabel (getString ("Scale %") + " "));
		toolBar.add (scaleSpinner);
		JCheckBox twoPageBox = new JCheckBox (getString ("Two pages"), currentTwoPageDisplay);
		twoPageBox.addActionListener (e -> {
			currentTwoPageDisplay = twoPageBox.isSelected();
			showPage (currentPageNumber);
		});
		toolBar.add (twoPageBox);
		addButton (toolBar, "Print", e -> {
			if (printer != null) printer.print(); else panel.printWithDialog();
		});
		if (printer != null? printer.isPrintPreviewPageSetupButtonShown(): panel.isPrinting()) {
			addButton (toolBar, "Page setup", e -> pageSetup());
		}
		addButton (toolBar, "Close", e -> setVisible (false));
		toolBar.add (pageLabel);
		getContentPane().add (toolBar, BorderLayout.NORTH);
		getContentPane().add (new JScrollPane (pagePanel), BorderLayout.CENTER);
		setSize (900, 640);
		setLocationRelativeTo (frame);
		showPage (currentPageNumber);
	} /* PrintPreviewDialog */

	private void addButton (JToolBar toolBar, String key, ActionListener action) {
		JButton button = new JButton (getString (key));
		button.addActionListener (action);
		toolBar.add (button);
	}

	private String getString (String key) {
		return previewStrings.getOrDefault (owner, Map.of()).getOrDefault (key, key);
	}

	private int getStep() {
		return (currentTwoPageDisplay? 2: 1);
	}

	private void showPage (int pageNumber) {
		int pages = pageable.getNumberOfPages();
		// Clamps to the page range: with 4 pages, a request for 5 shows page 4 and a request for 0
		// shows page 1; with no pages the number is 1 and nothing is drawn.
		currentPageNumber = Math.max (1, Math.min (pageNumber, pages));
		pagePanel.removeAll();
		for (int page = currentPageNumber; page < currentPageNumber + getStep() && page <= pages; page++) {
			// wait false lets a kept image be reused when the same page is shown again at the same
			// scale.
			JLabel pageImage = new JLabel (new ImageIcon (getPageImage (owner, pageable, page, currentScale, false, true)));
			pageImage.setBorder (BorderFactory.createLineBorder (Color.gray));
			pagePanel.add (pageImage);
		}
		pageLabel.setText ("  " + getString ("Page") + " " + currentPageNumber + " / " + pages);
		pagePanel.revalidate();
		pagePanel.repaint();
	} /* showPage */

	private void pageSetup() {
		Dialog dialog = (printer != null? printer.getPrintPreviewPageSetupDialog(): panel.getDialog());
		if (dialog != null) {
			dialog.setVisible (true);
		} else if (printer != null) {
			printer.showPageSetupDialog();
		} else {
			panel.pageSetup();
		}
		// The pageable is fetched again because setup may change it, and the kept images are
		// cleared so the pages redraw in the new format.
		pageable = (printer != null? printer.getPageable(): panel.getPrintable());
		cleanup();
		showPage (currentPageNumber);
	} /* pageSetup */

	void cleanup() {
		// Locks the class, as the static synchronized methods do, so clearing cannot overlap a
		// render.
		synchronized (PrintPreviewDialog.class) {
			keptImages.clear();
		}
		pagePanel.removeAll();
	}

	static synchronized void setPrintPreviewString (JComponent owner, String key, String value) {
		previewStrings.computeIfAbsent (owner, o -> new HashMap<>()).put (key, value);
	}

	static double getCurrentPrintPreviewScale() {
		return currentScale;
	}

	static int getCurrentPrintPreviewPageNumber() {
		return currentPageNumber;
	}

	static boolean isCurrentPrintPreviewTwoPageDisplay() {
		return currentTwoPageDisplay;
	}

	/**
	 * The new limit applies on the next put, which evicts at most one entry.
	 */
	static synchronized void setNumberOfPageImageBuffers (int count) {
		numberOfPageImageBuffers = count;
	}

	static synchronized void setPageImagesMonochrome (boolean state) {
		pageImagesMonochrome = state;
	}

	// Draws page nthPage (counted from 1) on white, in gray while the page images are monochrome.
	// pageScale true: the image is the page's size times scale; false: the page comes at its own
	// size in points and scale is not used. wait true: the page is drawn now, so the image is
	// complete when returned; false: an image that the preview keeps for reuse may be handed back.
	static synchronized BufferedImage getPageImage (JComponent owner, Pageable pageable, int nthPage, double scale, boolean wait, boolean pageScale) {
		double factor = (pageScale? scale: 1.0);
		// The color mode is part of the key, so switching it never returns a kept image of the
		// other kind.
		List<Object> key = Arrays.asList (pageable, nthPage, factor, pageImagesMonochrome);
		BufferedImage image = (wait? null: keptImages.get (key));
		if (image != null) {
			return image;
		}
		PageFormat pageFormat = pageable.getPageFormat (nthPage - 1);
		// The size is the rounded page size times factor: a 595 by 842 point page at 0.5 gives 298
		// by 421.
		image = new BufferedImage ((int) Math.round (pageFormat.getWidth() * factor), (int) Math.round (pageFormat.getHeight() * factor),
			(pageImagesMonochrome? BufferedImage.TYPE_BYTE_GRAY: BufferedImage.TYPE_INT_RGB));
		Graphics2D g = image.createGraphics();
		g.setColor (Color.white);
		// A new image starts with zero pixels, which are black, so the page is filled white before
		// drawing.
		g.fillRect (0, 0, image.getWidth(), image.getHeight());
		g.setColor (Color.black);
		g.scale (factor, factor);
		try {
			pageable.getPrintable (nthPage - 1).print (g, pageFormat, nthPage - 1);
		} catch (PrinterException ex) {
			ex.printStackTrace();
		}
		g.dispose();
		keptImages.put (key, image);
		return image;
	} /* getPageImage */
} // end of class PrintPreviewDialog
