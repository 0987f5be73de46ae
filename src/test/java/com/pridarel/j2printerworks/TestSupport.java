/*
 * Builds pages, printers, PDF listings, window lookups and pixel measurements for the printing
 * tests. Printed PDFs are found by comparing listings of the PDF_OUT_DIR directory taken before
 * and after printing, then read with the pdfinfo and pdftotext commands. Window and button helpers
 * search shown windows and click on the event thread, and the image helpers locate black body
 * rectangles in rendered pages by scanning rows for dark runs.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.fail;

// Pages, printed PDFs, windows and page images for the tests.
final class TestSupport {
	/**
	 * Points across each body rectangle; bodyBox scales this width to recognise a body in a page
	 * image.
	 */
	static final int BODY_WIDTH = 200;

	// Body pages that each fill a 200 x 100 point rectangle at their origin.
	static Book book (int pages) {
		// The same Printable serves every page and ignores the index; the Book alone decides how
		// many pages exist.
		Printable body = (g, pageFormat, pageIndex) -> {
			g.setColor (Color.black);
			g.fillRect (0, 0, BODY_WIDTH, 100);
			return Printable.PAGE_EXISTS;
		};
		Book book = new Book();
		book.append (body, new PageFormat(), pages);
		return book;
	}

	// Puts back the settings of PageLayout.defaults that the tests change.
	static J2Printer printer (J2Pageable pageable) {
		J2Printer printer = new J2Printer (pageable);
		printer.clearHeaders();
		printer.clearFooters();
		printer.setHeaderStyle (J2Printer.BOX);
		printer.setLeftMargin (0);
		printer.setRightMargin (0);
		printer.setTopMargin (0);
		printer.setBottomMargin (0);
		printer.setScale (1);
		printer.setOrientation (J2Printer.PORTRAIT);
		return printer;
	}

	static Set<String> pdfs() {
		// File.list gives null when the directory is missing, which becomes an empty set.
		String[] names = new File (System.getenv ("PDF_OUT_DIR")).list();
		return new HashSet<> (Arrays.asList (names == null? new String[0]: names));
	}

	// The first PDF that is not in before, once the printer has written it.
	static String awaitPdf (Set<String> before) throws Exception {
		// Up to 240 polls of 250 ms, about a minute; a new file gets one more second to be written
		// before it is read, and of several new files an arbitrary one is taken.
		for (int i = 0; i < 240; i++) {
			Set<String> now = pdfs();
			now.removeAll (before);
			if (!now.isEmpty()) {
				Thread.sleep (1000);
				return System.getenv ("PDF_OUT_DIR") + "/" + now.iterator().next();
			}
			Thread.sleep (250);
		}
		// fail always throws; its generic return type only lets it stand as the return value.
		return fail ("no PDF printed");
	}

	static int awaitPdfPages (Set<String> before) throws Exception {
		return pdfPages (awaitPdf (before));
	}

	static int pdfPages (String pdf) throws Exception {
		// (?s) lets .* cross lines so the digits after "Pages:" are kept; without such a line the
		// whole text stays and parseInt throws.
		return Integer.parseInt (output ("pdfinfo", pdf).replaceAll ("(?s).*Pages:\\s*(\\d+).*", "$1"));
	}

	// What a command writes to its standard output.
	static String output (String... command) throws Exception {
		Process process = new ProcessBuilder (command).start();
		// Reads standard output to its end before waiting; the exit code is never checked.
		String out = new String (process.getInputStream().readAllBytes());
		process.waitFor (30, TimeUnit.SECONDS);
		return out;
	}

	static <T extends Window> T awaitWindow (Class<T> type, Predicate<Window> which) throws Exception {
		// Up to 200 rounds of 100 ms, about 20 seconds.
		for (int i = 0; i < 200; i++) {
			for (Window window: Window.getWindows()) {
				if (type.isInstance (window) && window.isShowing() && which.test (window)) {
					return type.cast (window);
				}
			}
			Thread.sleep (100);
		}
		return fail ("no " + type.getSimpleName() + " shown");
	}

	static void onEdt (Runnable action) throws Exception {
		SwingUtilities.invokeAndWait (action);
	}

	static AbstractButton button (Container container, String text) {
		for (java.awt.Component c: container.getComponents()) {
			if (c instanceof AbstractButton b && text.equals (b.getText())) {
				return b;
			}
			// Depth-first in component order, so the first matching button found wins; null when
			// none matches.
			AbstractButton inner = (c instanceof Container child? button (child, text): null);
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	static void click (Container container, String text) throws Exception {
		onEdt (() -> button (container, text).doClick());
	}

	// Presses a button of the JDK's print or page dialog once it shows.
	static void answerPrinterDialog (String buttonText) throws Exception {
		// Preview dialogs are skipped so a preview button with the same text is not pressed
		// instead.
		Window dialog = awaitWindow (Window.class, w -> button (w, buttonText) != null && !(w instanceof PrintPreviewDialog));
		click (dialog, buttonText);
	}

	static boolean isDark (BufferedImage image, int x, int y) {
		// Only the low byte, blue, is tested; the black bodies give 0 and a white page 255.
		return (image.getRGB (x, y) & 0xff) < 128;
	}

	static int darkPixels (BufferedImage image, int top, int bottom) {
		int count = 0;
		// Rows are clamped to the image, with bottom exclusive.
		for (int y = Math.max (0, top); y < Math.min (bottom, image.getHeight()); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				count += isDark (image, x, y)? 1: 0;
			}
		}
		return count;
	}

	static int longestDarkRun (BufferedImage image, int y) {
		int longest = 0, run = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			run = isDark (image, x, y)? run + 1: 0;
			longest = Math.max (longest, run);
		}
		return longest;
	}

	// Top, left, width and height of the first body rectangle drawn at the given scale.
	static int[] bodyBox (BufferedImage image, double scale) {
		// At scale 1 the expected run is 200 pixels, and rows within 2 of it match.
		int expected = (int) Math.round (BODY_WIDTH * scale);
		for (int y = 0; y < image.getHeight(); y++) {
			if (Math.abs (longestDarkRun (image, y) - expected) <= 2) {
				int x = 0;
				while (!isDark (image, x, y)) x++;
				// Height counts the rows below where the pixel right of the left edge is still
				// dark.
				int bottom = y;
				while (bottom < image.getHeight() && isDark (image, x + 1, bottom)) bottom++;
				return new int[] { y, x, longestDarkRun (image, y), bottom - y };
			}
		}
		return fail ("no body on the page");
	}
}
