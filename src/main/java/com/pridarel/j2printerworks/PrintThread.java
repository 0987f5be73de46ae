/*
 * Runs the print of a J2Printer or PrintPreviewPanel off the caller's thread. It optionally shows
 * the print dialog, prints if the dialog is accepted, and always clears the owner's printing state
 * at the end.
 */
package com.pridarel.j2printerworks;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JComponent;

//The background print of a J2Printer or a PrintPreviewPanel: on the component's printer
//job it does what printDirect does, then reports the printing as ended.

class PrintThread extends Thread {
	private JComponent owner;
	private PrinterJob job;
	private PrintJobPageable pageable;

	PrintThread (JComponent owner, PrinterJob job, PrintJobPageable pageable) {
		this.owner = owner;
		this.job = job;
		this.pageable = pageable;
	}

	public void run() {
		J2Printer printer = (owner instanceof J2Printer? (J2Printer) owner: null);
		PrintPreviewPanel panel = (printer == null? (PrintPreviewPanel) owner: null);
		try {
			// With no copies or no pages, nothing is shown or printed, but the finally block still
			// runs.
			if (job.getCopies() > 0 && pageable.getNumberOfPages() > 0) {
				boolean flag = true;
				if (printer != null? printer.isPrintDialogUsed(): panel.isUseDialog()) {
					// Margins are read and the dialog or print runs under PageLayout.lock, so two
					// jobs cannot interleave them.
					synchronized (PageLayout.lock) {
						PageLayout.readPrinterMargins (job);
						// false means the dialog was cancelled; the owner is told the result
						// either way.
						flag = job.printDialog();
					}
					if (printer != null) printer.setPrintDialogResponse (flag); else panel.setPrintAccepted (flag);
				}
				if (flag) {
					synchronized (PageLayout.lock) {
						PageLayout.readPrinterMargins (job);
						job.print();
					}
				}
			}
		} catch (PrinterException ex) {
			System.err.println (ex);
		} finally {
			if (printer != null) printer.setPrinting (false); else panel.setWorking (false);
			pageable.setPageBeingPrinted (0);
		}
	} /* run */
} // end of class PrintThread
