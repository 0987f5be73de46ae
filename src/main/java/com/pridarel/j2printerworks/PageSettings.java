/*
 * A one-page Pageable that is its own Printable: every index gets the format of
 * PageLayout.defaults, and print writes a title and one sentence in black near the top left of the
 * imageable area.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

//The evaluation page: one page, in the page format of PageLayout.defaults, that
//getPageable() appends to every print, preview and export while no valid key is set.

class PageSettings implements Pageable, Printable {
	public int getNumberOfPages() {
		return 1;
	}

	public PageFormat getPageFormat (int pageIndex) {
		return PageLayout.defaults.createPageFormat();
	}

	public Printable getPrintable (int pageIndex) {
		return this;
	}

	public int print (Graphics g, PageFormat pageFormat, int pageIndex) {
		// Only negative indexes are refused; the page count of 1 keeps callers to index 0.
		if (pageIndex < 0) {
			return NO_SUCH_PAGE;
		}
		// Offsets are in points: half an inch right and one inch down from the imageable corner.
		int x = (int) pageFormat.getImageableX() + 36;
		int y = (int) pageFormat.getImageableY() + 72;
		g.setColor (Color.black);
		g.setFont (new Font (Font.SERIF, Font.BOLD, 18));
		g.drawString ("Evaluation version", x, y);
		g.setFont (new Font (Font.SERIF, Font.PLAIN, 12));
		g.drawString ("This page is added to each print while the printing component is unregistered.", x, y + 24);
		return PAGE_EXISTS;
	} /* print */
} // end of class PageSettings
