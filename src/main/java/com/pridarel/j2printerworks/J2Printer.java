/*
 * Wraps the java.awt.print API in a JavaBeans component that keeps a list of Pageables, merges
 * them into one Book, wraps that in RepeatedPageable when nup exceeds one, and hands it inside a
 * PrintJobPageable to a PrinterJob, on the calling thread or through a PrintThread. The same
 * merged pageable feeds a preview dialog, per-page images from PrintPreviewDialog, and an export
 * that writes HTML files plus one JPEG per page. Page size, margins, scale, orientation, header
 * and footer text, fonts and border styles live in the static PageLayout and its defaults, and the
 * PrinterJob is a static field, so every instance shares them. Every setter fires a
 * PropertyChangeEvent, and the printing status flags are published the same way.
 */
package com.pridarel.j2printerworks;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

//<b>J2Printer</b> is a JavaBeans component for printing, previewing and exporting
//Pageables, with settings for headers, footers, margins, scale, orientation and
//the number of pages per sheet.

public class J2Printer extends JComponent {
	/**
	 * Page selectors: FIRST addresses the first page's header, footer and body height, and REST
	 * all the others; the one-argument header and footer setters write both.
	 */
	public static final int FIRST  = 1;
	public static final int REST   = 0;
	
	/**
	 * Border styles for headers and footers, stored as given except that GLOBAL is turned into
	 * BOX.
	 */
	public static final int NONE   = 0;
	public static final int LINE   = 1;
	public static final int BOX    = 2;
	
	/**
	 * Copied from PageFormat, so setOrientation hands these straight to PageLayout.defaults
	 * without mapping.
	 */
	public static final int LANDSCAPE         = PageFormat.LANDSCAPE;
	public static final int PORTRAIT          = PageFormat.PORTRAIT;
	public static final int REVERSE_LANDSCAPE = PageFormat.REVERSE_LANDSCAPE;

	public static final int CENTER = 0;
	public static final int LEFT   = -1;
	public static final int RIGHT  = 1;
	
	public static final int TOP    = -1;
	public static final int BOTTOM = 1;
	
	/**
	 * PageFormat sizes are in units of 1/72 inch, so this is the count of those units per inch;
	 * for example 8.5 inches is 8.5 * 72 = 612 units.
	 */
	public static final int PPI72  = 72;
	
	/**
	 * Passed as a header or footer style, this value is replaced by BOX before it is stored.
	 */
	public static final int GLOBAL = -1;

  /**
   * Transient, so a deserialized bean starts with null here and paint loads the image again on its
   * next call.
   */
  private transient Image logoImage;

	/**
	 * Merged in order by buildPageable; setPageable and clearPageable swap in a new Vector rather
	 * than emptying this one, while addPageable appends to the current one.
	 */
	private Vector pageables        = new Vector();
	private Vector pendingPageables = new Vector();
	
	private String printJobName;
	private int numberOfCopies;
	private boolean printDialogUsed;
	private boolean separatePrintThread;
	private boolean printing = false;
	private boolean printDialogResponse = true;
	private boolean printPreviewClosed = true;
	/**
	 * Reset to 0 by printDirect after a job ends or fails.
	 */
	private int pageBeingPrinted = 0;
	/**
	 * Stays 0 only until initialize sets it to 1; buildPageable wraps the merged pages in
	 * RepeatedPageable only when it is above 1.
	 */
	private int nup = 0;
	private double printPreviewScale;
	private Dialog printPreviewPageSetupDialog;
	private int printPreviewPageNumber;
	private boolean printPreviewTwoPageDisplay;
	private boolean printPreviewPageSetupButton;
  /**
   * Static, so one PrinterJob serves every J2Printer instance: setPrinterJob on any instance
   * changes the job that all the others print with and cancel.
   */
  private static PrinterJob printerJob = null;
  /**
   * Owner for busy cursors and the preview; while it is null, setBusyCursor does nothing and the
   * no-argument preview gets a JFrame of its own as owner.
   */
  private        Component parentFrame = null; 

  /**
   * Created by a field initializer, which runs before any constructor body, so the fire calls made
   * during construction find it ready; they reach no listener because none can be registered yet.
   */
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  
	private static String version;
	private static String vendorName;
	private static String vendorUrl;

	/**
	 * Caches the class resolved by loadClass for showPreview; while loadClass returns null, the
	 * lookup is repeated on each preview.
	 */
	static Class containerClass;

  public static int branchFlag;

	public J2Printer() {
		// Delegates to the main constructor with an empty parameter string and a null job, which
		// setPrinterJob replaces with the platform default.
		this ("", (PrinterJob) null);
	} /* J2Printer */
	
	public J2Printer(Pageable pageable) {
		this ("", (PrinterJob) null);
		setPageable (pageable);
	} /* J2Printer */
	
	public J2Printer (PrinterJob printJob) {
		this ("", printJob);
	}

	public J2Printer (PrinterJob printJob, Pageable pageable) {
		this ("", printJob);
		setPageable (pageable);
	} /* J2Printer */
	
	public J2Printer (String params) {
		this (params, (PrinterJob) null);
	} /* J2Printer */

	public J2Printer (String params, Pageable pageable) {
		// Passes the static printerJob rather than a caller's job, so this instance keeps whatever
		// job an earlier instance set; while it is still null, setPrinterJob fetches the platform
		// default.
		this (params, printerJob);
		setPageable (pageable);
	}
	
	public J2Printer (String params, PrinterJob printJob) {
    // Must come first, because the next line reads the job back, and after a null argument that is
    // the platform default rather than null.
    setPrinterJob (printJob);
    PrinterJob job = getPrinterJob();
    PageFormat defaultPF = job.defaultPage();
    // Seeds the static page size in PageLayout from the job's default page, then reads the job's
    // printer margins, before initialize applies any settings.
    PageLayout.setPageSize (defaultPF.getWidth(), defaultPF.getHeight());
    PageLayout.readPrinterMargins (job);
    Pageable book = new Book();
    initialize (params, book);
	} /* J2Printer */

	public J2Printer (String params, PrinterJob printJob, Pageable pageable) {
		this ("", printJob);
		setPageable (pageable);
	} /* J2Printer */

  /**
   * Package-level variant that starts from the shared static job and an empty Book.
   */
  J2Printer (String params, boolean dummy2) {
    this (params, printerJob);
    setPageable (new Book());
  }
  
	private void initialize (String params, Pageable pageable) {
    // Loads the parameter string into PageLayout before any setting below is applied; each setter
    // after it fires its own property event.
    setParam (params);
		setPageable (pageable);
		// Matches the fixed 32x32 that getPreferredSize, getMinimumSize and getMaximumSize report.
		setSize (32, 32);
    logoImage = null;
		// Defaults: a nup of 1 (no RepeatedPageable wrapper), page numbering from 1, the preview
		// at half scale on page 1 in single-page mode with its page-setup button, and the print
		// dialog shown with printing on a separate thread.
		setNup (1);
		setStartingPageNumber (1);
		setPrintPreviewScale (0.50);
		setPrintPreviewPageSetupDialog (null);
		setPrintPreviewPageNumber (1);
		setPrintPreviewTwoPageDisplay (false);
		showPrintPreviewPageSetupButton (true);
    setPrintDialogUsed (true);
		setSeparatePrintThread (true);
		setLocale (null);
	} /* initialize */
	
	public void setParam(String params) {
		PageLayout.loadKeys(params);
	} /* setParam */

	public void setPrinterJob(PrinterJob job) {
		// A null job is replaced by the platform default with one copy and a job name from the
		// string table; a given job is adopted as is, and its own copy count and name become this
		// bean's settings.
		if (null == job) {
			printerJob = PrinterJob.getPrinterJob();			
			setNumberOfCopies(1);
			setPrintJobName(decode(obfuscatedStrings[65]));
			if (branchFlag != 0) {
				printerJob = job;
				setNumberOfCopies(job.getCopies());
				setPrintJobName(job.getJobName());	
			}
		} else {
			printerJob = job;
			setNumberOfCopies(job.getCopies());
			setPrintJobName(job.getJobName());	
		} // end of else
		// Fired in both branches, after the copy count and name have already fired their own
		// events.
		fire (decode (obfuscatedStrings[66]));
  } // end of setPrinterJob ()
	
  public synchronized PrinterJob getPrinterJob() {
    return printerJob;
  }

	public void clearPageable() {
		// Unlike setPageable, this fires no property event.
		pageables = new Vector();
	} /* clearPageable */
	
	public void addPageable (Pageable pageable) {
		// Appends to the current list without an event; the page is included the next time
		// getPageable merges.
		pageables.addElement (pageable);
	} /* addPageable */
	
	//Merges the pages of all given pageables, in order, into one Book.
	public Pageable mergePageables (Vector inputPageables) {
		// Returns a new empty Book for no input, and for one input the single element itself, not
		// a copy.
		int max = inputPageables.size();
		if (max == 0) {
			return (new Book());
		} else if (max == 1) {
			return (Pageable) inputPageables.elementAt (0);
		} else {
			Book book = new Book();
			// Copies each page's Printable and PageFormat into one Book in order: for a 3-page and
			// a 2-page input, the Book holds 5 pages, indices 0 to 2 from the first and 3 and 4
			// from the second. A pageable reporting UNKNOWN_NUMBER_OF_PAGES (-1) adds nothing,
			// because its inner loop never runs.
			for (int y = 0; y < inputPageables.size(); y++) {
				Pageable p = (Pageable) inputPageables.elementAt (y);
				int pages = p.getNumberOfPages();
				for (int j = 0; j < pages; j++) {
					book.append (p.getPrintable (j), p.getPageFormat (j));
				} // end of for ()
			} // end of for ()
			return book;
		}
	} /* mergePageables */

	/**
	 * getPageable calls this instead of joinPageables directly; the call still dispatches to the
	 * public method, so an override of joinPageables takes effect here.
	 */
	private Pageable joinPageablesInternal (Pageable p1, Pageable p2) {
		return joinPageables (p1, p2);
	}
	
	public Pageable joinPageables (Pageable p1, Pageable p2) {
		// If one side has zero pages, the other side comes back as the same object; only when both
		// have pages is a new Book built with all of p1's pages before all of p2's, such as 2 + 3
		// = 5 pages.
		if (p1.getNumberOfPages() == 0) {
			return p2;
		}
		if (p2.getNumberOfPages() == 0) {
			return p1;
		}
		Book book = new Book();
		int pages1 = p1.getNumberOfPages();
		for (int h = 0; h < pages1; h++) {
			book.append (p1.getPrintable (h), p1.getPageFormat (h));
		} // end of for ()
		int pages2 = p2.getNumberOfPages();
		for (int h = 0; h < pages2; h++) {
			book.append (p2.getPrintable (h), p2.getPageFormat (h));
		} // end of for ()
		return book;
	} /* joinPageables */

	public PageFormat showPageSetupDialog () {
		return showPageSetupDialog (null);
	}


	public PageFormat showPageSetupDialog (J2Pageable pageable) {
    // Shows the wait cursor on the parent frame while the dialog is open; with no parent frame
    // set, both cursor calls do nothing.
    setBusyCursor (getParentFrame(), true);
		PageFormat tempPF = showPageSetupFor (pageable);
    setBusyCursor (getParentFrame(), false);
    return tempPF;
	} // end of showPageSetupDialog

	
	PageFormat showPageSetupFor (J2Pageable pageable) {
		// Refreshes the printer margins in PageLayout from the job before the starting PageFormat
		// is built.
		PageLayout.readPrinterMargins (getPrinterJob());
		PageFormat defaultPF = (pageable == null? PageLayout.defaults.createPageFormat(): pageable.getPageFormat());
		// PrinterJob.pageDialog returns the PageFormat passed in, unchanged, when the user
		// cancels, so a cancel writes the starting values back.
		PageFormat pageFormat = getPrinterJob().pageDialog (defaultPF);
		// With no pageable, the result becomes the shared default layout in PageLayout.defaults;
		// otherwise only that pageable's format changes.
		if (pageable == null) {
      PageLayout.defaults.applyPageFormat (pageFormat);
      if (branchFlag != 0) pageable.setPageFormat (pageFormat);
    } else {
			pageable.setPageFormat(pageFormat);
		} /* else */
		// Reads the margins again after the dialog has closed, so PageLayout holds the job's
		// margins as they stand now.
		PageLayout.readPrinterMargins (getPrinterJob());
		return pageFormat;
	} /* showPageSetupFor */

	public void print (Pageable pageable) {
		// Replaces every queued pageable with this one before printing.
		setPageable (pageable);
		print();
	}
	
	public void print() {
    setBusyCursor (getParentFrame(), true);
    // Sets the printing flag before any work starts; on the background path this method does not
    // clear it, and it returns as soon as the thread has been started.
    setPrinting (true);
    // Resets PageLayout's date before any page is laid out for this job.
    PageLayout.resetDate();

		if (isSeparatePrintThread()) {
			printInBackground();
			if(branchFlag != 0) printDirect();
		} else { 
			printDirect();
		}
    setBusyCursor (getParentFrame(), false);
	} /* print */
	
  public void cancelPrinting() {
    // Acts on the static job, so it cancels whatever job is current for all instances.
    printerJob.cancel();
  }
  
	void printDirect() {
		// Moves this component to the bottom-right screen corner for the duration of the job and
		// puts it back afterwards, on both the normal and the failure path.
		Point currentLocation = getLocation();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation (d.width - 1, d.height - 1);
		PrinterJob savedPrinterJob = getPrinterJob();
		Pageable bookPageable = getPageable();
		// Wraps the merged pageable in PrintJobPageable, which also receives this bean, and
		// installs it on the job together with the job name and copy count.
		Pageable newBookPageable = new PrintJobPageable (this, bookPageable);
		savedPrinterJob.setPageable (newBookPageable);
		savedPrinterJob.setJobName (getPrintJobName());
		savedPrinterJob.setCopies (getNumberOfCopies());
		// Nothing is printed and no dialog appears when copies are zero or below, or when the page
		// count is 0 or UNKNOWN_NUMBER_OF_PAGES (-1); the cleanup below still runs.
		if (getNumberOfCopies() > 0 && newBookPageable.getNumberOfPages() > 0) {
			try {
				boolean flag = true;
				if (isPrintDialogUsed()) {
          // The dialog and the print run each hold PageLayout.lock, so other code locking it
          // cannot change the layout while margins are read and pages are printed.
          synchronized (PageLayout.lock) {
            PageLayout.readPrinterMargins (savedPrinterJob);
            flag = savedPrinterJob.printDialog();
          }
					// The user's answer is published as a property before printing, so listeners
					// learn of a cancelled dialog; false skips printing.
					setPrintDialogResponse (flag);
					Thread.yield();
				} // end of if ()
				if (flag) {
          // Margins are read again because the print dialog lets the user choose another printer
          // for this job.
          synchronized (PageLayout.lock) {
            PageLayout.readPrinterMargins (savedPrinterJob);
            savedPrinterJob.print();
          }
				} // end of if ()
      } catch (PrinterException pe) {
        // On failure, the location, printing flag and page counter are restored first, then the
        // error is rethrown unchecked with the printer message between two fixed texts, so callers
        // of print see a RuntimeException rather than a PrinterException.
        setLocation (currentLocation);
        setPrinting (false);
        setPageBeingPrinted (0);
	      throw new RuntimeException (decode (obfuscatedStrings[35]) + pe.getMessage() + decode (obfuscatedStrings[34]));
      }
    } /* if */
		setLocation (currentLocation);
		repaint();
		setPrinting (false);
		setPageBeingPrinted (0);
	} /* printDirect */

	void printInBackground() {
		Point currentLocation = getLocation();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation (d.width - 1, d.height - 1);
		PrinterJob savedPrinterJob = getPrinterJob();
		Pageable bookPageable = getPageable();
		// Same setup as printDirect, but all further work is handed to a PrintThread that is given
		// this bean, the job and the wrapper.
		PrintJobPageable newBookPageable = new PrintJobPageable (this, bookPageable);
		savedPrinterJob.setPageable (newBookPageable);
		savedPrinterJob.setJobName (getPrintJobName());
		savedPrinterJob.setCopies (getNumberOfCopies());
		try {
			PrintThread pt = new PrintThread (this, savedPrinterJob, newBookPageable);
			pt.start();
		} catch (Exception ex) {
			// A failure to create or start the thread is only written to standard error; the
			// printing flag set by print stays true.
			System.err.println (decode (obfuscatedStrings[6]) + ex);
		} /* catch */
		// The location is restored at once, while the thread may still be printing.
		setLocation (currentLocation);
		repaint();
	} /* printInBackground */

	public void showPrintPreviewDialog (Container parent, Pageable pageable) {
		// Replaces the queued pageables before showing the preview, as print(Pageable) does before
		// printing.
		setPageable (pageable);
		showPrintPreviewDialog (parent);
	}

	public void showPrintPreviewDialog (Component parent) {
    setBusyCursor (parent, true);
		showPreview (parent, getPageable());
    setBusyCursor (parent, false);
	}

	public void showPrintPreviewDialog() {
		showPrintPreviewDialog (getParentFrame());
	} /* showPrintPreviewDialog */

	public void showPrintPreviewDialog (Pageable pageable) {
		setPageable (pageable);
		showPrintPreviewDialog();
	} /* showPrintPreviewDialog */

	private void showPreview (Component parent, Pageable pageable) {
		// The closed flag is false for the whole time the dialog exists and is set back to true
		// after the dialog has been disposed.
		setPrintPreviewClosed (false);
		Frame frame = null;
		JFrame ownFrame = null;
		// The dialog needs a Frame owner: the parent itself, or else its nearest ancestor of the
		// class that loadClass resolves from the string table, cached in containerClass.
		if (parent instanceof Frame) {
			frame = (Frame) parent;
		} else {
			frame = (Frame) SwingUtilities.getAncestorOfClass ((null == containerClass ? (containerClass = loadClass (decode(obfuscatedStrings[22]))) : containerClass), parent);
		} /* else */
		// With no frame found, including for a null parent, a new JFrame serves as owner and is
		// disposed after the dialog.
		if (null == frame) {
			frame = ownFrame = new JFrame();
		}
		PrintPreviewDialog ppd = new PrintPreviewDialog (frame, true, this, pageable);
		ppd.setVisible (true);
		// cleanup and dispose run once setVisible returns, releasing the dialog before the closed
		// flag is set.
		ppd.cleanup();
		ppd.dispose();
		ppd = null;
		if (ownFrame != null) {
			ownFrame.dispose();
		}
		setPrintPreviewClosed (true);
	} /* showPreview */

	public void showPrintPreviewPageSetupButton (boolean state) {
		// Only stored and read back through isPrintPreviewPageSetupButtonShown; unlike the other
		// setters, it fires no event.
		printPreviewPageSetupButton = state;
	} /* showPrintPreviewPageSetupButton */

  boolean isPrintPreviewPageSetupButtonShown () {
    return printPreviewPageSetupButton;
  } // end of isPrintPreviewPageSetupButtonShown ()

  public void setPrintPreviewString (String key, String value) {
    PrintPreviewDialog.setPrintPreviewString(this, key, value);
  }
  
  public static void setBusyCursor (Component frame, boolean busy) {
    // Only frames with a root pane are changed; any other component, or null, is left as it is.
    if (frame != null && frame instanceof RootPaneContainer) {
      Component glass = ((RootPaneContainer) frame).getGlassPane();
      Cursor cursor = busy? Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR): Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR);
      frame.setCursor (cursor);
      // The glass pane is made visible while busy, so its wait cursor covers the whole content
      // area, and it is hidden again when busy is false.
      glass.setCursor (cursor);
      glass.setVisible (busy);
    }
  }

  public void setParentFrame (Component frame) {
    parentFrame = frame;
  }
  
  public Component getParentFrame () {
    return parentFrame;
  }
  
  public BufferedImage getPageImage (int nthPage) {
    // Full-size rendering (scale 1.0) that waits for the image and passes false for pageScale.
    return getPageImage (nthPage, 1.0, true, false);
  }
  
  public BufferedImage getPageImage (int nthPage, double scale, boolean wait, boolean pageScale) {
    return getPageImage (getPageable(), nthPage, scale, wait, pageScale);
  }
  
  public BufferedImage getPageImage (Pageable pageable, int nthPage, double scale, boolean wait, boolean pageScale) {
    // Rendering is done by a static method of PrintPreviewDialog, which receives this bean along
    // with the pageable; printToHTML calls it with page numbers from 1 up.
    return PrintPreviewDialog.getPageImage(this, pageable, nthPage, scale, wait, pageScale);
  }
  
  public void setNumberOfPageImageBuffers (int count) {
    // Static calls on PrintPreviewDialog; neither setting is stored in this bean or fires an
    // event.
    PrintPreviewDialog.setNumberOfPageImageBuffers(count);
  }
  
  public void setPageImagesMonochrome (boolean state) {
    PrintPreviewDialog.setPageImagesMonochrome(state);
  }
  
  public void saveImageToJPEG (BufferedImage image, String outFile) {
    // The stream is closed by try-with-resources; an IOException is printed and swallowed, so the
    // caller cannot tell whether the file was written.
    try (FileOutputStream os = new FileOutputStream (outFile)) {
      JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder (os);
      encoder.encode (image);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }
  
  public void printToHTML (String saveDir, String saveFile, double imageScale) {
    setBusyCursor (parentFrame, true);
    try {
      // A null or empty directory becomes the empty prefix, which makes every path relative to the
      // working directory.
      if (saveDir == null || saveDir.equals("")) {
        saveDir = "";
      }
      // Without a file name, a default name from the string table is used; otherwise the extension
      // from the string table is appended when the lower-cased name does not already end with it.
      if (saveFile == null || saveFile.equals("")) {
        saveFile = decode (obfuscatedStrings[53]);
      } else if (!saveFile.toLowerCase().endsWith (decode(obfuscatedStrings[43]))) {
        saveFile += decode (obfuscatedStrings[43]);
      } // end of if ()
      Pageable book = getPageable();
      int numberOfPages = book.getNumberOfPages();
      // With no pages nothing is written, not even the top-level file; the cursor is restored
      // before the early return.
      if (numberOfPages == 0) {
        setBusyCursor (parentFrame, false);
        return;
      }
      // Drops the last five characters of the file name, or all of them when it is shorter: a
      // 12-character name yields a 7-character base. The base prefixes every other file this
      // method writes.
      String baseFileName = saveFile.substring (0, Math.max (0, saveFile.length() - 5));
      // an empty directory means the current one
      if (saveDir.length() > 0 && !saveDir.endsWith (File.separator)) {
        saveDir += File.separator;
      }

      // top-level file
      BufferedWriter mainWriter = new BufferedWriter (new FileWriter (saveDir + saveFile, false));
      // Writes five fixed lines, two of which embed the base name.
      writeLine (mainWriter, decode (obfuscatedStrings[59]));
      writeLine (mainWriter, decode (obfuscatedStrings[39]));
      writeLine (mainWriter, decode (obfuscatedStrings[47]) + baseFileName + decode (obfuscatedStrings[46]));
      writeLine (mainWriter, decode (obfuscatedStrings[47]) + baseFileName + decode (obfuscatedStrings[44]));
      writeLine (mainWriter, decode (obfuscatedStrings[60]));
      mainWriter.flush();
      mainWriter.close();

      // file with one entry per page
      BufferedWriter listWriter = new BufferedWriter (new FileWriter (saveDir + baseFileName + decode (obfuscatedStrings[49]), false));
      writeLine (listWriter, decode (obfuscatedStrings[40]));
      writeLine (listWriter, decode (obfuscatedStrings[48]));
      // One entry of four lines per page, with page numbers from 1 to numberOfPages.
      for (int page = 1; page <= numberOfPages; page++) {
        writeLine (listWriter, decode (obfuscatedStrings[61]));
        writeLine (listWriter, decode (obfuscatedStrings[52]) + baseFileName + decode (obfuscatedStrings[64]) + page + decode (obfuscatedStrings[41]));
        writeLine (listWriter, decode (obfuscatedStrings[57]) + page + decode (obfuscatedStrings[62]));
        writeLine (listWriter, decode (obfuscatedStrings[58]));
      } // end of for ()
      writeLine (listWriter, decode (obfuscatedStrings[51]));
      listWriter.flush();
      listWriter.close();

      // one HTML file and one JPEG image per page, each page linking to the next (the last to the first)
      for (int page = 1; page <= numberOfPages; page++) {
        // Each page file name is the base, a fixed middle part, the page number and the same
        // extension as the top-level file.
        BufferedWriter pageWriter = new BufferedWriter (new FileWriter (saveDir + baseFileName + decode (obfuscatedStrings[64]) + page + decode (obfuscatedStrings[43]), false));
        writeLine (pageWriter, decode (obfuscatedStrings[50]) + page);
        writeLine (pageWriter, decode (obfuscatedStrings[56]));
        // Wraps around: with 3 pages, page 3 links to page 1.
        int nextPage = page + 1;
        if (nextPage > numberOfPages) {
          nextPage = 1;
        }
        writeLine (pageWriter, decode (obfuscatedStrings[52]) + baseFileName + decode (obfuscatedStrings[64]) + nextPage + decode (obfuscatedStrings[45]));
        writeLine (pageWriter, decode (obfuscatedStrings[63]) + baseFileName + decode (obfuscatedStrings[64]) + page + decode (obfuscatedStrings[42]));
        writeLine (pageWriter, decode (obfuscatedStrings[55]));
        pageWriter.flush();
        pageWriter.close();

        // The page image is rendered at imageScale with wait and pageScale set to true, then saved
        // next to its page file; a failed image save is printed inside saveImageToJPEG and does
        // not stop the loop.
        saveImageToJPEG (getPageImage (book, page, imageScale, true, true), saveDir + baseFileName + decode (obfuscatedStrings[64]) + page + decode (obfuscatedStrings[54]));
      } // end of for ()
    } catch (IOException ex) {
      // Any I/O failure ends the export with a printed stack trace; the cursor is still reset
      // below.
      ex.printStackTrace();
    }
    setBusyCursor (parentFrame, false);
  }

  private void writeLine (BufferedWriter writer, String str) throws IOException {
    // BufferedWriter.newLine writes the platform line separator, so line endings in the output
    // depend on the system.
    writer.write (str);
    writer.newLine();
  }
  
	//----------------------------------- Overrides ----------------------------_

  /**
   * Obtains an image via getClass().getResource().getContent()
   **/
  private Image loadImage (String pathAndName) {
    try {
      // getResource resolves the path relative to this class's package unless it starts with a
      // slash; a missing resource gives null, and the resulting exception is caught like any
      // other, returning null.
      URL resource = getClass().getResource (pathAndName);
      return (createImage ((ImageProducer) resource.getContent()));
    } catch (Exception ex) {
      return null;
    }
  }
  
  /**
   * Draws the logo image at design time.
   *
   **/
  public synchronized void paint (Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
		// Loaded on the first paint; if loading fails, the field stays null and the load is tried
		// again on every paint.
		if (null == logoImage) { 
      logoImage = loadImage (decode (obfuscatedStrings[11]));
    } // end of if ()
    // At run time the component paints nothing, even with the image loaded.
    if (logoImage != null && Beans.isDesignTime()) {
      //Then, and only then, draw logoImage.
      g2.drawImage (logoImage, 0, 0, this);
    } // end of if ()
  } // end of paint ()

  /**
   * Returns a fixed size of 32x32.
   **/
	public Dimension getPreferredSize() {
		return new Dimension (32, 32);
	} /* getPreferredSize */
  
  /**
   * Returns getPreferredSize().
   **/
	public Dimension getMinimumSize() {
		return getPreferredSize();
	} /* getMinimumSize */
  
  /**
   * Returns getPreferredSize().
   **/
	public Dimension getMaximumSize() {
		return getPreferredSize();
	} /* getMaximumSize */
	
	/**
	 * Prints a prompt from the string table and blocks until one byte arrives on standard input;
	 * read errors are ignored.
	 */
	private static void pauseForInput() {
		System.out.println (decode (obfuscatedStrings[13]));
		try { System.in.read(); } catch (Exception e) {}
	} /* pauseForInput */
	
	public static Object clone (Object objectToClone) {
		// Deep copy by serialization: the object and everything it references must be
		// Serializable, and transient fields come back with default values unless the class writes
		// them itself. Being static with an Object parameter, it does not override Object.clone; a
		// null argument round-trips to null.
		try {
			//Make a byte array output stream
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			//Make an object output stream
			ObjectOutputStream oo = new ObjectOutputStream (ostream);
			//Write the object
			oo.writeObject (objectToClone);
			// flush pushes block data buffered by ObjectOutputStream into the byte array; without
			// it, toByteArray could miss the end of the object.
			oo.flush();
			//Get the byte array stream
			byte[] byteArray = ostream.toByteArray();
			//Clean up....
			oo.close();
			ostream = null;
			oo = null;
			//Now, let's load the new object
			ByteArrayInputStream istream = new ByteArrayInputStream (byteArray);
			ObjectInputStream oi = new ObjectInputStream (istream);
			Object newObject = oi.readObject();
			//cleanup....
			oi.close();
			//send the object back
			return newObject;
		} catch (Exception ex) {
			// Any failure, such as a non-serializable field or a ClassNotFoundException on
			// reading, becomes an unchecked CloneException whose message includes the object's
			// toString.
			throw new CloneException (ex.toString() + decode(obfuscatedStrings[33]) + objectToClone.toString() + decode(obfuscatedStrings[31]) + decode(obfuscatedStrings[32]));
		} /* catch */
	} /* clone */

	//--------------------------------- Underlying calls -------------------------------------
	
	public void setPageFormat (PageFormat pf) {
		// Writes the shared PageLayout.defaults, so the format applies to every instance, and
		// fires no property event.
		PageLayout.defaults.applyPageFormat (pf);
	} /* setPageFormat */
	
	public PageFormat getPageFormat() {
		return (PageLayout.defaults.createPageFormat());
	} /* getPageFormat */
	
	public JPanel makePagePanel (int firstOrRest) {
		JPanel jp = new JPanel();
		// Both sizes are cut to int, so a content width of 451.8 gives a panel 451 wide.
		int w = (int) PageLayout.defaults.getContentWidth();
		int h = (int) PageLayout.defaults.getBodyHeight (firstOrRest);
		Dimension d = new Dimension (w, h);
		jp.setSize (d);
		jp.setPreferredSize (d);
		return jp;
	} /* makePagePanel */

	public double getBodyWidth() {
		return PageLayout.defaults.getContentWidth();
	} /* getBodyWidth */

	public double getBodyHeight (int firstOrRest) {
		return PageLayout.defaults.getBodyHeight (firstOrRest);
	} /* getBodyHeight */

	public void setPageable (Pageable pageable) {
		// Replaces the list with a one-element Vector; a null argument is stored as that element
		// and comes back unchanged from mergePageables.
		pageables = new Vector();
		pageables.addElement (pageable);
		fire (decode (obfuscatedStrings[82]));
	} /* setPageable */

  public synchronized Pageable getPageable() {
		// Built anew on each call, so changes to the list or to nup show up in the next call.
		Pageable pageable = buildPageable();
		// When PageLayout reports the layout as not valid, a new PageSettings pageable is appended
		// after the content pages; with no content pages, joinPageables returns the PageSettings
		// alone.
		if (!PageLayout.isValid()) {
			Pageable previousPageable = pageable;
			pageable = joinPageablesInternal (previousPageable, new PageSettings());
		}
		return pageable;
	} /* getPageable */

	synchronized Pageable buildPageable() {
		Pageable pageable = mergePageables (pageables);
		// Values of 1 or below leave the merged pages unwrapped; nup 2, for example, wraps them in
		// RepeatedPageable with 2.
		if (nup > 1) {
			pageable = new RepeatedPageable (pageable, nup);
		}
		return pageable;
	} /* buildPageable */
  
	public void setPrintJobName (String printJobName) {
		this.printJobName = printJobName;
		fire (decode (obfuscatedStrings[36]));
	}

  public synchronized String getPrintJobName() {
		return printJobName;
	}
	
	public void setNumberOfCopies (int n) {
		numberOfCopies = n;
		fire (decode (obfuscatedStrings[81]));
	}
	
  public synchronized int getNumberOfCopies() {
		return numberOfCopies;
	}
	
	public void setPrintDialogUsed (boolean printDialogUsed) {
		this.printDialogUsed = printDialogUsed;
		fire (decode (obfuscatedStrings[78]));
	}
	
  public synchronized boolean isPrintDialogUsed() {
		return printDialogUsed;
	}
	
	public void setSeparatePrintThread (boolean separatePrintThread) {
		this.separatePrintThread = separatePrintThread;
		fire (decode (obfuscatedStrings[1]));
	}
	
  public synchronized boolean isSeparatePrintThread() {
		return separatePrintThread;
	}
	
	/**
	 * Package-level status setters like this one fire their event and then yield, giving listener
	 * threads and the print thread a chance to run.
	 */
	void setPrinting (boolean printing) {
		this.printing = printing;
		fire (decode (obfuscatedStrings[27]));
		Thread.yield();
	}
	
  public synchronized boolean isPrinting() {
		return printing;
	}
	
	void setPageBeingPrinted (int pageBeingPrinted) {
		this.pageBeingPrinted = pageBeingPrinted;
		fire (decode (obfuscatedStrings[83]));
		Thread.yield();
	}
	
  public synchronized int getPageBeingPrinted() {
		return pageBeingPrinted;
	}
	
	void setPrintDialogResponse (boolean printDialogResponse) {
		this.printDialogResponse = printDialogResponse;
		fire (decode (obfuscatedStrings[30]));
		Thread.yield();
	}
	
  public synchronized boolean isPrintDialogResponse() {
		return printDialogResponse;
	}

	void setPrintPreviewClosed (boolean printPreviewClosed) {
		this.printPreviewClosed = printPreviewClosed;
		fire (decode (obfuscatedStrings[20]));
		Thread.yield();
	}
	
  public synchronized boolean isPrintPreviewClosed() {
		return printPreviewClosed;
	}
	
	public void setPrintPreviewScale (double printPreviewScale) {
		this.printPreviewScale = printPreviewScale;
		fire (decode (obfuscatedStrings[7]));
	}
	
  public synchronized double getPrintPreviewScale() {
		return printPreviewScale;
	}
	
  /**
   * Reads the live value from PrintPreviewDialog's static state, while getPrintPreviewScale
   * returns the starting scale stored here.
   */
  public synchronized double getCurrentPrintPreviewScale() {
	  return PrintPreviewDialog.getCurrentPrintPreviewScale();
  }
  
	public void setPrintPreviewPageNumber (int printPreviewPageNumber) {
		this.printPreviewPageNumber = printPreviewPageNumber;
		fire (decode (obfuscatedStrings[28]));
	}
	
  public synchronized int getPrintPreviewPageNumber() {
		return printPreviewPageNumber;
  }

  public synchronized int getCurrentPrintPreviewPageNumber() {
	  return PrintPreviewDialog.getCurrentPrintPreviewPageNumber();
  }

	public void setPrintPreviewTwoPageDisplay (boolean printPreviewTwoPageDisplay) {
		this.printPreviewTwoPageDisplay = printPreviewTwoPageDisplay;
		fire (decode (obfuscatedStrings[38]));
	}
	
  public synchronized boolean isPrintPreviewTwoPageDisplay() {
		return printPreviewTwoPageDisplay;
  }

  public synchronized boolean isCurrentPrintPreviewTwoPageDisplay() {
	  return PrintPreviewDialog.isCurrentPrintPreviewTwoPageDisplay();
  }

	public void setPrintPreviewPageSetupDialog (Dialog printPreviewPageSetupDialog) {
		this.printPreviewPageSetupDialog = printPreviewPageSetupDialog;
		fire (decode (obfuscatedStrings[14]));
	}
  
  public synchronized Dialog getPrintPreviewPageSetupDialog() {
		return printPreviewPageSetupDialog;
  }
  
  public void setStartingPageNumber (int startNumber) {
    PageLayout.setStartingPageNumber (startNumber);
		fire (decode (obfuscatedStrings[15]));
  }
  
  public synchronized int getStartingPageNumber () {
    return PageLayout.getStartingPageNumber();
  }

	public void setNup (int x) {
		// No range check: any int is stored and fired, and buildPageable treats everything up to 1
		// alike.
		nup = x;
		fire (decode (obfuscatedStrings[0]));
	} /* setNup */
	
  public synchronized int getNup() {
		return nup;
	}

	//----------------------------------- Margins and header/footer settings, stored in PageLayout.defaults ------------------------------
	
	public void setHeaderFooterFont (Font font) {
		// Each of the four calls fires its own font event before the combined one, so a listener
		// receives five events.
		setHeaderFont (FIRST, font);
		setHeaderFont (REST, font);
		setFooterFont (FIRST, font);
		setFooterFont (REST, font);
		fire (decode (obfuscatedStrings[26]));
	} /* setHeaderFooterFont */
	
  public synchronized Font getHeaderFooterFont () {
    // Returns the first-page header font only; the footer fonts and the later-page fonts may
    // differ.
    return getHeaderFont (FIRST);
  }
  
	public void setHeaderFont (Font font) {
		setHeaderFont (FIRST, font);
		setHeaderFont (REST, font);
	} /* setHeaderFont */
	
  public synchronized Font getHeaderFont () {
    return getHeaderFont (FIRST);
  }
  
	public void setHeaderFont (int headerFirstOrRest, Font font) {
		PageLayout.defaults.setHeaderFontAt (headerFirstOrRest, font);
		fire (decode (obfuscatedStrings[21]));
	} /* setHeaderFont */
	
  public synchronized Font getHeaderFont (int headerFirstOrRest) {
    return PageLayout.defaults.getHeaderFontAt (headerFirstOrRest);
  }
  
	public void setFooterFont (Font font) {
		setFooterFont (FIRST, font);
		setFooterFont (REST, font);
	} /* setFooterFont */
	
  public synchronized Font getFooterFont () {
    return getFooterFont (FIRST);
  }
  
	public void setFooterFont (int footerFirstOrRest, Font font) {
		PageLayout.defaults.setFooterFontAt (footerFirstOrRest, font);
		fire (decode (obfuscatedStrings[18]));
	} /* setFooterFont */
	
  public synchronized Font getFooterFont (int footerFirstOrRest) {
    return PageLayout.defaults.getFooterFontAt (footerFirstOrRest);
  }
  
	public void setLeftFooter (Object footer) {
		setLeftFooter (FIRST, footer);
		setLeftFooter (REST, footer);
	} /* setLeftFooter */
  
  public synchronized Object getLeftFooter () {
    return getLeftFooter (FIRST);
  }
  
	public void setLeftFooter (int footerFirstOrRest, Object footer) {
		// A null footer is replaced by a fixed value from the string table rather than stored as
		// null.
		PageLayout.defaults.setFooterLeftAt (footerFirstOrRest, (footer == null? decode (obfuscatedStrings[3]): footer));
		fire (decode (obfuscatedStrings[4]));
	} /* setLeftFooter */

	public synchronized Object getLeftFooter (int footerFirstOrRest) {
		return PageLayout.defaults.getFooterLeftAt (footerFirstOrRest);
  }
  
	public void setCenterFooter (Object footer) {
		setCenterFooter (FIRST, footer);
		setCenterFooter (REST, footer);
	} /* setCenterFooter */
  
	public synchronized Object getCenterFooter () {
		return getCenterFooter (FIRST);
  }
  
	public void setCenterFooter (int footerFirstOrRest, Object footer) {
		PageLayout.defaults.setFooterCenterAt (footerFirstOrRest, (footer == null? decode (obfuscatedStrings[84]): footer));
		fire (decode (obfuscatedStrings[85]));
	} /* setCenterFooter */

	public synchronized Object getCenterFooter (int footerFirstOrRest) {
		return PageLayout.defaults.getFooterCenterAt (footerFirstOrRest);
  }
  
	public void setRightFooter (Object footer) {
		setRightFooter (FIRST, footer);
    setRightFooter (REST, footer);
  }
	
	public synchronized Object getRightFooter () {
		return getRightFooter (FIRST);
	}
  
	public void setRightFooter (int footerFirstOrRest, Object footer) {
		PageLayout.defaults.setFooterRightAt (footerFirstOrRest, (footer == null? decode (obfuscatedStrings[79]): footer));
		fire (decode (obfuscatedStrings[80]));
  }

	public synchronized Object getRightFooter (int footerFirstOrRest) {
		return PageLayout.defaults.getFooterRightAt (footerFirstOrRest);
	}
  
	public void setLeftHeader (Object header) {
		setLeftHeader (FIRST, header);
		setLeftHeader (REST, header);
	}
	
	public synchronized Object getLeftHeader () {
		return getLeftHeader (FIRST);
  }
  
	public void setLeftHeader (int headerFirstOrRest, Object header) {
		PageLayout.defaults.setHeaderLeftAt (headerFirstOrRest, (header == null? decode (obfuscatedStrings[10]): header));
		fire (decode (obfuscatedStrings[9]));
	}

	public synchronized Object getLeftHeader (int headerFirstOrRest) {
		return PageLayout.defaults.getHeaderLeftAt (headerFirstOrRest);
  }
  
	public void setCenterHeader (Object header) {
		setCenterHeader (FIRST, header);
		setCenterHeader (REST, header);
	}

	public synchronized Object getCenterHeader () {
		return getCenterHeader (FIRST);
  }
  
	public void setCenterHeader (int headerFirstOrRest, Object header) {
		// Here null becomes an empty string directly; the other positions take their replacement
		// from the string table.
		PageLayout.defaults.setHeaderCenterAt (headerFirstOrRest, (header == null? "" : header));
		fire (decode (obfuscatedStrings[19]));
	}

	public synchronized Object getCenterHeader (int headerFirstOrRest) {
		return PageLayout.defaults.getHeaderCenterAt (headerFirstOrRest);
  }
  
	public void setRightHeader (Object header) {
		setRightHeader (FIRST, header);
		setRightHeader (REST, header);
	}

	public synchronized Object getRightHeader () {
		return getRightHeader (FIRST);
  }
  
	public void setRightHeader (int headerFirstOrRest, Object header) {
		PageLayout.defaults.setHeaderRightAt (headerFirstOrRest, (header == null? decode (obfuscatedStrings[16]): header));
		fire (decode (obfuscatedStrings[17]));
	}

	public synchronized Object getRightHeader (int headerFirstOrRest) {
		return PageLayout.defaults.getHeaderRightAt (headerFirstOrRest);
  }

	public void setHeaderStyle (int headerStyle) {
		setHeaderStyle (FIRST, headerStyle);
		setHeaderStyle (REST, headerStyle);
  }
  
	public synchronized int getHeaderStyle () {
		return getHeaderStyle (FIRST);
  }
  
	public void setHeaderStyle (int headerFirstOrRest, int headerStyle) {
		// GLOBAL (-1) is stored as BOX (2); any other value, even one outside NONE to BOX, is
		// stored as given.
		PageLayout.defaults.setHeaderBorderAt (headerFirstOrRest, (headerStyle == GLOBAL? BOX: headerStyle));
		fire (decode (obfuscatedStrings[37]));
	}

	public synchronized int getHeaderStyle (int headerFirstOrRest) {
		return PageLayout.defaults.getHeaderBorderAt (headerFirstOrRest);
  }
  
	public void setFooterStyle (int footerStyle) {
		setFooterStyle (FIRST, footerStyle);
		setFooterStyle (REST, footerStyle);
  }
  
	public synchronized int getFooterStyle () {
		return getFooterStyle (FIRST);
  }
  
	public void setFooterStyle (int footerFirstOrRest, int footerStyle) {
		PageLayout.defaults.setFooterBorderAt (footerFirstOrRest, (footerStyle == GLOBAL? BOX: footerStyle));
		fire (decode (obfuscatedStrings[24]));
	}

	public synchronized int getFooterStyle (int footerFirstOrRest) {
		return PageLayout.defaults.getFooterBorderAt (footerFirstOrRest);
  }
  
	public void clearHeaders() {
		clearHeaders(FIRST);
		clearHeaders(REST);
	}

	public void clearHeaders (int headerFirstOrRest) {
		// Each of the three setters fires its own event, so clearing both page kinds through
		// clearHeaders() fires six.
		setLeftHeader (headerFirstOrRest, "");
		setCenterHeader (headerFirstOrRest, "");
		setRightHeader (headerFirstOrRest, "");
	}

	public void clearFooters() {
		clearFooters(FIRST);
		clearFooters(REST);
	}

	public void clearFooters (int footerFirstOrRest) {
		setLeftFooter (footerFirstOrRest, "");
		setCenterFooter (footerFirstOrRest, "");
		setRightFooter (footerFirstOrRest, "");
	}

	public void setLeftMargin (double d) {
		// Margins, gaps, scale and orientation all go to the static PageLayout.defaults, so every
		// instance sees the change.
		PageLayout.defaults.setLeftMargin (d);
		fire (decode (obfuscatedStrings[5]));
	} /* setLeftMargin */
	
  public synchronized double getLeftMargin() {
		return PageLayout.defaults.getLeftMargin();
	} /* getLeftMargin */
	
	public void setRightMargin (double d) {
		PageLayout.defaults.setRightMargin (d);
		fire (decode (obfuscatedStrings[29]));
	} /* setRightMargin */
	
  public synchronized double getRightMargin() {
		return PageLayout.defaults.getRightMargin();
	} /* getRightMargin */
	
	public void setTopMargin (double d) {
		PageLayout.defaults.setTopMargin (d);
		fire (decode (obfuscatedStrings[67]));
	} /* setTopMargin */
	
  public synchronized double getTopMargin() {
		return PageLayout.defaults.getTopMargin();
	} /* getTopMargin */
	
	public void setBottomMargin (double d) {
		PageLayout.defaults.setBottomMargin (d);
		fire (decode (obfuscatedStrings[23]));
	} /* setBottomMargin */
	
  public synchronized double getBottomMargin() {
		return PageLayout.defaults.getBottomMargin();
	} /* getBottomMargin */
	
	public void setGapBelowHeader (double d) {
		PageLayout.defaults.setHeaderGap (d);
		fire (decode (obfuscatedStrings[8]));
	} /* setGapBelowHeader */
	
  public synchronized double getGapBelowHeader() {
		return PageLayout.defaults.getHeaderGap();
	} /* getGapBelowHeader */
	
	public void setGapAboveFooter (double d) {
		PageLayout.defaults.setFooterGap (d);
		fire (decode (obfuscatedStrings[77]));
	} /* setGapAboveFooter */
	
  public synchronized double getGapAboveFooter() {
		return PageLayout.defaults.getFooterGap();
	} /* getGapAboveFooter */

	public void setScale (double d) {
		PageLayout.defaults.setScale (d);
		fire (decode (obfuscatedStrings[2]));
	} /* setScale */

  public synchronized double getScale() {
		return PageLayout.defaults.getScale();
	} /* getScale */

	public void setOrientation (int pageFormatOrientation) {
		PageLayout.defaults.setOrientation (pageFormatOrientation);
		fire (decode (obfuscatedStrings[25]));
	} /* setOrientation */
	
  public synchronized int getOrientation() {
		return PageLayout.defaults.getOrientation();
	} /* getOrientation */

  /**
   * Sets the static page size in PageLayout, the same value the main constructor seeds from the
   * job's default page.
   */
  public synchronized void setPaperSize (double pageWidth, double pageHeight) {
    PageLayout.setPageSize (pageWidth, pageHeight);
		fire (decode (obfuscatedStrings[12]));
	} /* setPaperSize */

  public double getPaperWidth () {
    return PageLayout.getPageWidth();
  }
  
  public double getPaperHeight () {
    return PageLayout.getPageHeight();
  }

	//-------------------------------------------_

  public void addPropertyChangeListener (PropertyChangeListener propertyChangeListener) {
    changeSupport.addPropertyChangeListener (propertyChangeListener);
  } // end of addPropertyChangeListener ()
  
  public void removePropertyChangeListener (PropertyChangeListener propertyChangeListener) {
    changeSupport.removePropertyChangeListener (propertyChangeListener);
  } // end of removePropertyChangeListener ()

  /**
   * Old and new values are both null, and PropertyChangeSupport only suppresses events whose old
   * and new values are equal and non-null, so every call reaches the listeners; they must query
   * the getters for the value.
   */
  protected void fire (String property) {
    changeSupport.firePropertyChange (property, null, null);
  } /* fire */
	
  public static String getVersion() {
		// Set once in the static initializer.
		return version;
	} // end of getVersion ()

	//----------------------------------------- main() shows an about window ----------------------------_

	public static void main (String args[]) {
		// Builds a label from the version, vendor name and vendor URL set in the static
		// initializer and shows it in a fixed-size, non-resizable window.
		final JFrame frame = new JFrame (decode (obfuscatedStrings[75]));
		JLabel jlabel = new JLabel();
		jlabel.setFont (new Font (decode (obfuscatedStrings[68]), Font.PLAIN, 11));
		jlabel.setForeground (Color.black);
		jlabel.setText (decode (obfuscatedStrings[73]) + version + decode (obfuscatedStrings[71]) + decode (obfuscatedStrings[72]) + vendorName + decode (obfuscatedStrings[69]) + vendorUrl +
										decode (obfuscatedStrings[74]) + vendorUrl + decode (obfuscatedStrings[70]) + decode (obfuscatedStrings[76]));
		jlabel.setBorder (new EmptyBorder (10, 10, 10, 10));
		frame.getContentPane().add (jlabel);
		frame.pack();
		// Overrides the packed size, so the label must fit 225 by 210.
		frame.setSize (225, 210);
		Dimension size = frame.getSize();
		Dimension screen = frame.getToolkit().getScreenSize();
		// Centres the window with integer division: on a 1920x1080 screen it lands at
		// ((1920-225)/2, (1080-210)/2) = (847, 435).
		frame.setLocation ( 
			(screen.width - size.width) / 2, 
			(screen.height - size.height) / 2
		);
		frame.getContentPane().setBackground (Color.white);
		frame.setResizable (false);
		frame.setVisible (true);
		// The listener is attached after the window is shown.
		frame.addWindowListener (new WindowExitListener());
	} // main ()

	/**
	 * Returns null instead of throwing when the class cannot be found, which showPreview treats as
	 * not yet cached.
	 */
	static Class loadClass (String classPath) {
		try {
			return Class.forName (classPath);
		} catch (ClassNotFoundException ex) {
			return null;
		}
	} // end of loadClass ()

	/**
	 * XORs each character with one of five keys chosen by its index modulo 5, so the keys repeat
	 * every five characters; applying it twice gives back the input.
	 */
	private static String decode (String str) {
    char c_array[] = str.toCharArray();
    for (int i=0, len = c_array.length; i < len; c_array[i] = (char) (c_array[i] ^ 
      (
        (i % 5 == 0)?
        54:
        (i % 5 == 1)?
        90:
        (i % 5 == 2)?
        29:
        (i % 5 == 3)?
        36:
        6
      )), i++);
    return new String(c_array);
  }

	/**
	 * Returns the characters as they are, except that a one-character string has its only
	 * character XORed with 6; for every other length, the loop body returns on its first pass.
	 */
	private static char[] toXorChars (String str) {
      char[] c_array = str.toCharArray();
      int length;
      do {
        length = c_array.length;
        if (length != 1) return c_array;
      } while (length == 0);
      c_array[0] = (char) (c_array[0] ^ 6);
		return c_array;
  }

  private static String fromXorChars (char[] a) {
    // XORs the array in place with a second cycle of five keys chosen by index modulo 5, then
    // returns an interned String.
    for (int i=0, len = a.length; i < len; a[i] = (char) (a[i] ^ 
      (
        (i % 5 == 0)?
        28:
        (i % 5 == 1)?
        71:
        (i % 5 == 2)?
        93:
        (i % 5 == 3)?
        47:
        6
      )), i++);
    return (new String (a)).intern();
  }

  /**
   * Each entry is computed once at class initialization through toXorChars and fromXorChars;
   * decode is applied again at every use, indexed by the calls above.
   */
  private static String obfuscatedStrings[] = {
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))};

  static {
    // Starts the shared job as null, so the first constructor to run obtains a job through
    // setPrinterJob.
    printerJob = null;
    // The version, vendor name and vendor URL shown by getVersion and main are produced the same
    // way as the table entries, then passed through decode.
    version = (decode (fromXorChars (toXorChars (""))));
    vendorName = (decode (fromXorChars (toXorChars (""))));
    vendorUrl = (decode (fromXorChars (toXorChars (""))));
  }

} // end of class J2Printer
