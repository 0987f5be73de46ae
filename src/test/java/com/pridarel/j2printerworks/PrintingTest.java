/*
 * Exercises J2Printer end to end: printing in the background or directly, into the PDF output
 * directory or onto a PostScript stream, cancelling from inside a page, answering the print
 * dialog, n-up page images, keys, cloning, and ending programs from their about windows. Each test
 * starts from a three-body-page printer built by TestSupport.printer, and printed output is
 * expected to hold four pages. Background prints must be followed by awaitPrinted before any
 * output is checked, and pdfs() must be listed before printing so the new file can be told apart.
 */
package com.pridarel.j2printerworks;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static com.pridarel.j2printerworks.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class PrintingTest {
	/**
	 * JUnit builds a new test instance for each test method, so every test gets its own printer
	 * over three body pages.
	 */
	private final J2Printer printer = printer (new J2Pageable (book (3)));

	private void awaitPrinted() throws InterruptedException {
		// Polls at most 600 times at 100 ms, about 60 seconds, then requires that printing has
		// ended and the page counter is back to 0.
		for (int i = 0; i < 600 && printer.isPrinting(); i++) Thread.sleep (100);
		assertFalse (printer.isPrinting());
		assertEquals (0, printer.getPageBeingPrinted());
	}

	@Test
	void printsInTheBackgroundWithTheEvaluationPage() throws Exception {
		List<String> reports = new ArrayList<>();
		// Records thread name and current page at each property change; the later check needs a
		// report from a thread other than the test's that shows page 4.
		printer.addPropertyChangeListener (e -> reports.add (Thread.currentThread().getName() + ":" + printer.getPageBeingPrinted()));
		printer.setPrintDialogUsed (false);
		Set<String> before = pdfs();
		printer.print();
		awaitPrinted();
		assertEquals (4, awaitPdfPages (before));
		String caller = Thread.currentThread().getName();
		assertTrue (reports.stream().anyMatch (r -> !r.startsWith (caller + ":") && r.endsWith (":4")), reports.toString());
	}

	private static int postScriptPages (ByteArrayOutputStream postScript) {
		// The limit -1 keeps trailing empty pieces, so n markers give n + 1 pieces:
		// "x%%Page:y%%Page:" gives 3 pieces and 2 pages.
		return postScript.toString().split ("%%Page:", -1).length - 1;
	}

	@Test
	void printsInTheBackgroundOnTheGivenPrinterJobAndCancelStopsIt() throws Exception {
		ByteArrayOutputStream postScript = new ByteArrayOutputStream();
		PrinterJob job = PrinterJob.getPrinterJob();
		// Prints through the first PostScript stream service into the buffer, so no PDF should
		// appear in the output directory.
		job.setPrintService (PrinterJob.lookupStreamPrintServices ("application/postscript")[0].getPrintService (postScript));
		printer.setPrinterJob (job);
		printer.setPrintDialogUsed (false);
		Set<String> before = pdfs();
		printer.print();
		awaitPrinted();
		assertEquals (4, postScriptPages (postScript), "pages printed on the given job");
		assertEquals (before, pdfs());

		Book cancelledOnPageTwo = new Book();
		// Cancels while page index 1 is rendered, so fewer than four pages should reach the
		// stream.
		cancelledOnPageTwo.append ((g, pageFormat, pageIndex) -> {
			if (pageIndex == 1) printer.cancelPrinting();
			return Printable.PAGE_EXISTS;
		}, new PageFormat(), 3);
		printer.setPageable (new J2Pageable (cancelledOnPageTwo));
		postScript.reset();
		printer.print();
		awaitPrinted();
		assertTrue (postScriptPages (postScript) < 4, "printing stopped");

		// A third run checks that the printer prints all pages again after a cancel.
		printer.setPageable (new J2Pageable (book (3)));
		postScript.reset();
		printer.print();
		awaitPrinted();
		assertEquals (4, postScriptPages (postScript), "the job prints again");
	}

	@Test
	void printsDirectlyWithTheHeaderOnThePage() throws Exception {
		printer.setLeftHeader ("Printed header");
		printer.setPrintDialogUsed (false);
		// Without a separate thread, print returns only after printing, so isPrinting is already
		// false.
		printer.setSeparatePrintThread (false);
		Set<String> before = pdfs();
		printer.print();
		assertFalse (printer.isPrinting());
		String pdf = awaitPdf (before);
		assertEquals (4, pdfPages (pdf));
		assertTrue (output ("pdftotext", pdf, "-").contains ("Printed header"));
	}

	@Test
	void cancellingThePrintDialogPrintsNothing() throws Exception {
		Set<String> before = pdfs();
		printer.print();
		// The dialog was not switched off, so print shows it; after Cancel, waits three seconds
		// before checking that no PDF appeared.
		answerPrinterDialog ("Cancel");
		awaitPrinted();
		assertFalse (printer.isPrintDialogResponse());
		Thread.sleep (3000);
		assertEquals (before, pdfs());
	}

	@Test
	void nupPutsPagesSideBySide() {
		printer.setPageable (book (4));
		// Four body pages are laid two per sheet; the test expects three pages in all.
		printer.setNup (2);
		assertEquals (3, printer.getPageable().getNumberOfPages());
		BufferedImage sheet = printer.getPageImage (1);
		PageFormat format = new PageFormat();
		// Each half is scaled by half the imageable width over the page width; with the default
		// Letter format, 234 / 612, so the body is about 76 pixels wide.
		int[] first = bodyBox (sheet, format.getImageableWidth() / 2 / format.getWidth());
		// Scans the second row of the first body, starting just right of it, for the next dark
		// pixel.
		int x = first[1] + first[2] + 1;
		while (x < sheet.getWidth() && !isDark (sheet, x, first[0] + 1)) x++;
		// The second body should start at 72 + 234 = 306 for the default format, within 2 pixels.
		assertEquals (format.getImageableX() + format.getImageableWidth() / 2, x, 2, "second page beside the first");
	}

	@Test
	void wrongKeysKeepTheEvaluationPage() {
		// Neither a short key nor a dash-grouped one removes the extra page.
		printer.setParam ("ABC");
		assertEquals (4, printer.getPageable().getNumberOfPages());
		printer.setParam ("ABCD-EFGH-IJKL-MNOP");
		assertEquals (4, printer.getPageable().getNumberOfPages());
	}

	@Test
	void cloneCopiesSerializablesOnly() {
		ArrayList<String> list = new ArrayList<> (List.of ("a", "b"));
		// A serializable list comes back equal but not the same object; a plain Object raises
		// CloneException.
		Object copy = J2Printer.clone (list);
		assertEquals (list, copy);
		assertNotSame (list, copy);
		assertThrows (CloneException.class, () -> J2Printer.clone (new Object()));
	}

	@Test
	void closingTheAboutWindowsEndsThePrograms() throws Exception {
		for (Class<?> program: List.of (J2Printer.class, PrintPreviewPanel.class)) {
			// Runs each program in a new JVM with the same Java and class path; AboutWindow exits
			// with 3 after 20 seconds, so only an ended program gives 0.
			Process process = new ProcessBuilder (System.getProperty ("java.home") + "/bin/java", "-cp", System.getProperty ("java.class.path"),
				AboutWindow.class.getName(), program.getName()).inheritIO().start();
			assertTrue (process.waitFor (60, TimeUnit.SECONDS), program + " still running");
			assertEquals (0, process.exitValue());
		}
	}

	// Opens a program's about window and closes it as its user would; the program should end.
	static class AboutWindow {
		public static void main (String[] args) throws Exception {
			// The cast passes the empty array as the single main argument instead of spreading it
			// as varargs.
			Class.forName (args[0]).getMethod ("main", String[].class).invoke (null, (Object) new String[0]);
			Frame frame = awaitWindow (Frame.class, w -> true);
			// Sends WINDOW_CLOSING on the event thread, as the window's close button would.
			onEdt (() -> frame.dispatchEvent (new WindowEvent (frame, WindowEvent.WINDOW_CLOSING)));
			Thread.sleep (20000);
			System.exit (3);
		}
	}
}
