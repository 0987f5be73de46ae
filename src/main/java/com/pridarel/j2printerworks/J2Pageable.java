/*
 * Presents the caller's pages through its own layout. The page count comes from the body, while
 * every index gets this object as Printable and the one PageFormat its PageLayout builds. print
 * paints the header and footer through the layout, then lets the body's printable draw on a copy
 * of the Graphics that is moved to the body area, clipped to it and scaled. Index 0 uses the FIRST
 * settings and all others use REST; header text and font fall back to PageLayout.defaults.
 */
package com.pridarel.j2printerworks;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

//<b>J2Pageable</b> wraps the caller's Pageable: each page is the body's page drawn in
//the content area, below the header and above the footer that its PageLayout paints,
//within the margins and at the scale of the J2Printer settings.

public class J2Pageable implements Pageable, Printable {
	static boolean toggleFlag;

	private Pageable body;
	/**
	 * Read by getPageFormat and print and written by setPageFormat, so a format set here applies
	 * to every page.
	 */
	private PageLayout layout = new PageLayout (this, 0);

	public J2Pageable (Pageable body) {
		this.body = body;
	} /* J2Pageable */

	public PageFormat getPageFormat() {
		return layout.createPageFormat();
	} /* getPageFormat */

	public void setPageFormat (PageFormat pageFormat) {
		layout.applyPageFormat (pageFormat);
	} /* setPageFormat */

	public int getNumberOfPages() {
		return body.getNumberOfPages();
	}

	public PageFormat getPageFormat (int pageIndex) {
		return getPageFormat();
	}

	public Printable getPrintable (int pageIndex) {
		return this;
	}

	public int print (Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		if (pageIndex < 0 || pageIndex >= body.getNumberOfPages()) {
			return NO_SUCH_PAGE;
		}
		int first = (pageIndex == 0? J2Printer.FIRST: J2Printer.REST);
		layout.paint (first, g, pageIndex + 1);
		// The copy keeps translate, clip and scale away from g, which the layout has just drawn
		// on; the copy is disposed after the body draws.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate (layout.getContentX(), layout.getBodyTop (first));
		// Clipping before scaling keeps the clip in page points whatever the scale, so the body
		// cannot draw over the header or footer.
		g2.clip (new Rectangle2D.Double (0, 0, layout.getContentWidth(), layout.getBodyHeight (first)));
		g2.scale (layout.getResolvedScale(), layout.getResolvedScale());
		body.getPrintable (pageIndex).print (g2, body.getPageFormat (pageIndex), pageIndex);
		g2.dispose();
		return PAGE_EXISTS;
	} /* print */

	//------------------- Header settings of this page, else those of PageLayout.defaults -------------------

	Object resolveHeaderLeft (int first) {
		Object header = layout.getHeaderLeftAt (first);
		return (header != null? header: PageLayout.defaults.getHeaderLeftAt (first));
	}

	Object resolveHeaderCenter (int first) {
		Object header = layout.getHeaderCenterAt (first);
		return (header != null? header: PageLayout.defaults.getHeaderCenterAt (first));
	}

	Object resolveHeaderRight (int first) {
		Object header = layout.getHeaderRightAt (first);
		return (header != null? header: PageLayout.defaults.getHeaderRightAt (first));
	}

	Font resolveHeaderFont (int first) {
		Font font = layout.getHeaderFontAt (first);
		return (font != null? font: PageLayout.defaults.getHeaderFontAt (first));
	}
} // end of class J2Pageable
