/*
 * Fits nup pages of another Pageable on each sheet. The sheet count rounds up, every sheet takes
 * the format of page 0, and print draws each page of the sheet scaled into its grid cell, left to
 * right and top to bottom.
 */
package com.pridarel.j2printerworks;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

//N-up printing: each sheet, in the format of the first page, holds nup pages in reading
//order on a grid, each scaled to fit its cell.

class RepeatedPageable implements Pageable, Printable {
	private Pageable pageable;
	private int nup;
	private int columns;
	private int rows;

	RepeatedPageable (Pageable pageable, int nup) {
		this.pageable = pageable;
		this.nup = nup;
		// Near-square grid: nup 2 gives 2 by 1, nup 3 and 4 give 2 by 2, and nup 6 gives 3 by 2;
		// nup must be at least 1.
		columns = (int) Math.ceil (Math.sqrt (nup));
		rows = (nup + columns - 1) / columns;
	}

	public int getNumberOfPages() {
		// Rounds up: 7 pages at 4-up need 2 sheets, the second holding 3 pages.
		return (pageable.getNumberOfPages() + nup - 1) / nup;
	}

	public PageFormat getPageFormat (int sheetIndex) {
		return pageable.getPageFormat (0);
	}

	public Printable getPrintable (int sheetIndex) {
		return this;
	}

	public int print (Graphics g, PageFormat sheetFormat, int sheetIndex) throws PrinterException {
		if (sheetIndex < 0 || sheetIndex >= getNumberOfPages()) {
			return NO_SUCH_PAGE;
		}
		double cellWidth = sheetFormat.getImageableWidth() / columns;
		double cellHeight = sheetFormat.getImageableHeight() / rows;
		for (int cell = 0; cell < nup; cell++) {
			int page = sheetIndex * nup + cell;
			if (page >= pageable.getNumberOfPages()) {
				break;
			}
			PageFormat pageFormat = pageable.getPageFormat (page);
			// The whole page, not its imageable area, fits the cell with its aspect kept: a 595 by
			// 842 page in a 270 by 360 cell scales by 0.43.
			double scale = Math.min (cellWidth / pageFormat.getWidth(), cellHeight / pageFormat.getHeight());
			Graphics2D g2 = (Graphics2D) g.create();
			g2.translate (sheetFormat.getImageableX() + (cell % columns) * cellWidth,
				sheetFormat.getImageableY() + (cell / columns) * cellHeight);
			g2.scale (scale, scale);
			// The clip is in page units after scaling, so a page cannot draw into neighbouring
			// cells.
			g2.clip (new Rectangle2D.Double (0, 0, pageFormat.getWidth(), pageFormat.getHeight()));
			pageable.getPrintable (page).print (g2, pageFormat, page);
			g2.dispose();
		}
		return PAGE_EXISTS;
	} /* print */
} // end of class RepeatedPageable
