/*
 * Parses one command word, builds a three-page Book of TextPage pages, and wraps it in a
 * J2Pageable and a J2Printer with a header, a footer and margins. It then previews, prints, opens
 * page setup, saves page 1 as a JPEG or exports all pages as HTML, and exits.
 */
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;

import com.pridarel.j2printerworks.J2Pageable;
import com.pridarel.j2printerworks.J2Printer;

//<b>PrintExample</b> is the caller's part: three pages of its own text in a Book, wrapped
//in a J2Pageable and handed to a J2Printer with a header, a footer and half-inch margins.
//Usage: java -cp target/classes example/PrintExample.java preview|print|setup|jpeg [file]|html [folder]

public class PrintExample {
	static final String USAGE = "usage: PrintExample preview|print|setup|jpeg [file]|html [folder]";

	//Draws "Page N" and a few sentences from the origin of the content area down
	static class TextPage implements Printable {
		/**
		 * Draws relative to the origin it is given and ignores pageFormat; the Book sets the page
		 * count to three, and every index returns PAGE_EXISTS.
		 */
		public int print (Graphics g, PageFormat pageFormat, int pageIndex) {
			g.setFont (new Font ("Serif", Font.BOLD, 18));
			// Putting the baseline at the ascent puts the top of the title at y 0 rather than
			// above the drawing area.
			int y = g.getFontMetrics().getAscent();
			g.drawString ("Page " + (pageIndex + 1), 0, y);
			g.setFont (new Font ("Serif", Font.PLAIN, 12));
			int line = g.getFontMetrics().getHeight();
			// Leaves one empty line under the title: with a 15-point line height, the first
			// sentence sits 30 below the title baseline.
			y += 2 * line;
			g.drawString ("This is page " + (pageIndex + 1) + " of the print example.", 0, y);
			// The y += line inside the call moves the baseline down before drawing, one line per
			// sentence.
			g.drawString ("The example draws its own text; the printer adds the header and footer.", 0, y += line);
			g.drawString ("Margins, scale and orientation come from the J2Printer settings.", 0, y += line);
			return PAGE_EXISTS;
		}
	} /* TextPage */

	public static void main (String[] args) throws Exception {
		// With no argument, the empty command fails the match below and the usage is printed.
		String command = (args.length > 0? args[0]: "");
		// matches needs the whole string to match, so a word like printer is refused.
		if (!command.matches ("preview|print|setup|jpeg|html")) {
			System.err.println (USAGE);
			System.exit (2);
		}
		Book book = new Book();
		book.append (new TextPage(), new PageFormat(), 3);
		J2Pageable pageable = new J2Pageable (book);
		J2Printer printer = new J2Printer (pageable);
		printer.setLeftHeader ("Print example");
		printer.setCenterFooter ("End of page");
		printer.setLeftMargin (0.5);
		printer.setRightMargin (0.5);
		printer.setTopMargin (0.5);
		printer.setBottomMargin (0.5);

		if (command.equals ("preview")) {
			printer.showPrintPreviewDialog();
		} else if (command.equals ("print")) {
			// print returns at once; polling isPrinting every 200 ms keeps System.exit below from
			// ending the job early.
			printer.print();
			while (printer.isPrinting()) {
				Thread.sleep (200);
			}
		} else if (command.equals ("setup")) {
			printer.showPageSetupDialog();
		} else if (command.equals ("jpeg")) {
			String file = (args.length > 1? args[1]: "page1.jpg");
			printer.saveImageToJPEG (printer.getPageImage (1), file);
			System.out.println ("wrote " + file);
		} else {
			String folder = (args.length > 1? args[1]: "html-export");
			new File (folder).mkdirs();
			printer.printToHTML (folder, "example.html", 0.5);
			System.out.println ("wrote " + folder + File.separator + "example.html");
		}
		System.exit (0);
	} /* main */
} // end of class PrintExample
