/*
 * Passes the page count and formats straight through, and wraps each Printable so that its 1-based
 * page number goes to the owner before the page draws.
 */
package com.pridarel.j2printerworks;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.JComponent;

//The Pageable that a printer job prints for a J2Printer or a PrintPreviewPanel: it hands
//on the pages and their formats, and tells its owner which page is being printed.

class PrintJobPageable implements Pageable {
	private JComponent owner;
	private Pageable pageable;

	PrintJobPageable (JComponent owner, Pageable pageable) {
		this.owner = owner;
		this.pageable = pageable;
	}

	public int getNumberOfPages() {
		return pageable.getNumberOfPages();
	}

	public PageFormat getPageFormat (int pageIndex) {
		return pageable.getPageFormat (pageIndex);
	}

	public Printable getPrintable (int pageIndex) {
		Printable printable = pageable.getPrintable (pageIndex);
		// The printer job may call print several times for one page; each call reports the same
		// number again.
		return (g, pageFormat, index) -> {
			setPageBeingPrinted (index + 1);
			return printable.print (g, pageFormat, index);
		};
	}

	/**
	 * An owner that is not a J2Printer must be a PrintPreviewPanel, or the cast fails; PrintThread
	 * sends 0 when printing ends.
	 */
	void setPageBeingPrinted (int page) {
		if (owner instanceof J2Printer printer) {
			printer.setPageBeingPrinted (page);
		} else {
			((PrintPreviewPanel) owner).setStartPage (page);
		}
	}
} // end of class PrintJobPageable
