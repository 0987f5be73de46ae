/*
 * Renders pages of a two-page book through a J2Printer and uses pixel counts to check where the
 * header, body and footer land. Further tests check that FIRST settings reach page one only, that
 * a header shrinks the body, and that page setup on a J2Pageable changes only that pageable's
 * format.
 */
package com.pridarel.j2printerworks;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import org.junit.jupiter.api.Test;

import static com.pridarel.j2printerworks.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class J2PageableTest {
	/**
	 * JUnit makes a new instance per test method, so each test starts with fresh settings.
	 */
	private final J2Pageable pageable = new J2Pageable (book (2));
	private final J2Printer printer = printer (pageable);

	/**
	 * A row whose dark run exceeds 300 pixels counts as a ruled box line.
	 */
	private boolean hasBoxLine (BufferedImage image, int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			if (longestDarkRun (image, y) > 300) return true;
		}
		return false;
	}

	@Test
	void pagesCarryHeaderFooterMarginsScaleAndOrientation() {
		printer.setLeftHeader ("Report");
		printer.setCenterFooter ("End");
		printer.setLeftMargin (1);
		printer.setRightMargin (1);
		printer.setTopMargin (1);
		printer.setBottomMargin (1);
		printer.setScale (0.5);
		printer.setOrientation (J2Printer.LANDSCAPE);

		BufferedImage page = printer.getPageImage (1);
		// Landscape at full size: 842 points wide and 595 high.
		assertEquals (842, page.getWidth());
		assertEquals (595, page.getHeight());
		int[] body = bodyBox (page, 0.5);
		// One-inch margins are 72 points.
		assertTrue (body[0] >= 72 && body[1] >= 72, "body inside the margins");
		assertEquals (0, darkPixels (page, 0, 72), "header below the top margin");
		assertEquals (100, body[2], 2);
		assertEquals (50, body[3], 2);
		assertTrue (hasBoxLine (page, 0, body[0]), "header box");
		// The footer is looked for from 60 pixels below the body top downward.
		assertTrue (hasBoxLine (page, body[0] + 60, page.getHeight()), "footer box");
		int footer = darkPixels (page, body[0] + 60, page.getHeight());

		printer.setHeaderStyle (J2Printer.NONE);
		page = printer.getPageImage (1);
		// Header style NONE removes the box but leaves the header text.
		assertFalse (hasBoxLine (page, 0, body[0]), "no header box");
		assertTrue (darkPixels (page, 0, body[0]) > 0, "header text");
		printer.setCenterFooter ("");
		assertTrue (darkPixels (printer.getPageImage (1), body[0] + 60, page.getHeight()) < footer, "footer text");
	}

	@Test
	void headerSetForFirstPageStandsOnPageOneOnly() {
		printer.setLeftHeader (J2Printer.FIRST, "Report");
		BufferedImage first = printer.getPageImage (1);
		BufferedImage rest = printer.getPageImage (2);
		int firstTop = bodyBox (first, 1)[0];
		int restTop = bodyBox (rest, 1)[0];
		assertTrue (darkPixels (first, 0, firstTop) > 0);
		assertEquals (0, darkPixels (rest, 0, restTop));
		// The body of page two starts higher because that page has no header.
		assertTrue (restTop < firstTop);
	}

	@Test
	void bodySizeShrinksWhenAHeaderIsSet() {
		double height = printer.getBodyHeight (J2Printer.FIRST);
		printer.setCenterHeader ("Report");
		assertTrue (printer.getBodyHeight (J2Printer.FIRST) < height);
		assertEquals (new Dimension ((int) printer.getBodyWidth(), (int) printer.getBodyHeight (J2Printer.FIRST)),
			printer.makePagePanel (J2Printer.FIRST).getPreferredSize());
	}

	@Test
	void pageSetupChangesThatPageablesFormat() throws Exception {
		// The page setup dialog blocks, so it runs on its own thread while the test thread answers
		// it; join waits up to 20 seconds.
		Thread setup = new Thread (() -> printer.showPageSetupDialog (pageable));
		setup.start();
		answerPrinterDialogAfter ("Landscape");
		setup.join (20000);
		assertEquals (PageFormat.LANDSCAPE, pageable.getPageFormat().getOrientation());
		// Only the pageable's format turned landscape; the printer's format stays portrait.
		assertEquals (PageFormat.PORTRAIT, printer.getPageFormat().getOrientation());
	}

	private void answerPrinterDialogAfter (String choice) throws Exception {
		java.awt.Window dialog = awaitWindow (java.awt.Window.class, w -> button (w, choice) != null);
		click (dialog, choice);
		click (dialog, "OK");
	}
}
