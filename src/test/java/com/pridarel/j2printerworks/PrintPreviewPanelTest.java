/*
 * Checks PrintPreviewPanel printing both in the background and directly, opening its preview and
 * page dialog, rendering and exporting pages, page count settings and deepCopy. Printed output is
 * counted as pages of the newest PDF, four for the three-page book.
 */
package com.pridarel.j2printerworks;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.pridarel.j2printerworks.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class PrintPreviewPanelTest {
	private final J2Pageable pageable = new J2Pageable (book (3));
	private final PrintPreviewPanel panel = new PrintPreviewPanel (pageable);

	@Test
	void printsInTheBackgroundAndDirectly() throws Exception {
		panel.setUseDialog (false);
		Set<String> before = pdfs();
		panel.printWithDialog();
		// Polls up to 600 times at 100 ms, 60 seconds in all, for the background print to end.
		for (int i = 0; i < 600 && panel.isWorking(); i++) Thread.sleep (100);
		assertFalse (panel.isWorking());
		assertEquals (4, awaitPdfPages (before));

		panel.setShowPreview (false);
		before = pdfs();
		panel.printWithDialog();
		// With the preview off, the call returns only after printing, so isWorking is already
		// false.
		assertFalse (panel.isWorking());
		assertEquals (4, awaitPdfPages (before));

		// Built with a title and a flag, this panel gets its pages from setPageable.
		PrintPreviewPanel titled = new PrintPreviewPanel ("", true);
		titled.setPageable (pageable);
		titled.setUseDialog (false);
		titled.setShowPreview (false);
		before = pdfs();
		titled.printWithDialog();
		assertEquals (4, awaitPdfPages (before));
	}

	@Test
	void opensThePreviewAndThePageDialog() throws Exception {
		// Both printCurrent and printComponent open a preview; after Close, the panel's visible
		// flag is still true.
		for (Runnable open: List.<Runnable>of (panel::printCurrent, () -> panel.printComponent (new JPanel()))) {
			Thread preview = new Thread (open);
			preview.start();
			click (awaitWindow (PrintPreviewDialog.class, w -> true), "Close");
			preview.join (10000);
			assertTrue (panel.isVisibleFlag());
		}
		Thread setup = new Thread (() -> panel.pageSetup());
		setup.start();
		answerPrinterDialog ("OK");
		setup.join (10000);
		// Answering OK ended the page setup thread within the join.
		assertFalse (setup.isAlive());
	}

	@Test
	void pagesExportsAndSettings (@TempDir Path dir) throws Exception {
		panel.setSubtitleObject ("Report");
		BufferedImage page = panel.renderPage (1);
		assertEquals (842, page.getHeight());
		assertTrue (darkPixels (page, 0, bodyBox (page, 1)[0]) > 0, "header");

		File jpeg = dir.resolve ("page.jpg").toFile();
		panel.saveAsJpeg (page, jpeg.getPath());
		assertEquals (595, ImageIO.read (jpeg).getWidth());
		panel.exportPages (dir.toString(), "report.html", 0.5);
		assertTrue (new File (dir.toFile(), "report.html").isFile());
		assertEquals (298, ImageIO.read (new File (dir.toFile(), "report4")).getWidth());
		// An empty folder means the current directory, so the file lands under target relative to
		// it.
		panel.exportPages ("", "target/exported.html", 0.5);
		assertTrue (new File ("target/exported.html").isFile(), "an empty folder is the current one");

		panel.setPageCount (2);
		// Both setPageCount (2) and setTitle are expected to leave three pages.
		assertEquals (3, panel.getPrintable().getNumberOfPages());
		panel.setTitle ("ABCD-EFGH-IJKL-MNOP");
		assertEquals (3, panel.getPrintable().getNumberOfPages());

		ArrayList<String> list = new ArrayList<> (List.of ("a"));
		assertEquals (list, PrintPreviewPanel.deepCopy (list));
		// A plain Object cannot be deep-copied, so deepCopy throws CloneException.
		assertThrows (CloneException.class, () -> PrintPreviewPanel.deepCopy (new Object()));
	}
}
