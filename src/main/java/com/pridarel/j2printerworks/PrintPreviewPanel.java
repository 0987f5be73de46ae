/*
 * Provides a small Swing bean that gathers Pageable documents, merges them into one Pageable, and
 * sends that to a printer, a preview dialog, or an HTML-plus-JPEG export. Pages enter through
 * setPageable or addPage. getPrintable then calls buildPageable, which merges the vector and may
 * wrap it in RepeatedPageable, and appends a PageSettings page when PageLayout reports an invalid
 * layout. Paper size, margins, fonts and header/footer items live in static PageLayout state, and
 * the PrinterJob is a static field, so all instances read and write the same settings. Most
 * setters store a value and then announce it through the instance's own PropertyChangeSupport
 * under a name decoded from encodedStrings.
 */
package com.pridarel.j2printerworks;

import com.sun.image.codec.jpeg.JPEGCodec;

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
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * At run time paint draws nothing, because the logo is drawn only while Beans.isDesignTime() is
 * true. The component therefore mainly carries print settings and entry points, and its size is
 * pinned at 32 by 32.
 */
public class PrintPreviewPanel extends JComponent
{

    // <editor-fold defaultstate="collapsed" desc="Fields">
    public static final int PAGE_LANDSCAPE = 1;
    public static final int PAGE_PORTRAIT = 0;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int MODE_NONE = 0;
    public static final int MODE_FIT = 1;
    public static final int MODE_SCALE = 2;
    public static final int STYLE_PLAIN = 0;
    public static final int NO_VALUE = -1;
    public static final int UNIT_ONE = 1;
    public static final int NO_INDEX = -1;
    public static final int STEP_ONE = 1;
    public static final int DEFAULT_DPI = 72;
    public static final int UNSET = -1;

    /**
     * Loaded lazily by paint through openResource. It stays null when the resource cannot be read,
     * so each later paint tries again. Being transient, it is dropped when the panel is
     * serialized, for example by deepCopy.
     */
    private transient Image logoImage;
    /**
     * Ordered list of Pageable objects that buildPageable merges. setPageable and clearPages
     * replace the Vector instead of emptying it, so a reference taken earlier keeps the old
     * contents.
     */
    private Vector pageables = new Vector();
    private Vector pendingPageables = new Vector();
    private String jobName;
    /**
     * Copied into the PrinterJob by printDirect and printAsync. printDirect skips the dialog and
     * the print entirely when this is zero or negative.
     */
    private int copies;
    /**
     * When true, printDirect shows the platform print dialog before printing, and the dialog's
     * answer decides whether job.print() runs.
     */
    private boolean showPrintDialog;
    /**
     * Read through isShowPreview. True makes printWithDialog print on a PrintThread through
     * printAsync instead of blocking in printDirect.
     */
    private boolean separatePrintThread;
    /**
     * Set true by printWithDialog. printDirect clears it when it finishes or fails, but printAsync
     * leaves it set after starting its thread.
     */
    private boolean printing = false;
    /**
     * Holds the result of the last printDialog shown by printDirect. It keeps its previous value
     * when no dialog was shown.
     */
    private boolean printAccepted = true;
    /**
     * Set false by runDialog while the preview dialog is open and back to true after the dialog is
     * disposed.
     */
    private boolean printPreviewClosed = true;
    /**
     * Reset to 0 by printDirect after every attempt, whether the attempt succeeds or fails.
     */
    private int pageBeingPrinted = 0;
    /**
     * Written by setPageCount. A value above 1 makes buildPageable wrap the merged pages in
     * RepeatedPageable, while 0 and 1 leave them as they are. initialize sets it to 1.
     */
    private int pagesPerSheet = 0;
    private double printPreviewScale;
    private Dialog printPreviewPageSetupDialog;
    private int printPreviewPageNumber;
    private boolean printPreviewTwoPageDisplay;
    /**
     * Written by setPrinting and read by isPrinting. Changing it fires no property event.
     */
    private boolean pageSetupButtonShown;
    /**
     * Static, so it is shared by every instance. Each constructor replaces it through
     * setPrinterJob, and cancelPrint cancels whatever job it currently holds.
     */
    private static PrinterJob printerJob;
    /**
     * Used as the target of the busy cursor and as the owner search start in printCurrent. When
     * null, setBusyCursor does nothing.
     */
    private Component parentComponent = null;
    /**
     * Separate from the change support inherited from Component. The overridden add and remove
     * methods and the one-argument firePropertyChange all use this instance.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * Filled in once by the static initializer and shown only by main; productName is also
     * returned by getProductName.
     */
    private static String productName;
    private static String productVersion;
    private static String productAuthor;
    /**
     * Class used by runDialog to find an owner window above a non-Frame parent. It is static and
     * loaded at most once per run, then reused by every instance.
     */
    public static Class cachedClass;
    public static int debugFlag;
    /**
     * Table built at class load, with each entry passed through decodeChars and then
     * encodedString. Call sites later run an entry through decryptString to get property names,
     * messages, file names and HTML fragments, so changing an entry or its index changes the
     * matching call site. It is declared before the static block, so it is ready when that block
     * runs.
     */
    private static String[] encodedStrings = {
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars("")),
            encodedString(decodeChars(""))
            };

    static {
        // Starts with no job; the first constructor call obtains one through setPrinterJob.
        printerJob = null;
        // Each product string is rebuilt with the same three steps that fill encodedStrings, then
        // decrypted once here so main can use it directly.
        productName = decryptString(encodedString(decodeChars("")));
        productVersion = decryptString(encodedString(decodeChars("")));
        productAuthor = decryptString(encodedString(decodeChars("")));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel()">
    public PrintPreviewPanel() {
        // Delegates with an empty title and a null job, so setPrinterJob fetches the platform
        // default PrinterJob and the panel starts with an empty Book.
        this("", (PrinterJob)null);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel(Pageable pages)">
    public PrintPreviewPanel(Pageable pages) {
        // After the main constructor installs an empty Book, setPageable replaces it with the
        // given pages.
        this("", (PrinterJob)null);
        this.setPageable(pages);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel(PrinterJob printerJob)">
    public PrintPreviewPanel(PrinterJob printerJob) {
        // The given job, or the default job when null, becomes the shared static job for all
        // instances.
        this("", printerJob);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel(PrinterJob printerJob, Pageable pages)">
    public PrintPreviewPanel(PrinterJob printerJob, Pageable pages) {
        // Adopts the job's copies and job name first, then replaces the empty Book with pages.
        this("", printerJob);
        this.setPageable(pages);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel(String title)">
    public PrintPreviewPanel(String title) {
        // The title goes to PageLayout.loadKeys through setTitle inside initialize.
        this(title, (PrinterJob)null);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel(String title, Pageable pages)">
    public PrintPreviewPanel(String title, Pageable pages) {
        // Passes the static printerJob field, not a parameter. Before any instance exists that
        // field is null and a default job is fetched; later the shared job is kept, and its copies
        // and name are copied in again.
        this(title, printerJob);
        this.setPageable(pages);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel(String title, PrinterJob printerJob)">
    public PrintPreviewPanel(String title, PrinterJob printerJob) {
        // Installing the job must come first, because getPrinterJob must return a job before
        // defaultPage is read. The paper size and printer margins are then loaded into PageLayout
        // before initialize sets the remaining defaults.
        this.setPrinterJob(printerJob);
        PrinterJob pj = this.getPrinterJob();
        PageFormat pf = pj.defaultPage();
        PageLayout.setPageSize(pf.getWidth(), pf.getHeight());
        PageLayout.readPrinterMargins(pj);
        this.initialize(title, new Book());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel(String title, PrinterJob printerJob, Pageable pages)">
    public PrintPreviewPanel(String title, PrinterJob printerJob, Pageable pages) {
        // Delegates with an empty title and the given job, then installs pages in place of the
        // empty Book.
        this("", printerJob);
        this.setPageable(pages);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PrintPreviewPanel(String title, boolean showDialog)">
    public PrintPreviewPanel(String title, boolean showDialog) {
        // Reuses the shared static job, as the title-and-pages constructor does, and then installs
        // a second fresh empty Book.
        this(title, printerJob);
        this.setPageable(new Book());
    }
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="initialize(String title, Pageable pages)">
    private void initialize(String title, Pageable pages) {
        // Each setter below fires a property event, but no listener can be registered while the
        // constructor is still running. The calls only set state and produce no visible
        // notifications.
        this.setTitle(title);
        this.setPageable(pages);
        // Matches the fixed 32 by 32 size returned by getPreferredSize, getMinimumSize and
        // getMaximumSize.
        this.setSize(32, 32);
        this.logoImage = null;
        // setPageCount sets pagesPerSheet to 1, so buildPageable does not wrap. setPagesPerSheet
        // on the next line instead sets PageLayout's starting page number to 1.
        this.setPageCount(1);
        this.setPagesPerSheet(1);
        this.setScale(0.5);
        this.setDialog(null);
        this.setZoom(1);
        this.setShrinkToFit(false);
        // setPrinting stores pageSetupButtonShown. setUseDialog(true) and setShowPreview(true)
        // mean printWithDialog prints asynchronously by default, while printDirect, when called
        // directly, shows the print dialog.
        this.setPrinting(true);
        this.setUseDialog(true);
        this.setShowPreview(true);
        this.setLocale(null);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setTitle(String title)">
    public void setTitle(String title) {
        // Only forwards the title to PageLayout.loadKeys. Unlike most setters here, it stores no
        // field and fires no event.
        PageLayout.loadKeys(title);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setPrinterJob(PrinterJob printerJob)">
    public void setPrinterJob(PrinterJob printerJob) {
        // A null argument fetches the platform default job and resets copies to 1 and the job name
        // to a fixed decoded default. A non-null job is adopted as is, and its own copies and job
        // name are copied into this panel. Either branch fires copies and job-name events before
        // the job event.
        if (printerJob == null) {
            PrintPreviewPanel.printerJob = PrinterJob.getPrinterJob();
            setCopies(1);
            setJobName(decryptString(encodedStrings[16]));
        } else {
            PrintPreviewPanel.printerJob = printerJob;
            setCopies(printerJob.getCopies());
            setJobName(printerJob.getJobName());
        }

        this.firePropertyChange(decryptString(encodedStrings[15]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPrinterJob()">
    public synchronized PrinterJob getPrinterJob() {
        // Returns the static job shared by all instances, not one owned by this panel.
        return printerJob;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="clearPages()">
    public void clearPages() {
        // After this, buildPageable merges an empty vector and gets a new empty Book, so only the
        // PageSettings page can remain in getPrintable.
        this.pageables = new Vector();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="addPage(Pageable pageable)">
    public void addPage(Pageable pageable) {
        // Pages keep their insertion order, which is the order mergePageables writes them into the
        // combined Book.
        this.pageables.addElement(pageable);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="mergePageables(Vector toAppend)">
    public Pageable mergePageables(Vector toAppend) {
        // An empty vector yields a new empty Book. A single element is returned itself, without
        // copying, so later changes to it show up in printing. Two or more are flattened page by
        // page into a new Book; for example, pageables of 3 and 2 pages give 5 pages, with indices
        // 0 to 2 from the first and 3 to 4 from the second.
        int size = toAppend.size();
        if (size == 0) {
            return new Book();
        }

        if (size == 1) {
            return (Pageable)(toAppend.elementAt(0));
        }

        Book book = new Book();
        for (int i = 0; i < toAppend.size(); i++) {
            Pageable pageable = (Pageable)(toAppend.elementAt(i));
            // A Pageable reporting Pageable.UNKNOWN_NUMBER_OF_PAGES (-1) makes the inner loop run
            // zero times, so it adds nothing to the merged Book.
            int count = pageable.getNumberOfPages();
            for (int j = 0; j < count; j++) {
                book.append(pageable.getPrintable(j), pageable.getPageFormat(j));
            }
        }

        return book;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="appendPageable(Pageable pageable, Pageable toAppend)">
    private Pageable appendPageable(Pageable pageable, Pageable toAppend) {
        // Used by getPrintable to add the PageSettings page after the merged document.
        return this.concatenate(pageable, toAppend);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="concatenate(Pageable pageable, Pageable toAppend)">
    public Pageable concatenate(Pageable pageable, Pageable toAppend) {
        // An empty side returns the other side unchanged, without building a Book. A count of -1
        // is not 0, so it passes these checks and then adds no pages in the loops below.
        if (pageable.getNumberOfPages() == 0) {
            return toAppend;
        }

        if (toAppend.getNumberOfPages() == 0) {
            return pageable;
        }

        // Each page keeps its own Printable and PageFormat, so mixed orientations survive the
        // join. For 4 pages plus 1 page, the result has 5 pages, and the added page sits at index
        // 4.
        Book pages = new Book();
        int count = pageable.getNumberOfPages();
        for (int page = 0; page < count; page++) {
            pages.append(pageable.getPrintable(page), pageable.getPageFormat(page));
        }

        int appendCount = toAppend.getNumberOfPages();
        for (int page = 0; page < appendCount; page++) {
            pages.append(toAppend.getPrintable(page), toAppend.getPageFormat(page));
        }

        return pages;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="pageSetup()">
    public PageFormat pageSetup() {
        // Passing null makes runPageDialog edit PageLayout's shared defaults instead of a single
        // document's format.
        return this.pageSetup((J2Pageable)null);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="pageSetup(J2Pageable pageable)">
    public PageFormat pageSetup(J2Pageable pageable) {
        // The wait cursor covers the parent window while the page dialog is open and is reset
        // after runPageDialog returns.
        this.setBusyCursor(this.getParentComponent(), true);
        PageFormat pf = this.runPageDialog(pageable);
        this.setBusyCursor(this.getParentComponent(), false);
        return pf;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="runPageDialog(J2Pageable pageable)">
    public PageFormat runPageDialog(J2Pageable pageable) {
        // Printer margins are read before the starting format is built, so the dialog opens with
        // the current printer's limits. Without a pageable, the starting format comes from
        // PageLayout.defaults; otherwise it comes from the pageable.
        PageLayout.readPrinterMargins(this.getPrinterJob());
        PageFormat oldPageFormat = (pageable == null) ? PageLayout.defaults.createPageFormat() : pageable.getPageFormat();
        // PrinterJob.pageDialog returns the original format unmodified when the user cancels, so a
        // cancel writes back the same values.
        PageFormat currentPageFormat = this.getPrinterJob().pageDialog(oldPageFormat);

        if (pageable == null) {
            PageLayout.defaults.applyPageFormat(currentPageFormat);
        } else {
            pageable.setPageFormat(currentPageFormat);
        }
        // Margins are read again because the dialog may have changed the printer or paper.
        PageLayout.readPrinterMargins(this.getPrinterJob());
        return currentPageFormat;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="printWith(Pageable pages)">
    public void printWith(Pageable pages) {
        // Replaces all pages with pages before printing, so anything added earlier through addPage
        // is discarded.
        this.setPageable(pages);
        this.printWithDialog();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="printWithDialog()">
    public void printWithDialog() {
        // Sets the busy cursor and working flag, then resets PageLayout's date before any page is
        // produced.
        this.setBusyCursor(this.getParentComponent(), true);
        this.setWorking(true);
        PageLayout.resetDate();

        // printAsync returns as soon as its thread starts, so in that branch the cursor is reset
        // while printing is still under way.
        if (this.isShowPreview()) {
            this.printAsync();
        } else {
            this.printDirect();
        }

        this.setBusyCursor(this.getParentComponent(), false);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="cancelPrint()">
    public void cancelPrint() {
        // Acts on the static shared job, so it cancels whatever any instance last started.
        printerJob.cancel();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="printDirect()">
    public void printDirect() {
        PrinterJob job;
        boolean continuePrinting = true;

        // Moves the component to the bottom-right screen corner for the whole print and then puts
        // it back, on both the success path and the failure path.
        Point savedPosition = this.getLocation();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation(screenSize.width - 1, screenSize.height - 1);

        job = this.getPrinterJob();
        Pageable pageable = this.getPrintable();
        // PrintJobPageable wraps the combined pages together with this panel, and that wrapper is
        // what the job prints and counts.
        PrintJobPageable wrapper = new PrintJobPageable(this, pageable);
        job.setPageable(wrapper);
        job.setJobName(this.getJobName());
        job.setCopies(this.getCopies());

        // Zero or negative copies, or a wrapper page count of 0 or less (including -1 for
        // unknown), skip both the dialog and the print; the cleanup below still runs.
        if ((this.getCopies() > 0) && (wrapper.getNumberOfPages() > 0)) {
            try {
                if (this.isUseDialog()) {

                    // The dialog and the margin read both run while holding PageLayout.lock, so
                    // other code that locks on it cannot change the layout in between.
                    synchronized (PageLayout.lock) {
                        PageLayout.readPrinterMargins(job);
                        continuePrinting = job.printDialog();
                    }
                    // The dialog result is published before printing, and Thread.yield gives
                    // listener or other threads a chance to react.
                    this.setPrintAccepted(continuePrinting);
                    Thread.yield();

                }

                if (continuePrinting) {
                    synchronized (PageLayout.lock) {
                        // Margins are read again just before print, because the user may have
                        // picked another printer in the dialog.
                        PageLayout.readPrinterMargins(job);
                        job.print();
                    }
                }
            } catch (PrinterException e) {
                // On a PrinterException the location, working flag and start page are restored
                // first. The failure is then rethrown as an unchecked RuntimeException with the
                // cause's message between two decoded text pieces.
                this.setLocation(savedPosition);
                this.setWorking(false);
                this.setStartPage(0);
                throw new RuntimeException(decryptString(encodedStrings[46]) + e.getMessage() + decryptString(encodedStrings[47]));
            }
        }

        this.setLocation(savedPosition);
        this.repaint();
        this.setWorking(false);
        this.setStartPage(0);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="printAsync()">
    public void printAsync() {
        // Sets up the job exactly as printDirect does, then hands it to a PrintThread instead of
        // printing on the caller's thread.
        Point savedPosition = this.getLocation();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation(screenSize.width - 1, screenSize.height - 1);

        PrinterJob job = this.getPrinterJob();
        Pageable pageable = this.getPrintable();
        PrintJobPageable wrapper = new PrintJobPageable(this, pageable);
        job.setPageable(wrapper);
        job.setJobName(this.getJobName());
        job.setCopies(this.getCopies());

        try {
            // The print dialog and print happen inside PrintThread, so this method neither reads
            // printAccepted nor clears the working flag.
            new PrintThread(this, job, wrapper).start();
        }
        catch (Exception e) {
            // A failure to create or start the thread is only written to standard error, and the
            // method still restores the location.
            System.err.println(decryptString(encodedStrings[9]) + e);
        }

        this.setLocation(savedPosition);
        this.repaint();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="printTo(Container parent, Pageable pages)">
    public void printTo(Container parent, Pageable pages) {
        // Replaces the pages and then opens the preview dialog owned by parent's window.
        this.setPageable(pages);
        this.printComponent(parent);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="printComponent(Component component)">
    public void printComponent(Component component) {
        // Blocks for as long as runDialog keeps the preview dialog open, with the wait cursor
        // shown on component during that time.
        this.setBusyCursor(component, true);
        this.runDialog(component, this.getPrintable());
        this.setBusyCursor(component, false);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="printCurrent()">
    public void printCurrent() {
        // Uses the parentComponent field as the owner search start.
        this.printComponent(this.getParentComponent());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="printPageable(Pageable pages)">
    public void printPageable(Pageable pages) {
        this.setPageable(pages);
        this.printCurrent();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="runDialog(Component parent, Pageable pages)">
    private void runDialog(Component parent, Pageable pages) {
        // The visible flag is false while the preview is up and is set true again after the
        // dialogs are disposed.
        this.setVisibleFlag(false);

        Frame frame;
        JFrame ownFrame = null;

        // A Frame parent is used directly. Otherwise the nearest ancestor of cachedClass is looked
        // up and cast to Frame, so that class must be a Frame subtype.
        if (parent instanceof Frame) {
            frame = (Frame)parent;
        } else {
            // the owner class is loaded once and cached
            if (cachedClass == null) {
                cachedClass = loadClass(decryptString(encodedStrings[27]));
            }

            frame = (Frame)SwingUtilities.getAncestorOfClass(cachedClass, parent);
        }

        // When no owner window is found, a temporary JFrame owns the dialog and is disposed
        // together with it.
        if (frame == null) {
            frame = ownFrame = new JFrame();
        }

        PrintPreviewDialog dlg = new PrintPreviewDialog(frame, true, this, pages);
        // cleanup and dispose run only after setVisible returns, which ends the preview session.
        dlg.setVisible(true);
        dlg.cleanup();

        dlg.dispose();
        if (ownFrame != null) {
            ownFrame.dispose();
        }

        this.setVisibleFlag(true);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setPrinting(boolean pageSetupButtonShown)">
    public void setPrinting(boolean pageSetupButtonShown) {
        // The name does not match the field: this only records pageSetupButtonShown, and
        // isPrinting returns that same flag.
        this.pageSetupButtonShown = pageSetupButtonShown;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="isPrinting()">
    public boolean isPrinting() {
        return this.pageSetupButtonShown;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="saveSettings(String key, String value)">
    public void saveSettings(String key, String value) {
        // Hands the key and value to PrintPreviewDialog, passing this panel along with them.
        PrintPreviewDialog.setPrintPreviewString(this, key, value);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setBusyCursor(Component component, boolean busy)">
    public static void setBusyCursor(Component component, boolean busy) {
        // Acts only on RootPaneContainer windows such as JFrame and JDialog; other components and
        // null are ignored. The glass pane is shown while busy, so the wait cursor appears over
        // the whole content area.
        if (component != null && component instanceof RootPaneContainer) {
            Component glassPane = ((RootPaneContainer)component).getGlassPane();
            Cursor cursor = null;
            if (busy) {
                cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            } else {
                cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            }

            component.setCursor(cursor);
            glassPane.setCursor(cursor);
            glassPane.setVisible(busy);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setParentComponent(Component component)">
    public void setParentComponent(Component component) {
        this.parentComponent = component;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getParentComponent()">
    public Component getParentComponent() {
        return this.parentComponent;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="renderPage(int nthPage)">
    public BufferedImage renderPage(int nthPage) {
        // Renders one page of getPrintable at scale 1.0, waiting for the image, with pageScale
        // false.
        return this.renderPageScaled(nthPage, 1.0, true, false);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="renderPageScaled(int nthPage, double scale, boolean wait, boolean pageScale)">
    public BufferedImage renderPageScaled(int nthPage, double scale, boolean wait, boolean pageScale) {
        // Uses getPrintable, so the rendered pages include the PageSettings page when PageLayout
        // is invalid.
        return this.renderPageFrom(this.getPrintable(), nthPage, scale, wait, pageScale);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="renderPageFrom(Pageable pages, int nthPage, double scale, boolean wait, boolean pageScale)">
    public BufferedImage renderPageFrom(Pageable pages, int nthPage, double scale, boolean wait, boolean pageScale) {
        // All page image work is done by PrintPreviewDialog.getPageImage; this method only
        // supplies the pages and options.
        return PrintPreviewDialog.getPageImage(this, pages, nthPage, scale, wait, pageScale);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setMode(int count)">
    public void setMode(int count) {
        // Sets a static value in PrintPreviewDialog, so it affects every panel, not just this one.
        PrintPreviewDialog.setNumberOfPageImageBuffers(count);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setFlag(boolean monochrome)">
    public void setFlag(boolean monochrome) {
        // Like setMode, this writes shared static state in PrintPreviewDialog.
        PrintPreviewDialog.setPageImagesMonochrome(monochrome);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="saveAsJpeg(BufferedImage image, String path)">
    public void saveAsJpeg(BufferedImage image, String path) {
        // Writes the image with the com.sun.image.codec.jpeg encoder. An IOException is printed
        // and swallowed, so the caller cannot tell the file is missing; try-with-resources closes
        // the stream in either case.
        try (FileOutputStream stream = new FileOutputStream(path)) {
            JPEGCodec.createJPEGEncoder(stream).encode(image);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="exportPages(String outputDirectory, String fileName, double imageScale)">
    public void exportPages(String outputDirectory, String fileName, double imageScale) {
        // Writes an index file, a second HTML file listing every page, and one HTML file plus one
        // JPEG per page. Each name is built from the base file name and decoded pieces of
        // encodedStrings.
        this.setBusyCursor(this.parentComponent, true);

        try {
            // A null or empty directory becomes an empty prefix, so files are written relative to
            // the working directory.
            if ((outputDirectory == null) || outputDirectory.equals("")) {
                outputDirectory = "";
            }

            // A null or empty name takes a fixed default. Otherwise the required extension is
            // appended unless the lower-cased name already ends with it.
            if ((fileName == null) || fileName.equals("")) {
                fileName = decryptString(encodedStrings[59]);
            } else if (!fileName.toLowerCase().endsWith(decryptString(encodedStrings[72]))) {
                fileName = fileName + decryptString(encodedStrings[72]);
            }

            Pageable pages = this.getPrintable();
            int numberOfPages = pages.getNumberOfPages();

            // With no pages nothing is written at all, and the cursor is reset before the early
            // return.
            if (numberOfPages == 0) {
                this.setBusyCursor(this.parentComponent, false);
                return;
            }

            // the file name minus its five-character extension
            String baseFileName = fileName.substring(0, Math.max(0, fileName.length() - 5));
            // A separator is added only to a non-empty directory that lacks one; for example,
            // "out" becomes "out" followed by File.separator.
            if (outputDirectory.length() > 0 && !outputDirectory.endsWith(File.separator)) {
                outputDirectory = outputDirectory + File.separator;
            }

            String tocFileName = outputDirectory + fileName;

            // FileWriter with false truncates any existing file of the same name.
            BufferedWriter tocWriter = new BufferedWriter(new FileWriter(tocFileName, false));

            this.writeLine(tocWriter,
                decryptString(encodedStrings[57]));

            this.writeLine(tocWriter,
                decryptString(encodedStrings[73]));

            // The index's middle lines name the two companion parts derived from the base name.
            this.writeLine(tocWriter,
                decryptString(encodedStrings[62]) + baseFileName + decryptString(encodedStrings[63]));

            this.writeLine(tocWriter,
                decryptString(encodedStrings[62]) + baseFileName + decryptString(encodedStrings[67]));

            this.writeLine(tocWriter,
                decryptString(encodedStrings[70]));

            tocWriter.flush();
            tocWriter.close();

            // The second HTML file gets two opening lines, four lines for each page, and one
            // closing line.
            BufferedWriter htmlWriter = new BufferedWriter(new FileWriter(outputDirectory + baseFileName + decryptString(encodedStrings[68]), false));

            this.writeLine(htmlWriter,
                decryptString(encodedStrings[74]));

            this.writeLine(htmlWriter,
                decryptString(encodedStrings[64]));

            for (int i = 1; i <= numberOfPages; i++) {

                this.writeLine(htmlWriter,
                    decryptString(encodedStrings[75]));

                // Pages are numbered from 1 here and in every file name below. For 3 pages, i
                // takes the values 1, 2 and 3.
                this.writeLine(htmlWriter,
                    decryptString(encodedStrings[51]) + baseFileName + decryptString(encodedStrings[52]) + i + decryptString(encodedStrings[54]));

                this.writeLine(htmlWriter,
                    decryptString(encodedStrings[60]) + i + decryptString(encodedStrings[58]));

                this.writeLine(htmlWriter,
                    decryptString(encodedStrings[65]));
            }

            this.writeLine(htmlWriter, decryptString(encodedStrings[66]));
            htmlWriter.flush();
            htmlWriter.close();

            for (int i = 1; i <= numberOfPages; i++) {

                // Each page's file name is the base name, a separator piece, the page number and
                // the required extension.
                String pageFilename = outputDirectory + baseFileName + decryptString(encodedStrings[52]) + i + decryptString(encodedStrings[72]);

                BufferedWriter pageWriter = new BufferedWriter(new FileWriter(pageFilename, false));

                this.writeLine(pageWriter,
                    decryptString(encodedStrings[56]) + i);

                this.writeLine(pageWriter,
                    decryptString(encodedStrings[69]));

                // the last page links back to the first
                int nextPage = i + 1;
                // With 3 pages, page 3 links to page 1, and pages 1 and 2 link to 2 and 3.
                if (nextPage > numberOfPages) {
                    nextPage = 1;
                }

                this.writeLine(pageWriter,
                    decryptString(encodedStrings[51]) + baseFileName + decryptString(encodedStrings[52]) + nextPage + decryptString(encodedStrings[61]));

                // This line references the page's image by the same base, separator piece and
                // number that saveAsJpeg uses below, with its own ending piece.
                this.writeLine(pageWriter,
                    decryptString(encodedStrings[53]) + baseFileName + decryptString(encodedStrings[52]) + i + decryptString(encodedStrings[50]));

                this.writeLine(pageWriter,
                    decryptString(encodedStrings[55]));

                pageWriter.flush();
                pageWriter.close();

                // Passes the 1-based i, imageScale, wait true and pageScale true. If an
                // IOException occurs, the remaining pages are skipped.
                BufferedImage pageImage = this.renderPageFrom(pages, i, imageScale, true, true);

                this.saveAsJpeg(pageImage,
                    outputDirectory + baseFileName + decryptString(encodedStrings[52]) + i + decryptString(encodedStrings[71]));
            }

        }
        catch (IOException e) {
            // Any IOException stops the remaining output, and files already written stay on disk.
            e.printStackTrace();
        }

        this.setBusyCursor(this.parentComponent, false);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="writeLine(BufferedWriter out, String contents)">
    private void writeLine(BufferedWriter out, String contents) throws IOException {
        // newLine writes the platform's line separator, so the exported files use the local line
        // ending.
        out.write(contents);
        out.newLine();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="openResource(String resource)">
    private Image openResource(String resource) {
        // Reads the resource's content as an ImageProducer. A missing resource or content of
        // another type lands in the catch and gives null.
        try {
            return this.createImage((ImageProducer)getClass().getResource(resource).getContent());
        }
        catch (Exception e) {
            return null;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="paint(Graphics g)">
    public synchronized void paint(Graphics g) {
        // Synchronized like the getters. It does not call the superclass paint, so nothing else is
        // drawn.
        Graphics2D graphics2D = (Graphics2D)g;
        if (this.logoImage == null) {
            this.logoImage = this.openResource(decryptString(encodedStrings[26]));
        }

        if (this.logoImage != null && Beans.isDesignTime()) {
            graphics2D.drawImage(this.logoImage, 0, 0, this);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPreferredSize()">
    public Dimension getPreferredSize() {
        // Minimum and maximum return this same size, so layout managers keep the component at 32
        // by 32.
        return new Dimension(32, 32);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getMinimumSize()">
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getMaximumSize()">
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="pauseForInput()">
    private static void pauseForInput () {
        // Prints a decoded prompt, then blocks until one byte arrives on standard input. Any
        // exception from the read is ignored.
        System.out.println(decryptString(encodedStrings[8]));

        try {
            System.in.read();
        }
        catch (Exception x) {}
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="deepCopy(Object obj)">
    public static Object deepCopy(Object obj) {
        // Copies by serializing into memory and reading the bytes back, so obj and everything it
        // references must be Serializable. Transient fields come back with their default values.
        try {
            // Write the object out to a byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(obj);
            out.flush();
            byte[] bytes = bos.toByteArray();
            out.close();

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            ObjectInputStream in =
                new ObjectInputStream(new ByteArrayInputStream(bytes));
            // readObject builds a new object graph, so the copy shares no serialized objects with
            // obj.
            Object theClone = in.readObject();
            in.close();
            return theClone;
        }
        catch (Exception x) {
            // Any failure, including a non-serializable member, is rethrown as an unchecked
            // CloneException whose message includes the cause and obj.toString().
            throw (new CloneException(x.toString() + decryptString(encodedStrings[30]) + obj.toString() + decryptString(encodedStrings[29]) + decryptString(encodedStrings[28])));
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setPageFormat(PageFormat format)">
    public void setPageFormat(PageFormat format) {
        // Writes into the shared PageLayout.defaults, so the format also applies to other
        // instances.
        PageLayout.defaults.applyPageFormat(format);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPageFormat()">
    public PageFormat getPageFormat() {
        // Builds a new PageFormat from the shared defaults on each call.
        return PageLayout.defaults.createPageFormat();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="createSizedPanel(int firstOrRest)">
    public JPanel createSizedPanel(int firstOrRest) {
        // Sizes a panel to the printable content width and the body height of the first page or of
        // later pages, cutting fractions off each value; a width of 451.5 becomes 451.
        JPanel pagePanel = new JPanel();
        int width = (int)PageLayout.defaults.getContentWidth();
        int height = (int)PageLayout.defaults.getBodyHeight(firstOrRest);
        Dimension size = new Dimension(width, height);
        pagePanel.setSize(size);
        pagePanel.setPreferredSize(size);
        return pagePanel;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPageWidth()">
    public double getPageWidth() {
        return PageLayout.defaults.getContentWidth();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPageHeight(int firstOrRest)">
    public double getPageHeight(int firstOrRest) {
        return PageLayout.defaults.getBodyHeight(firstOrRest);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setPageable(Pageable pages)">
    public void setPageable(Pageable pages) {
        // Replaces the whole list with a single element, discarding anything added through
        // addPage. A null pages is stored as is.
        this.pageables = new Vector();
        this.pageables.addElement(pages);
        this.firePropertyChange(decryptString(encodedStrings[6]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPrintable()">
    public synchronized Pageable getPrintable() {
        // Called by printing, previewing and export, so all of them see the same page sequence.
        // When PageLayout.isValid() is false, a PageSettings page is appended after the merged
        // pages.
        Pageable master = this.buildPageable();
        if (!(PageLayout.isValid())) {
            master = this.appendPageable(master, new PageSettings());
        }

        return master;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="buildPageable()">
    public synchronized Pageable buildPageable() {
        // The merge comes first and the optional RepeatedPageable wraps its result. The count
        // passed along is the value set by setPageCount.
        Pageable master = this.mergePageables(this.pageables);
        if (this.pagesPerSheet > 1) {
            master = new RepeatedPageable(master, this.pagesPerSheet);
        }

        return master;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setJobName(String jobName)">
    public void setJobName(String jobName) {
        // Unlike most setters, this one fires through an unqualified call, which resolves to the
        // same one-argument method.
        this.jobName = jobName;
        firePropertyChange(decryptString(encodedStrings[0]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getJobName()">
    public synchronized String getJobName() {
        return this.jobName;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setCopies(int copies)">
    public void setCopies(int copies) {
        // Zero or a negative value later makes printDirect skip printing.
        this.copies = copies;
        firePropertyChange(decryptString(encodedStrings[36]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getCopies()">
    public synchronized int getCopies() {
        return this.copies;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setUseDialog(boolean showPrintDialog)">
    public void setUseDialog(boolean showPrintDialog) {
        this.showPrintDialog = showPrintDialog;
        this.firePropertyChange(decryptString(encodedStrings[48]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="isUseDialog()">
    public synchronized boolean isUseDialog() {
        return this.showPrintDialog;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setShowPreview(boolean separatePrintThread)">
    public void setShowPreview(boolean separatePrintThread) {
        this.separatePrintThread = separatePrintThread;
        firePropertyChange(decryptString(encodedStrings[22]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="isShowPreview()">
    public synchronized boolean isShowPreview() {
        return this.separatePrintThread;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setWorking(boolean printing)">
    public void setWorking(boolean printing) {
        // Thread.yield after firing gives waiting threads, such as a print thread or a UI
        // listener, a chance to see the change.
        this.printing = printing;
        this.firePropertyChange(decryptString(encodedStrings[3]));
        Thread.yield();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="isWorking()">
    public synchronized boolean isWorking() {
        return this.printing;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setStartPage(int pageBeingPrinted)">
    public void setStartPage(int pageBeingPrinted) {
        // printDirect sets this back to 0 whenever it finishes.
        this.pageBeingPrinted = pageBeingPrinted;
        this.firePropertyChange(decryptString(encodedStrings[49]));
        Thread.yield();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getStartPage()">
    public synchronized int getStartPage() {
        return this.pageBeingPrinted;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setPrintAccepted(boolean printAccepted)">
    public void setPrintAccepted(boolean printAccepted) {
        this.printAccepted = printAccepted;
        firePropertyChange(decryptString(encodedStrings[85]));
        Thread.yield();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="isPrintAccepted()">
    public synchronized boolean isPrintAccepted() {
        return this.printAccepted;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setVisibleFlag(boolean printPreviewClosed)">
    public void setVisibleFlag(boolean printPreviewClosed) {
        // runDialog sets this false before showing the dialog and true after disposing it.
        this.printPreviewClosed = printPreviewClosed;
        firePropertyChange(decryptString(encodedStrings[25]));
        Thread.yield();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="isVisibleFlag()">
    public synchronized boolean isVisibleFlag() {
        return this.printPreviewClosed;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setScale(double printPreviewScale)">
    public void setScale(double printPreviewScale) {
        // Only stores the value and fires an event; getDefaultWidth below reads
        // PrintPreviewDialog's current scale, not this field.
        this.printPreviewScale = printPreviewScale;
        this.firePropertyChange(decryptString(encodedStrings[18]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getScale()">
    public synchronized double getScale() {
        return this.printPreviewScale;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getDefaultWidth()">
    public synchronized double getDefaultWidth() {
        // Returns PrintPreviewDialog's current preview scale, which is shared static state and may
        // differ from getScale.
        return PrintPreviewDialog.getCurrentPrintPreviewScale();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setZoom(int printPreviewPageNumber)">
    public void setZoom(int printPreviewPageNumber) {
        // Stores printPreviewPageNumber, which initialize sets to 1.
        this.printPreviewPageNumber = printPreviewPageNumber;
        this.firePropertyChange(decryptString(encodedStrings[83]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getZoom()">
    public synchronized int getZoom() {
        return this.printPreviewPageNumber;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getDefaultDpi()">
    public synchronized int getDefaultDpi() {
        // Despite its name, it returns PrintPreviewDialog's current preview page number.
        return PrintPreviewDialog.getCurrentPrintPreviewPageNumber();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setShrinkToFit(boolean printPreviewTwoPageDisplay)">
    public void setShrinkToFit(boolean printPreviewTwoPageDisplay) {
        // Stores the two-page-display flag; isDefaultFlag reads the dialog's live value instead.
        this.printPreviewTwoPageDisplay = printPreviewTwoPageDisplay;
        firePropertyChange(decryptString(encodedStrings[24]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="isShrinkToFit()">
    public synchronized boolean isShrinkToFit() {
        return this.printPreviewTwoPageDisplay;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="isDefaultFlag()">
    public synchronized boolean isDefaultFlag() {
        return PrintPreviewDialog.isCurrentPrintPreviewTwoPageDisplay();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setDialog(Dialog printPreviewPageSetupDialog)">
    public void setDialog(Dialog printPreviewPageSetupDialog) {
        this.printPreviewPageSetupDialog = printPreviewPageSetupDialog;
        this.firePropertyChange(decryptString(encodedStrings[31]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getDialog()">
    public synchronized Dialog getDialog() {
        return this.printPreviewPageSetupDialog;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setPagesPerSheet(int startNumber)">
    public void setPagesPerSheet(int startNumber) {
        // Sets PageLayout's starting page number, not pagesPerSheet; getPrintMode reads it back.
        PageLayout.setStartingPageNumber(startNumber);
        firePropertyChange(decryptString(encodedStrings[17]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPrintMode()">
    public synchronized int getPrintMode() {
        return PageLayout.getStartingPageNumber();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setPageCount(int pagesPerSheet)">
    public void setPageCount(int pagesPerSheet) {
        // Sets pagesPerSheet, which buildPageable compares with 1.
        this.pagesPerSheet = pagesPerSheet;
        this.firePropertyChange(decryptString(encodedStrings[10]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPageCount()">
    public synchronized int getPageCount() {
        return this.pagesPerSheet;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setFonts(Font font)">
    public void setFonts(Font font) {
        // Sets the header font and footer font for both the first page and later pages. Each of
        // the four calls fires its own event before the final one.
        this.setFontAt(PageLayout.FIRST, font);
        this.setFontAt(PageLayout.REST, font);
        this.setTitleFontAt(PageLayout.FIRST, font);
        this.setTitleFontAt(PageLayout.REST, font);
        this.firePropertyChange(decryptString(encodedStrings[19]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getHeaderFont()">
    public synchronized Font getHeaderFont() {
        // Returns the first page's header font.
        return this.getFontAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setFooterFont(Font headerFont)">
    public void setFooterFont(Font headerFont) {
        // Despite its name, it sets the header font for the first page and later pages through
        // setFontAt.
        setFontAt(PageLayout.FIRST, headerFont);
        setFontAt(PageLayout.REST, headerFont);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getFooterFont()">
    public synchronized Font getFooterFont() {
        // Returns the first page's header font, the same value as getHeaderFont.
        return this.getFontAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setFontAt(int index, Font font)">
    public void setFontAt(int index, Font font) {
        // Writes the header font for one index, FIRST or REST, in the shared defaults.
        PageLayout.defaults.setHeaderFontAt(index, font);
        this.firePropertyChange(decryptString(encodedStrings[2]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getFontAt(int index)">
    public synchronized Font getFontAt(int index) {
        return PageLayout.defaults.getHeaderFontAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setTitleFont(Font footerFont)">
    public void setTitleFont(Font footerFont) {
        // Sets the footer font for the first page and later pages through setTitleFontAt.
        setTitleFontAt(PageLayout.FIRST, footerFont);
        setTitleFontAt(PageLayout.REST, footerFont);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getTitleFont()">
    public synchronized Font getTitleFont() {
        return this.getTitleFontAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setTitleFontAt(int index, Font font)">
    public void setTitleFontAt(int index, Font font) {
        // Writes the footer font, not a title font, for one index.
        PageLayout.defaults.setFooterFontAt(index, font);
        firePropertyChange(decryptString(encodedStrings[11]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getTitleFontAt(int index)">
    public synchronized Font getTitleFontAt(int index) {
        return PageLayout.defaults.getFooterFontAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setHeaderObject(Object leftFooter)">
    public void setHeaderObject(Object leftFooter) {
        // Each plain setter in this group writes FIRST and then REST, firing two events, and the
        // matching getter reads FIRST only.
        setHeaderObjectAt(PageLayout.FIRST, leftFooter);
        setHeaderObjectAt(PageLayout.REST, leftFooter);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getHeaderObject()">
    public synchronized Object getHeaderObject() {
        return this.getHeaderObjectAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setHeaderObjectAt(int index, Object leftFooter)">
    public void setHeaderObjectAt(int index, Object leftFooter) {
        // A null value is replaced by a fixed decoded default before it is stored as the left
        // footer. Only null triggers this; clearFootersAt passes "" to store an empty item.
        Object text = leftFooter;
        if (leftFooter == null) {
            text = decryptString(encodedStrings[4]);
        }

        PageLayout.defaults.setFooterLeftAt(index, text);
        firePropertyChange(decryptString(encodedStrings[5]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getHeaderObjectAt(int index)">
    public synchronized Object getHeaderObjectAt(int index) {
        return PageLayout.defaults.getFooterLeftAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setFooterObject(Object centerFooter)">
    public void setFooterObject(Object centerFooter) {
        setFooterObjectAt(PageLayout.FIRST, centerFooter);
        setFooterObjectAt(PageLayout.REST, centerFooter);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getFooterObject()">
    public synchronized Object getFooterObject() {
        return this.getFooterObjectAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setFooterObjectAt(int index, Object centerFooter)">
    public void setFooterObjectAt(int index, Object centerFooter) {
        // A null value becomes a fixed decoded default for the center footer.
        Object text = centerFooter;
        if (centerFooter == null) {
            text = decryptString(encodedStrings[32]);
        }

        PageLayout.defaults.setFooterCenterAt(index, text);
        firePropertyChange(decryptString(encodedStrings[33]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getFooterObjectAt(int index)">
    public synchronized Object getFooterObjectAt(int index) {
        return PageLayout.defaults.getFooterCenterAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setTitleObject(Object rightFooter)">
    public void setTitleObject(Object rightFooter) {
        setTitleObjectAt(PageLayout.FIRST, rightFooter);
        setTitleObjectAt(PageLayout.REST, rightFooter);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getTitleObject()">
    public synchronized Object getTitleObject() {
        return this.getTitleObjectAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setTitleObjectAt(int index, Object rightFooter)">
    public void setTitleObjectAt(int index, Object rightFooter) {
        // A null value becomes a fixed decoded default for the right footer.
        Object text = rightFooter;
        if (rightFooter == null) {
            text = decryptString(encodedStrings[80]);
        }

        PageLayout.defaults.setFooterRightAt(index, text);
        this.firePropertyChange(decryptString(encodedStrings[81]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getTitleObjectAt(int index)">
    public synchronized Object getTitleObjectAt(int index) {
        return PageLayout.defaults.getFooterRightAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setSubtitleObject(Object leftHeader)">
    public void setSubtitleObject(Object leftHeader) {
        setSubtitleObjectAt(PageLayout.FIRST, leftHeader);
        setSubtitleObjectAt(PageLayout.REST, leftHeader);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getSubtitleObject()">
    public synchronized Object getSubtitleObject() {
        return this.getSubtitleObjectAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setSubtitleObjectAt(int index, Object leftHeader)">
    public void setSubtitleObjectAt(int index, Object leftHeader) {
        // The subtitle setters write the left header, and null becomes a fixed decoded default.
        Object text = leftHeader;
        if (leftHeader == null) {
            text = decryptString(encodedStrings[21]);
        }

        PageLayout.defaults.setHeaderLeftAt(index, text);
        firePropertyChange(decryptString(encodedStrings[20]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getSubtitleObjectAt(int index)">
    public synchronized Object getSubtitleObjectAt(int index) {
        return PageLayout.defaults.getHeaderLeftAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setNoteObject(Object centerHeader)">
    public void setNoteObject(Object centerHeader) {
        setNoteObjectAt(PageLayout.FIRST, centerHeader);
        setNoteObjectAt(PageLayout.REST, centerHeader);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getNoteObject()">
    public synchronized Object getNoteObject() {
        return this.getNoteObjectAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setNoteObjectAt(int index, Object centerHeader)">
    public void setNoteObjectAt(int index, Object centerHeader) {
        // The note setters write the center header, and null becomes an empty string instead of a
        // decoded default.
        Object text = centerHeader;
        if (centerHeader == null) {
            text = "";
        }

        PageLayout.defaults.setHeaderCenterAt(index, text);
        firePropertyChange(decryptString(encodedStrings[1]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getNoteObjectAt(int index)">
    public synchronized Object getNoteObjectAt(int index) {
        return PageLayout.defaults.getHeaderCenterAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setCaptionObject(Object rightHeader)">
    public void setCaptionObject(Object rightHeader) {
        setCaptionObjectAt(PageLayout.FIRST, rightHeader);
        setCaptionObjectAt(PageLayout.REST, rightHeader);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getCaptionObject()">
    public synchronized Object getCaptionObject() {
        return this.getCaptionObjectAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setCaptionObjectAt(int index, Object rightHeader)">
    public void setCaptionObjectAt(int index, Object rightHeader) {
        // The caption setters write the right header, and null becomes a fixed decoded default.
        Object text = rightHeader;
        if (rightHeader == null) {
            text = decryptString(encodedStrings[79]);
        }

        PageLayout.defaults.setHeaderRightAt(index, text);
        firePropertyChange(decryptString(encodedStrings[78]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getCaptionObjectAt(int index)">
    public synchronized Object getCaptionObjectAt(int index) {
        return PageLayout.defaults.getHeaderRightAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setMargin(int style)">
    public void setMargin(int style) {
        // Sets the header border style for the first page and later pages.
        setMarginTopAt(PageLayout.FIRST, style);
        setMarginTopAt(PageLayout.REST, style);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getMarginTop()">
    public synchronized int getMarginTop() {
        return this.getMarginTopAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setMarginTopAt(int index, int style)">
    public void setMarginTopAt(int index, int style) {
        // PageLayout.GLOBAL is stored as PageLayout.BOX, so getMarginTopAt never returns GLOBAL
        // after this call.
        PageLayout.defaults.setHeaderBorderAt(index, (style == PageLayout.GLOBAL) ? PageLayout.BOX : style);
        firePropertyChange(decryptString(encodedStrings[84]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getMarginTopAt(int index)">
    public synchronized int getMarginTopAt(int index) {
        return PageLayout.defaults.getHeaderBorderAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setMarginBottom(int style)">
    public void setMarginBottom(int style) {
        setMarginBottomAt(PageLayout.FIRST, style);
        setMarginBottomAt(PageLayout.REST, style);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getMarginBottom()">
    public synchronized int getMarginBottom() {
        return this.getMarginBottomAt(PageLayout.FIRST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setMarginBottomAt(int index, int style)">
    public void setMarginBottomAt(int index, int style) {
        // Same mapping for the footer border: GLOBAL becomes BOX before it is stored.
        PageLayout.defaults.setFooterBorderAt(index, style == PageLayout.GLOBAL ? PageLayout.BOX : style);
        firePropertyChange(decryptString(encodedStrings[14]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getMarginBottomAt(int index)">
    public synchronized int getMarginBottomAt(int index) {
        return PageLayout.defaults.getFooterBorderAt(index);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="clearHeaders()">
    public void clearHeaders() {
        // Clears the three header items on the first page and later pages, firing six events in
        // all.
        clearHeadersAt(PageLayout.FIRST);
        clearHeadersAt(PageLayout.REST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="clearHeadersAt(int index)">
    public void clearHeadersAt(int index) {
        // Passing "" instead of null skips the null defaults, so all three header items end up
        // empty.
        this.setSubtitleObjectAt(index, "");
        this.setNoteObjectAt(index, "");
        this.setCaptionObjectAt(index, "");
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="clearFooters()">
    public void clearFooters() {
        clearFootersAt(PageLayout.FIRST);
        clearFootersAt(PageLayout.REST);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="clearFootersAt(int index)">
    public void clearFootersAt(int index) {
        // Sets the three footer items to "", which bypasses their null defaults.
        this.setHeaderObjectAt(index, "");
        this.setFooterObjectAt(index, "");
        this.setTitleObjectAt(index, "");
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setLeftMargin(double leftMargin)">
    public void setLeftMargin(double leftMargin) {
        // All four margins and both gaps are stored in the shared PageLayout.defaults, which
        // getPrintable and previews read.
        PageLayout.defaults.setLeftMargin(leftMargin);
        this.firePropertyChange(decryptString(encodedStrings[23]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getLeftMargin()">
    public synchronized double getLeftMargin() {
        return PageLayout.defaults.getLeftMargin();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setRightMargin(double rightMargin)">
    public void setRightMargin(double rightMargin) {
        PageLayout.defaults.setRightMargin(rightMargin);
        firePropertyChange(decryptString(encodedStrings[34]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getRightMargin()">
    public synchronized double getRightMargin() {
        return PageLayout.defaults.getRightMargin();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setTopMargin(double topMargin)">
    public void setTopMargin(double topMargin) {
        PageLayout.defaults.setTopMargin(topMargin);
        this.firePropertyChange(decryptString(encodedStrings[12]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getTopMargin()">
    public synchronized double getTopMargin() {
        return PageLayout.defaults.getTopMargin();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setBottomMargin(double bottomMargin)">
    public void setBottomMargin(double bottomMargin) {
        PageLayout.defaults.setBottomMargin(bottomMargin);
        firePropertyChange(decryptString(encodedStrings[35]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getBottomMargin()">
    public synchronized double getBottomMargin() {
        return PageLayout.defaults.getBottomMargin();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setHeaderMargin(double gap)">
    public void setHeaderMargin(double gap) {
        PageLayout.defaults.setHeaderGap(gap);
        firePropertyChange(decryptString(encodedStrings[13]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getHeaderMargin()">
    public synchronized double getHeaderMargin() {
        return PageLayout.defaults.getHeaderGap();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setFooterMargin(double gap)">
    public void setFooterMargin(double gap) {
        PageLayout.defaults.setFooterGap(gap);
        firePropertyChange(decryptString(encodedStrings[82]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getFooterMargin()">
    public synchronized double getFooterMargin() {
        return PageLayout.defaults.getFooterGap();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setGutter(double scale)">
    public void setGutter(double scale) {
        // Stores the scale in PageLayout.defaults and fires its event.
        PageLayout.defaults.setScale(scale);
        firePropertyChange(decryptString(encodedStrings[77]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getGutter()">
    public synchronized double getGutter() {
        return PageLayout.defaults.getScale();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setPageIndex(int orientation)">
    public void setPageIndex(int orientation) {
        // Passes the value straight to PageLayout.defaults.setOrientation.
        PageLayout.defaults.setOrientation(orientation);
        firePropertyChange(decryptString(encodedStrings[7]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPageIndex()">
    public synchronized int getPageIndex() {
        return PageLayout.defaults.getOrientation();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setSize2(double width, double height)">
    public synchronized void setSize2(double width, double height) {
        // Changes the shared paper size that the constructor first copied from the job's default
        // page.
        PageLayout.setPageSize(width, height);
        firePropertyChange(decryptString(encodedStrings[76]));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPaperWidth()">
    public double getPaperWidth() {
        return PageLayout.getPageWidth();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getPaperHeight()">
    public double getPaperHeight() {
        return PageLayout.getPageHeight();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="addPropertyChangeListener(PropertyChangeListener listener)">
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners added here go to changeSupport and receive the events fired by the
        // one-argument firePropertyChange. The named-property overload is not overridden, so
        // listeners added through it go to Component's own support and miss these events.
        changeSupport.addPropertyChangeListener(listener);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="removePropertyChangeListener(PropertyChangeListener listener)">
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="firePropertyChange(String propertyName)">
    public void firePropertyChange(String propertyName) {
        // Both old and new values are null, and PropertyChangeSupport fires unless the values are
        // equal and non-null, so every call produces an event.
        changeSupport.firePropertyChange(propertyName, null, null);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getProductName()">
    public static String getProductName() {
        return productName;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="main(String[] args)">
    public static void main (String[] args) {
        // Shows an about window: a label built from decoded text pieces and the product strings,
        // laid out in a fixed 225 by 210 frame.
        JFrame frame = new JFrame(decryptString(encodedStrings[43]));
        JLabel aboutPanel = new JLabel();
        aboutPanel.setFont(new Font (decryptString(encodedStrings[42]), Font.PLAIN, 11));
        aboutPanel.setForeground(Color.black);

        StringBuffer buffer = new StringBuffer();
        buffer.append(decryptString(encodedStrings[45]));
        buffer.append(productName);
        buffer.append(decryptString(encodedStrings[39]));
        buffer.append(decryptString(encodedStrings[41]));
        buffer.append(productVersion);
        buffer.append(decryptString(encodedStrings[44]));

        buffer.append(productAuthor);
        buffer.append(decryptString(encodedStrings[40]));
        buffer.append(productAuthor);
        buffer.append(decryptString(encodedStrings[37]));
        buffer.append(decryptString(encodedStrings[38]));

        aboutPanel.setText(buffer.toString());
        aboutPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        frame.getContentPane().add(aboutPanel);
        frame.pack();
        frame.setSize(225, 210);
        Dimension frameSize = frame.getSize();
        Dimension screenSize = frame.getToolkit().getScreenSize();
        // Centers the frame; on a 1920 by 1080 screen it lands at (847, 435), since (1920-225)/2
        // truncates 847.5 to 847.
        frame.setLocation((screenSize.width  - frameSize.width )/2, (screenSize.height - frameSize.height)/2);

        frame.getContentPane().setBackground(Color.white);
        frame.setResizable(false);
        frame.setVisible(true);
        // The window listener is attached after the frame is already shown.
        frame.addWindowListener(new WindowExitListener());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="loadClass(String className)">
    public static Class loadClass(String className) {
        try {
            // A missing class gives null, while errors such as LinkageError from Class.forName are
            // not caught here.
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnf) {
            return null;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="decryptString(String str)">
    // XORs each character with a key chosen by its position modulo 5
    private static String decryptString(String str) {
        // Works on the copy made by toCharArray, keeps length and order, and applying it twice
        // returns the input. A character at index 7 uses the key for remainder 2, since 7 % 5 = 2.
        char[] b = str.toCharArray();
        int e;
        int i;

        i = 0;
        e = b.length;

        while (e > i) {
            b[i] = (char)(b[i] ^ (char)(i % 5 == 0 ? 54 : i % 5 == 1 ? 90 : i % 5 == 2 ? 29 : i % 5 == 3 ? 36 : 6));

            i++;
        }

        return new String(b);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="decodeChars(String str)">
    // only a single-character input is altered
    private static char[] decodeChars(String str) {
        // The loop body runs once: any length other than 1 returns the array unchanged. For length
        // 1 the while condition is false, so the single character is flipped and the same array is
        // returned.
        char[] chars = str.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 63;
        return chars;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="encodedString(char[] i_Cs)">
    // XORs each character with a key chosen by its position modulo 5 and interns the result
    private static String encodedString (char[] i_Cs) {
        // Flips the passed array in place and reuses it, so callers must hand over an array they
        // no longer need, such as the one from decodeChars.
        char[] source = i_Cs;
        int i = 0;
        int range = source.length;
        while (range > i) {
            source[i] ^= (char)(i % 5 == 0 ? 30 : i % 5 == 1 ? 127 : i % 5 == 2 ? 96 : i % 5 == 3 ? 115 : 63);
            i++;
        }
        // Interning makes equal results share one String object.
        return (new String(source)).intern();
    }
    // </editor-fold>
}
