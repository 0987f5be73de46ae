/*
 * Drives the blocking preview dialog from a second thread: it moves through pages, toggles
 * two-page mode, changes the scale, runs page setup, prints and closes. Further tests check
 * per-owner labels and the page image, JPEG and HTML exports. The three-page book yields four
 * pages in every check.
 */
package com.pridarel.j2printerworks;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.pridarel.j2printerworks.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class PreviewTest {
	private final J2Printer printer = printer (new J2Pageable (book (3)));

	/**
	 * Collects labels that carry an icon, which are the page images; the page counter label has
	 * none.
	 */
	private static List<JLabel> pageImages (Component c) {
		List<JLabel> images = new ArrayList<>();
		if (c instanceof JLabel label && label.getIcon() != null) images.add (label);
		if (c instanceof java.awt.Container container) {
			for (Component child: container.getComponents()) images.addAll (pageImages (child));
		}
		return images;
	}

	/**
	 * Searches depth-first and returns the first match, or null.
	 */
	private static <T> T find (Component c, Class<T> type) {
		if (type.isInstance (c)) return type.cast (c);
		if (c instanceof java.awt.Container container) {
			for (Component child: container.getComponents()) {
				T found = find (child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	void previewMovesThroughPagesScalesPrintsAndCloses() throws Exception {
		// Without the print dialog, the Print button goes straight to the job.
		printer.setPrintDialogUsed (false);
		// The dialog blocks until it is closed, so it opens on its own thread.
		Thread preview = new Thread (() -> printer.showPrintPreviewDialog());
		preview.start();
		PrintPreviewDialog dialog = awaitWindow (PrintPreviewDialog.class, w -> true);
		assertFalse (printer.isPrintPreviewClosed());
		assertEquals (1, printer.getCurrentPrintPreviewPageNumber());
		assertEquals (0.5, printer.getCurrentPrintPreviewScale());
		// The default scale of 0.5 on an 842-point page gives an image 421 high.
		assertEquals (421, pageImages (dialog).get (0).getIcon().getIconHeight());

		click (dialog, "Next");
		assertEquals (2, printer.getCurrentPrintPreviewPageNumber());
		click (dialog, "Last");
		assertEquals (4, printer.getCurrentPrintPreviewPageNumber());
		click (dialog, "Previous");
		// Previous moves one page while two-page mode is off.
		assertEquals (3, printer.getCurrentPrintPreviewPageNumber());
		click (dialog, "First");
		click (dialog, "Two pages");
		assertTrue (printer.isCurrentPrintPreviewTwoPageDisplay());
		// Two-page mode from page 1 shows pages 1 and 2.
		assertEquals (2, pageImages (dialog).size());
		// Setting the spinner to 100 percent sets the scale to 1.0 and redraws the page at 842
		// high.
		onEdt (() -> find (dialog, JSpinner.class).setValue (100));
		assertEquals (1.0, printer.getCurrentPrintPreviewScale());
		assertEquals (842, pageImages (dialog).get (0).getIcon().getIconHeight());

		JLabel before = pageImages (dialog).get (0);
		// Clicking Page setup blocks while its dialog is open, so the click comes from another
		// thread and answerPrinterDialog closes the dialog.
		Thread setup = new Thread (() -> {
			try { click (dialog, "Page setup"); } catch (Exception e) { throw new RuntimeException (e); }
		});
		setup.start();
		answerPrinterDialog ("OK");
		setup.join (10000);
		// After setup the panel is emptied and rebuilt, so the first label is a new object.
		assertNotSame (before, pageImages (dialog).get (0), "pages drawn again");

		// Records the PDF files present before printing, so awaitPdfPages can tell which one is
		// new.
		Set<String> printed = pdfs();
		click (dialog, "Print");
		assertEquals (4, awaitPdfPages (printed));
		click (dialog, "Close");
		preview.join (10000);
		assertTrue (printer.isPrintPreviewClosed());
	}

	@Test
	void previewOpensOverAPanelInAFrameWithItsOwnLabels() throws Exception {
		JFrame frame = new JFrame();
		JPanel panel = new JPanel();
		frame.add (panel);
		// Clicking Done to close the dialog proves that Done replaced Close.
		printer.setPrintPreviewString ("Close", "Done");
		Thread preview = new Thread (() -> printer.showPrintPreviewDialog (panel));
		preview.start();
		PrintPreviewDialog dialog = awaitWindow (PrintPreviewDialog.class, w -> true);
		assertEquals (1, printer.getCurrentPrintPreviewPageNumber());
		click (dialog, "Done");
		preview.join (10000);
		assertTrue (printer.isPrintPreviewClosed());
		frame.dispose();
	}

	@Test
	void pageImagesJpegAndHtml (@TempDir Path dir) throws Exception {
		printer.setLeftHeader ("Report");
		BufferedImage page = printer.getPageImage (1);
		assertEquals (595, page.getWidth());
		assertEquals (842, page.getHeight());
		assertTrue (darkPixels (page, 0, bodyBox (page, 1)[0]) > 0, "header");
		BufferedImage half = printer.getPageImage (1, 0.5, true, true);
		// 0.5 of 595 by 842 rounds to 298 by 421.
		assertEquals (298, half.getWidth());
		assertEquals (421, half.getHeight());
		printer.setPageImagesMonochrome (true);
		assertEquals (BufferedImage.TYPE_BYTE_GRAY, printer.getPageImage (1).getType());

		File jpeg = dir.resolve ("page.jpg").toFile();
		printer.saveImageToJPEG (page, jpeg.getPath());
		assertEquals (595, ImageIO.read (jpeg).getWidth());

		printer.printToHTML (dir.toString(), "report.html", 0.5);
		assertTrue (new File (dir.toFile(), "report.html").isFile());
		// Beside report.html, the export writes report and report1 to report4, each at half width.
		assertTrue (new File (dir.toFile(), "report").isFile());
		for (int n = 1; n <= 4; n++) {
			assertEquals (298, ImageIO.read (new File (dir.toFile(), "report" + n)).getWidth());
		}
		// Names without .html, and a null name, must not throw.
		printer.printToHTML (dir.toString(), "a", 0.5);
		printer.printToHTML (dir.toString(), null, 0.5);
	}
}
