/*
 * Holds the page setup for printing: margins, header and footer gaps, orientation, scale, and
 * three header and three footer slots, with separate values for the first page and for the rest.
 * Each instance setting that is unset (negative, or null) falls back to the shared static
 * `defaults` instance. Static fields hold printer-derived minimum margins and the paper size,
 * which every instance shares. `pageWidth` and `pageHeight` stay 0 until `setPageSize`,
 * `applyPageFormat` or `readPrinterMargins` runs, so those must come before any geometry call.
 * `createPageFormat`, the body-area getters and `paint` all read the same resolved values; static
 * routines turn a key string into a divisor that `isValid` tests against a fixed constant.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

class PageLayout {
	private static final int POINTS_PER_INCH = 72;
	
	/**
	 * FIRST and REST index every two-slot array below; REST and NONE are both 0. LANDSCAPE,
	 * PORTRAIT and REVERSE_LANDSCAPE equal the `PageFormat` constants, so
	 * `pageFormat.getOrientation()` can be stored and compared without conversion.
	 */
	public static final int FIRST = 1;
	public static final int REST = 0;
	public static final int NONE = 0;
	public static final int LINE = 1;
	public static final int BOX = 2;
	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;
	public static final int REVERSE_LANDSCAPE = 2;
	
	/**
	 * The border setters turn GLOBAL into BOX before storing it. Because -1 is also the "unset"
	 * marker in the border arrays, passing GLOBAL can never clear a border back to the default.
	 */
	public static final int GLOBAL = -1;
	
	/**
	 * Instance margins are stored in points (72 per inch), and the public setters take inches. A
	 * negative value means unset, and the resolve methods then fall back to `defaults`; 0 is a
	 * real setting.
	 */
	private double formatLeftMargin;
	private double formatRightMargin;
	private double formatTopMargin;
	private double formatBottomMargin;
	private double headerGap;
	private double footerGap;
	private int orientation;
	private	double scale;
	/**
	 * Each two-slot array is indexed by FIRST or REST. An element may be a String, a JLabel or a
	 * JTextComponent; the paint and height code ignores any other type, and null means "use the
	 * matching slot of `defaults`".
	 */
	private Object[] headerLeftText;
	private Object[] headerCenterText;
	private Object[] headerRightText;
	private Object[] footerLeftText;
	private Object[] footerCenterText;
	private Object[] footerRightText;
	private int[] headerBorder;
	private int[] footerBorder;
	private Font[] headerFont;
	private Font[] footerFont;
	private long stamp;
	/**
	 * When non-null, the header slots and header font are read through this object instead of the
	 * local arrays. Footers and borders always use the local arrays or `defaults`.
	 */
	private J2Pageable pageable;
	// reused to measure header and footer fonts
	private JLabel metricsLabel;
	
	/**
	 * The fallback instance that every resolve and getPage* method consults; the static block
	 * below fills its fields.
	 */
	static PageLayout defaults;
	
	static Object lock = new Object();
	
	/**
	 * Printer margins in points, in portrait paper coordinates. They serve as the minimum margins
	 * in `createPageFormat` and as the insets in the content geometry.
	 */
	private static double defaultLeftMargin;
	private static double defaultRightMargin;
	private static double defaultTopMargin;
	private static double defaultBottomMargin;
	/**
	 * Paper size in points, always in portrait terms; `getWidthFor` and `getHeightFor` swap them
	 * for the other orientations.
	 */
	private static double pageWidth;
	private static double pageHeight;
	/**
	 * Static, so `setEnabled` on any instance changes the result of `isEnabled` for every
	 * instance; it shifts the origin in `getContentLeft` and `getContentTop`.
	 */
	private static boolean enabled;
	/**
	 * Cached on first use so that every date token on every page formats the same moment until
	 * `resetDate` clears it.
	 */
	static Date currentDate = null;

	/**
	 * Names used by the setters' change events and by the stderr diagnostics in `getBodyHeight`,
	 * plus tokens: entry 27 is the page-number token, 26 is the date delimiter, and 28 is the
	 * default font family. Each entry is passed through `decodeText` before use.
	 */
	private static String[] propertyNames = {
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars(""))
		};
	
	static {
		// Builds `defaults` through the no-argument constructor, which allocates the slot arrays.
		// The arrays must exist before the element assignments below.
		defaults = new PageLayout();
		defaults.formatLeftMargin = defaults.formatRightMargin =
		defaults.formatTopMargin = defaults.formatBottomMargin = 0;
		// Gaps of 9 points are 9 / 72 = 0.125 inch between the header and the body and between the
		// body and the footer.
		defaults.headerGap = defaults.footerGap = 9;
		defaults.scale = 1;
		defaults.orientation = PageFormat.PORTRAIT;
		defaults.headerLeftText[REST] = defaults.headerLeftText[FIRST] = decodeText(unscrambleChars(scrambleChars("")));
		defaults.headerCenterText[REST] = defaults.headerCenterText[FIRST] = decodeText(unscrambleChars(scrambleChars("")));
		defaults.headerRightText[REST] = defaults.headerRightText[FIRST] = decodeText(unscrambleChars(scrambleChars("")));
		defaults.footerLeftText[REST] = defaults.footerLeftText[FIRST] = decodeText(unscrambleChars(scrambleChars("")));
		String str;
		// The footer's center prefix comes from a resource bundle for the default locale, with the
		// first and last characters of the string stripped. Any failure, including a missing
		// bundle or key or a string shorter than two characters (which makes `substring` throw),
		// uses the fallback below instead.
		try {
			Locale locale = Locale.getDefault();
			ResourceBundle bundle = ResourceBundle.getBundle(decodeText(unscrambleChars(scrambleChars(""))), locale);
			String tmpStr = bundle.getString(decodeText(unscrambleChars(scrambleChars(""))));
			str = tmpStr.substring(1, tmpStr.length() - 1);
		}
		catch(Exception e) {
			str = decodeText(unscrambleChars(scrambleChars("")));
		}
		// Appends the page-number token, so `expandPlaceholders` puts the page number after the
		// prefix on every page.
		defaults.footerCenterText[REST] = defaults.footerCenterText[FIRST] =
			str + decodeText(propertyNames[27]);
		defaults.footerRightText[REST] = defaults.footerRightText[FIRST] = decodeText(unscrambleChars(scrambleChars("")));
		defaults.headerBorder[FIRST] = defaults.headerBorder[REST] = PageLayout.BOX;
		defaults.footerBorder[FIRST] = defaults.footerBorder[REST] = PageLayout.BOX;
		// Header and footer default to a plain 10-point font whose family name comes from entry
		// 28.
		defaults.headerFont[REST] = defaults.headerFont[FIRST] =
			new Font(decodeText(propertyNames[28]), Font.PLAIN, 10);
		defaults.footerFont[REST] = defaults.footerFont[FIRST] =
			new Font(decodeText(propertyNames[28]), Font.PLAIN, 10);
		// `enabled` becomes true only when the first property starts with the first name, the
		// second property matches the second name by prefix or the third name exactly, and
		// `J2Printer.branchFlag` is 0. A name that is empty makes its own test false.
		String firstProperty = System.getProperties().getProperty(decodeText(unscrambleChars(scrambleChars(""))), ""); 
		String secondProperty = System.getProperties().getProperty(decodeText(unscrambleChars(scrambleChars(""))), ""); 
		// a hidden platform name matches no platform
		String firstPlatform = decodeText(unscrambleChars(scrambleChars("")));
		String secondPlatform = decodeText(unscrambleChars(scrambleChars("")));
		String thirdPlatform = decodeText(unscrambleChars(scrambleChars("")));
		boolean secondMatches = !secondPlatform.isEmpty() && secondProperty.startsWith(secondPlatform)
		    	|| !thirdPlatform.isEmpty() && secondProperty.equals(thirdPlatform);
		if (!firstPlatform.isEmpty() && firstProperty.startsWith(firstPlatform) && secondMatches) {
			enabled = true;
			if (J2Printer.branchFlag != 0) {
				enabled = false;
			}
		}
		else				{
		    enabled = false;
		}
		// These printer margins are 18 points (0.25 inch) on three sides and 15.12 points (0.21
		// inch) at the bottom; `readPrinterMargins` resets them to the same values.
		defaultLeftMargin =
		defaultRightMargin =
		defaultTopMargin = 18;
		defaultBottomMargin = 15.12;
	}

		
	/**
	 * Marks every setting as unset (-1 or null), so each getter falls back to `defaults` until a
	 * setter runs. When `J2Printer.branchFlag` is nonzero, each construction flips the static
	 * `J2Pageable.toggleFlag`.
	 */
	PageLayout() {
		formatLeftMargin =
		formatRightMargin =
		formatTopMargin =
		formatBottomMargin =
		headerGap =
		footerGap =
		scale = -1;
		orientation = -1;
		headerLeftText = new Object[] { null, null };
		headerCenterText = new Object[] { null, null };
		headerRightText = new Object[] { null, null };
		footerLeftText = new Object[] { null, null };
		footerCenterText = new Object[] { null, null };
		footerRightText = new Object[] { null, null };
		headerBorder = new int[] { -1, -1 };
		footerBorder = new int[] { -1, -1 };
		headerFont = new Font[] { null, null };
		footerFont = new Font[] { null, null };
		metricsLabel = new JLabel();
		if (J2Printer.branchFlag != 0) {
		   J2Pageable.toggleFlag = !J2Pageable.toggleFlag;
		}
	}
	
	/**
	 * Besides linking the pageable, passes the key to `verifyKey`, which may overwrite the static
	 * `checkValue` that every instance shares.
	 */
	PageLayout(J2Pageable pageable, long key) {
		this();
		this.pageable = pageable;
		verifyKey(key);
	}
	
	/**
	 * `loadKeys` maps each entry to its position, 0 to 15, so a key character is worth the index
	 * of the entry it equals. `Hashtable.put` replaces existing entries, so a repeated name keeps
	 * only its last index.
	 */
	static final String[] keyNames = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	static final Hashtable keyIndex = new Hashtable();
	/**
	 * Stays 1 until `loadKeys` runs, and `isValid` needs a value greater than 1.
	 */
	static long divisor;
	static long checkValue;
	static boolean platformFlag;
	
	static {
		divisor = 1;
		// Starts equal to `expectedCode()`, so `isLicensed` depends only on `isValid` unless
		// `setCheckValue` changes this value.
		checkValue = 4394407462734848467L;
		// a hidden platform name matches no platform
		String firstPlatform = decodeText(unscrambleChars(scrambleChars("")));
		String secondPlatform = decodeText(unscrambleChars(scrambleChars("")));
		// True when the property starts with either name; `readPrinterMargins` then keeps the
		// built-in margins and does not query the printer.
		platformFlag = !firstPlatform.isEmpty() && System.getProperties().getProperty(decodeText(unscrambleChars(scrambleChars(""))), "")
				.startsWith(firstPlatform)
		    	|| !secondPlatform.isEmpty() && System.getProperties().getProperty(decodeText(unscrambleChars(scrambleChars(""))), "")
				.startsWith(secondPlatform);
	}

	/**
	 * Offset added in `paint`: the drawn number is page + start - 1.
	 */
	static int startingPageNumber = 1;

	/**
	 * The table must be filled before parsing, because `decodeSegment` looks up every key
	 * character in `keyIndex`. With a nonzero `branchFlag`, no entries are added and `parseKey`
	 * stops before its first group, so the divisor becomes 1.
	 */
	static void loadKeys(String keyFile) {
		int branchFlag = J2Printer.branchFlag;
		int index = 0;
		for (;;) {
			if ((branchFlag == 0) && index < 16) {
				keyIndex.put(keyNames[index], new Integer(index));
			}
			else {
				setDivisor(parseKey(keyFile));
				break;
			}
			index++;
		}
	}

	// reads the key in 12-digit groups; each valid group multiplies the result
	private static long parseKey(String keyText) {
		// Returns 1 for a null key. Otherwise it uppercases the key, turns dashes and commas into
		// spaces, and removes every space, so "ab-cd, ef" becomes "ABCDEF".
		int branchFlag = J2Printer.branchFlag;
		if (keyText == null) {
			return 1;
		}
		keyText = keyText.toUpperCase().replace('-', ' ').replace(',', ' ');
		int i;
		while ((i = keyText.indexOf(" ")) >= 0) {
			keyText = keyText.substring(0, i) + keyText.substring(i+1);
		}
		long divisor = 1;
		i = 0;
		for (;;) {
			// Each full 12-character group splits into a 6-digit check and two 3-digit factors. A
			// trailing group shorter than 12 characters is ignored. A group whose factor product
			// differs from its check leaves the divisor unchanged.
			if ((branchFlag == 0) && keyText.length() >= i + 12) {
				int check = decodeSegment(keyText, i + 0, i + 6);
				int factor1 = decodeSegment(keyText, i + 6, i + 9);
				int factor2 = decodeSegment(keyText, i + 9, i + 12);
				if (factor1 * factor2 == check) {
					// Builds a 3-digit base-16 value from the high and low digits of factor1 and
					// the middle digit of factor2. For example, factor1 0x123 (291) and factor2
					// 0x456 (1110) give 256 + 3*16 + (1110/16)%16 = 256 + 48 + 5 = 309, which is
					// 0x135.
					divisor *= (factor1 / 256 * 256) + ((factor1 % 16) * 16) + (factor2 / 16) % 16;
				}
			}
			else {
				break;
			}
			i += 12;
		}

		return divisor;
	}
	
	/**
	 * Reads the characters from start to end as base-16 digits through `keyIndex`. Indices 1, 2, 3
	 * give (1*16 + 2)*16 + 3 = 291. A character that is not in the table makes the whole segment
	 * 0.
	 */
	private static int decodeSegment(String keyText, int start, int end) {
	    int branchFlag = J2Printer.branchFlag;
		int total = 0;
		int index = start;
		for (;;) {
		    if ((branchFlag == 0) && index < end) {
			Object o = keyIndex.get(keyText.substring(index, index + 1));
			if (o == null) {
				return 0;
			}
			total = (total * 16) + ((Integer)o).intValue();
		    }
		    else {
			break;
		    }
		    index++;
		}
		return total;
	}
	
	/**
	 * True only when at least one accepted group raised the divisor above 1 and the divisor
	 * divides the constant exactly.
	 */
	static boolean isValid() {
		long divisor = getDivisor();		
		return divisor > 1
				&& 4394407462734848467L % divisor == 0;
	}
	
	/**
	 * Any key other than the two values compared here resets `checkValue` to the constant that
	 * `expectedCode()` returns. Those two values leave it unchanged.
	 */
	private static void verifyKey(long key) {
		if (key != 4394407462734848467L) {
			if (key == -2943723732452240L) {
			    return;
			}
			setCheckValue(4394407462734848467L);
		}
	}

	/**
	 * Needs both a valid divisor and an unchanged `checkValue`.
	 */
	static boolean isLicensed() {
		return isValid() && getCheckValue() == expectedCode();
	}
	
	static long expectedCode() {
		return 4394407462734848467L;
	}
	
	/**
	 * With integer division and positive x, each bracketed product is 1 only when x equals `base`
	 * or equals `quotient`, and 0 otherwise. The result is therefore quotient * y times the number
	 * of matches. A y of 0, an x of 0, or a `quotient` of 0 throws ArithmeticException.
	 */
	static long mixValues(long x, long y) {
		long base = 1087;
		long quotient = 4394407462734848467L / y;
		return quotient * ((x / base * (base / x)) + (x / quotient * (quotient / x))) * y;
	}
	
	static long getDivisor() {
		return divisor;
	}

	static void setDivisor(long divisor_) {
		divisor = divisor_;
	}
	
	
	static long getCheckValue() {
		return checkValue;
	}
	
	static void setCheckValue(long newValue) {
		checkValue = newValue;
	}

	/**
	 * Derives each margin from the imageable area: right = width - imageableWidth - left. For
	 * example, width 612, imageable x 72 and imageable width 468 give a right margin of 72.
	 * Storing the paper size is static, so it changes the geometry of every instance.
	 */
	void applyPageFormat(PageFormat pageFormat) {
		formatLeftMargin = pageFormat.getImageableX();
		formatTopMargin = pageFormat.getImageableY();
		formatRightMargin = pageFormat.getWidth()
				- pageFormat.getImageableWidth()
				- formatLeftMargin;
		formatBottomMargin = pageFormat.getHeight()
				- pageFormat.getImageableHeight()
				- formatTopMargin;
		setOrientation(pageFormat.getOrientation());
		Paper paper = pageFormat.getPaper();
		setPageSize(paper.getWidth(), paper.getHeight());
	}

	static synchronized void setPageSize(double w, double h) {
		pageWidth = w;
		pageHeight = h;
	}

	static double getPageWidth() {
		return pageWidth;
	}

	static double getPageHeight() {
		return pageHeight;
	}

	/**
	 * Turns the resolved margins, which are in the rotated view the user sees, into paper
	 * coordinates, and clamps each to at least the printer margin. With unset margins on 612 x 792
	 * paper in portrait, the imageable area is 18, 18, 576 x 758.88.
	 */
	PageFormat createPageFormat() {
		PageFormat pageFormat = new PageFormat();
		Paper paper = new Paper();
		int orientation = resolveOrientation();
		double leftMargin = resolveLeftMargin();
		double rightMargin = resolveRightMargin();
		double topMargin = resolveTopMargin();
		double bottomMargin = resolveBottomMargin();
		double left = leftMargin;
		double right = rightMargin;
		double top = topMargin;
		double bottom = bottomMargin;
		
		// In LANDSCAPE the paper's left edge is the view's top, and its top is the view's right.
		// REVERSE_LANDSCAPE rotates the other way, so the paper's left is the view's bottom.
		if (orientation == LANDSCAPE) {
			left = topMargin;
			right = bottomMargin;
			top = rightMargin;
			bottom = leftMargin;
		} else if (orientation == REVERSE_LANDSCAPE) {
			left = bottomMargin;
			right = topMargin;
			top = leftMargin;
			bottom = rightMargin;
		}
		left = Math.max(defaultLeftMargin, left);
		right = Math.max(defaultRightMargin, right);
		top = Math.max(defaultTopMargin, top);
		bottom = Math.max(defaultBottomMargin, bottom);
		
		// Width and height can go negative if the margins exceed the paper size; `Paper` receives
		// them as computed.
		paper.setImageableArea(left, top,
				getPageWidth() - left - right,
				getPageHeight() - top - bottom);
		paper.setSize(getPageWidth(), getPageHeight());
		pageFormat.setPaper(paper);
		pageFormat.setOrientation(orientation);
		return pageFormat;
	}

	double getContentX() {
		return getContentLeft();
	}
	
	/**
	 * Adds the header height, the gap and 1 point only when the header has content. For example, a
	 * content top of 20, a header of 14 and a gap of 9 give 44.
	 */
	double getBodyTop(int first) {
		double contentTop = getContentTop();
		if (getHeaderHeight(first) > 0) {
		    contentTop = (contentTop + getHeaderHeight(first)) + resolveHeaderGap() + 1;
		}
		return contentTop;
	}
	
	double getContentWidth() {
		return getBodyWidth();
	}
	
	/**
	 * When the header and footer overlap, writes two lines to stderr and returns 0, so callers
	 * never get a negative body height.
	 */
	double getBodyHeight(int first) {
		double height = getBodyBottom(first) - getBodyTop(first);
		if (height < 0) {
			System.err.println(decodeText(propertyNames[14])
					+ getBodyTop(first)
					+ decodeText(propertyNames[16])
					+ getBodyBottom(first));
			System.err.println(decodeText(propertyNames[15]));
			return 0;
		}
		return height;
	}
	
	/**
	 * Mirrors `getBodyTop`: the footer height and gap are removed only when the footer has
	 * content.
	 */
	private double getBodyBottom(int first) {
		double bodyBottom = getContentBottom();
		if (getFooterHeight(first) > 0) {
		    bodyBottom -= getFooterHeight(first);
		    bodyBottom -= resolveFooterGap();
		}
		return bodyBottom;
	}
	
	/**
	 * Uses the larger of the printer inset and the margin, then 1 point less. For example,
	 * portrait on 792-point paper with an unset margin gives 792 - 15.12 - 1 = 775.88.
	 */
	private double getContentBottom() {
		int orientation = resolveOrientation();
		return getHeightFor(orientation)
				- Math.max(getBottomInset(orientation), resolveBottomMargin())
				- 1;
	}

	/**
	 * Usually returns max(inset, margin) + 1. When `isEnabled()` is true, the result is shifted by
	 * the printer margins according to orientation and `branchFlag`. In portrait with `branchFlag`
	 * 0, an 18-point inset and margin 0 give 18 - 18 + 1 = 1.
	 */
	private double getContentLeft() {
		int orientation = resolveOrientation();
		double contentX = Math.max(getLeftInset(orientation),
					resolveLeftMargin());
		if (isEnabled()) {
			if (orientation == PORTRAIT) {
				contentX -= defaultLeftMargin;
				if (J2Printer.branchFlag == 0) {
					return contentX + 1;
				}
			}
			if (orientation == LANDSCAPE) {
				contentX += defaultTopMargin;
				if (J2Printer.branchFlag != 0) {
				    contentX -= defaultTopMargin;
				}
			}
			else {
			    contentX -= defaultTopMargin;
			}
		}
		return contentX + 1;
	}
	
	/**
	 * Same pattern as `getContentLeft` but with a 2-point offset, and the branches add the right
	 * margin instead of subtracting it. In portrait with `branchFlag` 0 and an unset margin, the
	 * result is 18 - 18 + 2 = 2.
	 */
	private double getContentTop() {
		int orientation = resolveOrientation();
		double contentY = Math.max(getTopInset(orientation),
					resolveTopMargin());
		if (isEnabled()) {
			if (orientation == PORTRAIT) {
				contentY -= defaultTopMargin;
				if (J2Printer.branchFlag == 0) {
					return contentY + 2;
				}
			}
			if (orientation == LANDSCAPE) {
				contentY -= defaultLeftMargin;
				if (J2Printer.branchFlag != 0) {
				    contentY += defaultRightMargin;
				}
			}
			else {
			    contentY += defaultRightMargin;
			}
		}		
		return contentY + 2;
	}
	
	/**
	 * For portrait 612-point paper with unset margins, the result is 612 - 18 - 18 - 1 = 575.
	 */
	private double getBodyWidth() {
		int orientation = resolveOrientation();
		return getWidthFor(orientation)
				- Math.max(getLeftInset(orientation), resolveLeftMargin())
				- Math.max(getRightInset(orientation), resolveRightMargin())
				- 1;
	}
	
	/**
	 * The footer is drawn from the bottom of this span, measured from the content top that `paint`
	 * translates to.
	 */
	private double getAvailableHeight() {
		return getContentBottom() - getContentTop();
	}

	int getPageOrientation() {
		return resolveOrientation();
	}

	double getResolvedScale() {
		return resolveScale();
	}

	/**
	 * Resets the printer margins first, so a null job or a set `platformFlag` leaves the built-in
	 * values. Otherwise it asks the printer to validate a full-page portrait format at the current
	 * paper size and keeps the margins and size it returns.
	 */
	static synchronized void readPrinterMargins(PrinterJob printerJob) {
		defaultLeftMargin =
		defaultRightMargin =
		defaultTopMargin = 18;
		defaultBottomMargin = 15.12;
		if (printerJob == null) {
			return;
		}
		if (platformFlag) {
		    return;
		}
		PageFormat pageFormat = new PageFormat();
		Paper paper = new Paper();
		double width = getPageWidth();
		double height = getPageHeight();
		paper.setImageableArea(0, 0, width, height);
		paper.setSize(width, height);
		pageFormat.setPaper(paper);
		pageFormat.setOrientation(PageFormat.PORTRAIT);
		PageFormat validPageFormat = printerJob.validatePage(pageFormat);
		defaultLeftMargin = validPageFormat.getImageableX();
		defaultTopMargin = validPageFormat.getImageableY();
		defaultRightMargin = validPageFormat.getWidth()
				- validPageFormat.getImageableWidth()
				- defaultLeftMargin;
		defaultBottomMargin = validPageFormat.getHeight()
				- validPageFormat.getImageableHeight()
				- defaultTopMargin;
		pageHeight = validPageFormat.getHeight();
		pageWidth = validPageFormat.getWidth();
	}

	static void setStartingPageNumber(int startNumber) {
		PageLayout.startingPageNumber = startNumber;
	}

	static int getStartingPageNumber() {
		return PageLayout.startingPageNumber;
	}

	/**
	 * Moves the origin to the content's top-left, so the header starts at y 0 and the footer ends
	 * at `getAvailableHeight()`. Translating back by the same truncated ints restores the caller's
	 * origin exactly. Page 1 with a starting number of 5 is drawn as 5.
	 */
	void paint(int first, Graphics g, int pageNumber) {
		if (g == null) {
			return;
		}
		g.translate((int) getContentLeft(), (int) getContentTop());
		g.setColor(Color.black);
		pageNumber = pageNumber + getStartingPageNumber() - 1;
		paintHeader(first, g, pageNumber);
		paintFooter(first, g, pageNumber);
		g.translate(-(int) getContentLeft(), -(int) getContentTop());
	}
	
	private void drawText(Graphics g, String text, int x, int y) {
		g.drawString(text, x, y);
	}
	
	private void drawRule(Graphics g, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}
	
	private boolean isText(Object o) {
		return o instanceof String;
		
	}
	
	private boolean isLabel(Object o) {
		return o instanceof JLabel;
	}
	
	private boolean isTextComponent(Object o) {
		return o instanceof JTextComponent;
	}
	
	private String asString(Object o) {
		return (String)o;
	}
	
	private JLabel asLabel(Object o) {
		return (JLabel)o;
	}
	
	private JTextComponent asTextComponent(Object o) {
		return (JTextComponent)o;
	}
	
	
	/**
	 * Draws each slot by type, in left, center, right order, and keeps the tallest height for the
	 * border. Text sits 2 points from the left, centered at (width - textWidth) / 2, or 2 points
	 * from the right. With width 575 and a 100-point string, the center x is 237.
	 */
	private void paintHeader(int first, Graphics g, int pageNumber) {
		int contentW = (int) getBodyWidth();
		Font font = getPageHeaderFont(first);
		FontMetrics fm = g.getFontMetrics(font);
		g.setFont(font);
		int ascent = fm.getAscent();
		int textHeight = ascent + fm.getDescent();
		// The baseline sits one point above the ascent, so the glyph tops reach y 0 at the content
		// top.
		int baseLine = ascent - 1;
		int inset = 2;
		int maxHeight = 0;
		
		if (isText(getPageHeaderLeft(first))) {
			String leftText = expandPlaceholders(asString(getPageHeaderLeft(first)),  pageNumber);
			if (leftText.length() > 0) {
				maxHeight = Math.max(maxHeight, textHeight);
				g.setFont(font);
				g.drawString(leftText, inset, baseLine);
			}
		} 
		if (isLabel(getPageHeaderLeft(first))) {
			JLabel label = asLabel(getPageHeaderLeft(first));
			// A component's own text is swapped for the expanded text only while it prints, then
			// restored, so its tokens remain for the next page.
			String saveText = label.getText();
			label.setText(expandPlaceholders(saveText, pageNumber));
			label.setSize(label.getPreferredSize());
			maxHeight = Math.max(maxHeight, label.getHeight());
			g.translate(inset, inset);
			label.print(g);
			g.translate(-inset, -inset);
			label.setText(saveText);
		}
		if (isTextComponent(getPageHeaderLeft(first))) {
			JTextComponent text = asTextComponent(getPageHeaderLeft(first));
			String saveText = text.getText();
			text.setText(expandPlaceholders(saveText, pageNumber));
			text.setSize(text.getPreferredSize());
			maxHeight = Math.max(maxHeight, text.getHeight());
			g.translate(inset, inset);
			text.print(g);
			g.translate(-inset, -inset);
			text.setText(saveText);
		}
		
		if (isText(getPageHeaderCenter(first))) {
			String centerText = expandPlaceholders(asString(getPageHeaderCenter(first)),  pageNumber);
			if (centerText.length() > 0) {
				maxHeight = Math.max(maxHeight, textHeight);
				g.setFont(font);
				int centerX = (contentW - fm.stringWidth(centerText)) / 2;
				g.drawString(centerText, centerX, baseLine);
			}
		} 
		if (isLabel(getPageHeaderCenter(first))) {
			JLabel label = asLabel(getPageHeaderCenter(first));
			String saveText = label.getText();
			label.setText(expandPlaceholders(saveText, pageNumber));
			Dimension labelSize = label.getPreferredSize();
			label.setSize(labelSize);
			maxHeight = Math.max(maxHeight, labelSize.height);
			int centerX = (contentW - labelSize.width) / 2;
			g.translate(centerX, inset);
			label.print(g);
			g.translate(-centerX, -inset);
			label.setText(saveText);
		}
		if (isTextComponent(getPageHeaderCenter(first))) {
			JTextComponent text = asTextComponent(getPageHeaderCenter(first));
			String saveText = text.getText();
			text.setText(expandPlaceholders(saveText, pageNumber));
			Dimension compSize = text.getPreferredSize();
			text.setSize(compSize);
			maxHeight = Math.max(maxHeight, compSize.height);
			int centerX = (contentW - compSize.width) / 2;
			g.translate(centerX, inset);
			text.print(g);
			g.translate(-centerX, -inset);
			text.setText(saveText);
		}
		
		if (isText(getPageHeaderRight(first))) {
			String rightText = expandPlaceholders(asString(getPageHeaderRight(first)),  pageNumber);
			if (rightText.length() > 0) {
				maxHeight = Math.max(maxHeight, textHeight);
				g.setFont(font);
				int rightX = contentW - fm.stringWidth(rightText) - inset;
				g.drawString(rightText, rightX, baseLine);
			}
		} 
		if (isLabel(getPageHeaderRight(first))) {
			JLabel label = asLabel(getPageHeaderRight(first));
			String saveText = label.getText();
			label.setText(expandPlaceholders(saveText, pageNumber));
			Dimension labelSize = label.getPreferredSize();
			label.setSize(labelSize);
			maxHeight = Math.max(maxHeight, labelSize.height);
			int rightX = contentW - labelSize.width - inset;
			g.translate(rightX, inset);
			label.print(g);
			g.translate(-rightX, -inset);
			label.setText(saveText);
		}
		if (isTextComponent(getPageHeaderRight(first))) {
			JTextComponent text = asTextComponent(getPageHeaderRight(first));
			String saveText = text.getText();
			text.setText(expandPlaceholders(saveText, pageNumber));
			Dimension compSize = text.getPreferredSize();
			text.setSize(compSize);
			maxHeight = Math.max(maxHeight, compSize.height);
			int rightX = contentW - compSize.width - inset;
			g.translate(rightX, inset);
			text.print(g);
			g.translate(-rightX, -inset);
			text.setText(saveText);
		}
		
		g.setColor(Color.black);

		// Nothing is drawn when every slot is empty. LINE rules the bottom edge at the tallest
		// item's height; BOX adds the top and both sides; NONE or any other value draws no lines.
		if (maxHeight > 0) {
			int x1 = 0;
			int x2 = contentW;
			int y1 = 0;
			int y2 = maxHeight;
			int border = getPageHeaderBorder(first);
			if (border == LINE || border == BOX) {
				drawRule(g, x1, y2, x2, y2);
			}
			if (border == BOX) {
				drawRule(g, x1, y1, x2, y1);
				drawRule(g, x1, y2, x1, y1);
				drawRule(g, x2, y2, x2, y1);
			}
		}
	}
	
	/**
	 * Mirrors `paintHeader`, but aligns every item to the bottom of the available height. LINE
	 * here rules the footer's top edge.
	 */
	private void paintFooter(int first, Graphics g, int pageNumber) {
		int contentW = (int) getBodyWidth();
		int availHeight = (int) getAvailableHeight();
		Font font = getPageFooterFont(first);
		FontMetrics fm = g.getFontMetrics(font);
		g.setFont(font);
		int ascent = fm.getAscent();
		int descent = fm.getDescent();
		int height = ascent + descent;
		// With an available height of 755 and a descent of 3, text sits on baseline 751.
		int baseLine = availHeight - descent - 1;
		int inset = 2;
		int maxHeight = 0;

		if (isText(getPageFooterLeft(first))) {
			String leftText = expandPlaceholders(asString(getPageFooterLeft(first)),  pageNumber);
			if (leftText.length() > 0) {
				maxHeight = Math.max(maxHeight, height);
				g.setFont(font);
				g.drawString(leftText, inset, baseLine);
			}
		} 
		if (isLabel(getPageFooterLeft(first))) {
			JLabel label = asLabel(getPageFooterLeft(first));
			String saveText = label.getText();
			label.setText(expandPlaceholders(saveText, pageNumber));
			Dimension labelSize = label.getPreferredSize();
			label.setSize(labelSize);
			maxHeight = Math.max(maxHeight, labelSize.height);
			// Components are placed so that their bottom lands 1 point above the available height.
			int labelY = availHeight - labelSize.height - 1;
			g.translate(inset, labelY);
			label.print(g);
			g.translate(-inset, -labelY);
			label.setText(saveText);
		}
		if (isTextComponent(getPageFooterLeft(first))) {
			JTextComponent text = asTextComponent(getPageFooterLeft(first));
			String saveText = text.getText();
			text.setText(expandPlaceholders(saveText, pageNumber));
			Dimension compSize = text.getPreferredSize();
			text.setSize(compSize);
			maxHeight = Math.max(maxHeight, compSize.height);
			int compY = availHeight - compSize.height - 1;
			g.translate(inset, compY);
			text.print(g);
			g.translate(-inset, -compY);
			text.setText(saveText);
		}
		
		if (isText(getPageFooterCenter(first))) {
			String centerText = expandPlaceholders(asString(getPageFooterCenter(first)),  pageNumber);
			if (centerText.length() > 0) {
				maxHeight = Math.max(maxHeight, height);
				g.setFont(font);
				int centerX = (contentW - fm.stringWidth(centerText)) / 2;
				g.drawString(centerText, centerX, baseLine);
			}
		} 
		if (isLabel(getPageFooterCenter(first))) {
			JLabel label = asLabel(getPageFooterCenter(first));
			String saveText = label.getText();
			label.setText(expandPlaceholders(saveText, pageNumber));
			Dimension labelSize = label.getPreferredSize();
			label.setSize(labelSize);
			maxHeight = Math.max(maxHeight, labelSize.height);
			int labelY = availHeight - labelSize.height - 1;
			int centerX = (contentW - labelSize.width) / 2;
			g.translate(centerX, labelY);
			label.print(g);
			g.translate(-centerX, -labelY);
			label.setText(saveText);
		}
		if (isTextComponent(getPageFooterCenter(first))) {
			JTextComponent text = asTextComponent(getPageFooterCenter(first));
			String saveText = text.getText();
			text.setText(expandPlaceholders(saveText, pageNumber));
			Dimension compSize = text.getPreferredSize();
			text.setSize(compSize);
			maxHeight = Math.max(maxHeight, compSize.height);
			int compY = availHeight - compSize.height - 1;
			int centerX = (contentW - compSize.width) / 2;
			g.translate(centerX, compY);
			text.print(g);
			g.translate(-centerX, -compY);
			text.setText(saveText);
		}
		
		if (isText(getPageFooterRight(first))) {
			String rightText = expandPlaceholders(asString(getPageFooterRight(first)),  pageNumber);
			if (rightText.length() > 0) {
				maxHeight = Math.max(maxHeight, height);
				g.setFont(font);
				int rightX = contentW - fm.stringWidth(rightText) - inset;
				g.drawString(rightText, rightX, baseLine);
			}
		} 
		if (isLabel(getPageFooterRight(first))) {
			JLabel label = asLabel(getPageFooterRight(first));
			String saveText = label.getText();
			label.setText(expandPlaceholders(saveText, pageNumber));
			Dimension labelSize = label.getPreferredSize();
			label.setSize(labelSize);
			maxHeight = Math.max(maxHeight, labelSize.height);
			int labelY = availHeight - labelSize.height - 1;
			int rightX = contentW - labelSize.width - inset;
			g.translate(rightX, labelY);
			label.print(g);
			g.translate(-rightX, -labelY);
			label.setText(saveText);
		}
		if (isTextComponent(getPageFooterRight(first))) {
			JTextComponent text = asTextComponent(getPageFooterRight(first));
			String saveText = text.getText();
			text.setText(expandPlaceholders(saveText, pageNumber));
			Dimension compSize = text.getPreferredSize();
			text.setSize(compSize);
			maxHeight = Math.max(maxHeight, compSize.height);
			int compY = availHeight - compSize.height - 1;
			int rightX = contentW - compSize.width - inset;
			g.translate(rightX, compY);
			text.print(g);
			g.translate(-rightX, -compY);
			text.setText(saveText);
		}
		
		g.setColor(Color.black);

		if (maxHeight > 0) {
			int x1 = 0;
			int x2 = contentW;
			int y1 = availHeight - maxHeight;
			int y2 = availHeight;
			int border = getPageFooterBorder(first);
			if (border == LINE || border == BOX) {
				drawRule(g, x1, y1, x2, y1);
			}
			if (border == BOX) {
				drawRule(g, x1, y2, x2, y2);
				drawRule(g, x1, y2, x1, y1);
				drawRule(g, x2, y2, x2, y1);
			}
		}
	}

	// replaces the page-number token and formats text between date tokens
	private String expandPlaceholders(String input, int pageNumber) {
		if (input == null) {
			return input;
		}
		String output = input;
		int i;
		// Each page token is replaced by the number. Skipping i + 3 characters assumes the token
		// is three characters long. The loop runs only for a non-empty token, since indexOf on an
		// empty string always finds index 0.
		while (propertyNames[27].length() > 0 && (i = output.indexOf(decodeText(propertyNames[27]), 0)) != -1) {
			output = output.substring(0, i) + pageNumber
					+ output.substring(i+3,
							output.length());
		}
		int j = -1;
		// Text between two date delimiters is used as a `SimpleDateFormat` pattern, and the whole
		// span is replaced by the formatted date. An opener without a closer stops the loop; an
		// invalid pattern throws IllegalArgumentException.
		while (propertyNames[26].length() > 0 && (i = output.indexOf(decodeText(propertyNames[26]), 0)) != -1) {
			j = output.indexOf(decodeText(propertyNames[26]), i + 3);
			if (j != -1) {
				DateFormat dateFormat = new SimpleDateFormat(output.substring(i + 3, j));
				// The date is created on first use and reused for every later call until
				// `resetDate`.
				if (currentDate == null) {
					currentDate = new Date();
				}
				String dateStr = dateFormat.format(currentDate);
				String head = (i > 0) ? output.substring(0, i) : "";
				String tail = (j + 3 < output.length())
						? output.substring(j + 3, output.length()) : "";
				output = head + dateStr + tail;
			}
			else {
				break;
			}
		}
		return output;
	}
	
	/**
	 * Repeats the slot tests of `paintHeader` without drawing, so layout needs no Graphics;
	 * `metricsLabel` supplies the font metrics. Components are measured with their stored text,
	 * before any token is expanded.
	 */
	private int getHeaderHeight(int first) {
		FontMetrics fm = metricsLabel.getFontMetrics(getPageHeaderFont(first));
		int textHeight = fm.getAscent() + fm.getDescent();
		int lineHeight = 0;
		if (isText(getPageHeaderLeft(first))) {
			if (asString(getPageHeaderLeft(first)).length() > 0) {
				lineHeight = Math.max(lineHeight, textHeight);
			}
		} 
		if (isLabel(getPageHeaderLeft(first))) {
			lineHeight = Math.max(lineHeight, asLabel(getPageHeaderLeft(first)).getPreferredSize().height);
		}
		if (isTextComponent(getPageHeaderLeft(first))) {
			lineHeight = Math.max(lineHeight, asTextComponent(getPageHeaderLeft(first)).getPreferredSize().height);
		}
		
		if (isText(getPageHeaderCenter(first))) {
			if (asString(getPageHeaderCenter(first)).length() > 0) {
				lineHeight = Math.max(lineHeight, textHeight);
			}
		} 
		if (isLabel(getPageHeaderCenter(first))) {
			lineHeight = Math.max(lineHeight, asLabel(getPageHeaderCenter(first)).getPreferredSize().height);
		}
		if (isTextComponent(getPageHeaderCenter(first))) {
			lineHeight = Math.max(lineHeight, asTextComponent(getPageHeaderCenter(first)).getPreferredSize().height);
		}
		
		if (isText(getPageHeaderRight(first))) {
			if (asString(getPageHeaderRight(first)).length() > 0) {
				lineHeight = Math.max(lineHeight, textHeight);
			}
		} 
		if (isLabel(getPageHeaderRight(first))) {
			lineHeight = Math.max(lineHeight, asLabel(getPageHeaderRight(first)).getPreferredSize().height);
		}
		if (isTextComponent(getPageHeaderRight(first))) {
			lineHeight = Math.max(lineHeight, asTextComponent(getPageHeaderRight(first)).getPreferredSize().height);
		}
		return lineHeight;
	}
	
	/**
	 * Footer counterpart of `getHeaderHeight`; `getBodyBottom` relies on it matching what
	 * `paintFooter` draws.
	 */
	private int getFooterHeight(int first) {
		FontMetrics fm = metricsLabel.getFontMetrics(getPageFooterFont(first));
		int textHeight = fm.getAscent() + fm.getDescent();
		int lineHeight = 0;
		if (isText(getPageFooterLeft(first))) {
			if (asString(getPageFooterLeft(first)).length() > 0) {
				lineHeight = Math.max(lineHeight, textHeight);
			}
		} 
		if (isLabel(getPageFooterLeft(first))) {
			lineHeight = Math.max(lineHeight, asLabel(getPageFooterLeft(first)).getPreferredSize().height);
		}
		if (isTextComponent(getPageFooterLeft(first))) {
			lineHeight = Math.max(lineHeight, asTextComponent(getPageFooterLeft(first)).getPreferredSize().height);
		}
		
		if (isText(getPageFooterCenter(first))) {
			if (asString(getPageFooterCenter(first)).length() > 0) {
				lineHeight = Math.max(lineHeight, textHeight);
			}
		} 
		if (isLabel(getPageFooterCenter(first))) {
			lineHeight = Math.max(lineHeight, asLabel(getPageFooterCenter(first)).getPreferredSize().height);
		}
		if (isTextComponent(getPageFooterCenter(first))) {
			lineHeight = Math.max(lineHeight, asTextComponent(getPageFooterCenter(first)).getPreferredSize().height);
		}
		
		if (isText(getPageFooterRight(first))) {
			if (asString(getPageFooterRight(first)).length() > 0) {
				lineHeight = Math.max(lineHeight, textHeight);
			}
		} 
		if (isLabel(getPageFooterRight(first))) {
			lineHeight = Math.max(lineHeight, asLabel(getPageFooterRight(first)).getPreferredSize().height);
		}
		if (isTextComponent(getPageFooterRight(first))) {
			lineHeight = Math.max(lineHeight, asTextComponent(getPageFooterRight(first)).getPreferredSize().height);
		}
		return lineHeight;
	}

	/**
	 * Clears the cached date, so the next token expansion takes a new time.
	 */
	static void resetDate() {
		currentDate = null;
	}
	
	/**
	 * A negative value means unset and falls back to `defaults`; a value of 0 or more, including
	 * 0, is used as stored.
	 */
	private double resolveLeftMargin() {
		return formatLeftMargin >= 0 ? formatLeftMargin : defaults.formatLeftMargin;
	}
	
	private double resolveRightMargin() {
		return formatRightMargin >= 0 ? formatRightMargin : defaults.formatRightMargin;
	}
	
	private double resolveTopMargin() {
		return formatTopMargin >= 0 ? formatTopMargin : defaults.formatTopMargin;
	}
	
	private double resolveBottomMargin() {
		return formatBottomMargin >= 0 ? formatBottomMargin : defaults.formatBottomMargin;
	}

	private double resolveHeaderGap() {
		return headerGap >= 0 ? headerGap : defaults.headerGap;
	}
	private double resolveFooterGap() {
		return footerGap >= 0 ? footerGap : defaults.footerGap;
	}

	private int resolveOrientation() {
		return orientation >= 0 ? orientation : defaults.orientation;
	}

	private double resolveScale() {
		return scale >= 0 ? scale : defaults.scale;
	}

	/**
	 * With a pageable, the header slots and font come only from it; otherwise the local slot is
	 * used, or the `defaults` slot when the local one is null.
	 */
	private Object getPageHeaderLeft(int first) {
		if (pageable == null) return headerLeftText[first] != null ? headerLeftText[first] : defaults.headerLeftText[first];
		return pageable.resolveHeaderLeft(first);
	}
	
	private Object getPageHeaderCenter(int first) {
		if (pageable == null) return headerCenterText[first] != null ? headerCenterText[first] : defaults.headerCenterText[first];
		return pageable.resolveHeaderCenter(first);
	}
	
	private Object getPageHeaderRight(int first) {
		if (pageable == null) return headerRightText[first] != null ? headerRightText[first] : defaults.headerRightText[first];
		return pageable.resolveHeaderRight(first);
	}
	
	private Font getPageHeaderFont(int first) {
		if (pageable == null) return headerFont[first] != null ? headerFont[first] : defaults.headerFont[first];
		return pageable.resolveHeaderFont(first);
	}

	/**
	 * A border of -1 means unset; any other stored value, including NONE, is used as is.
	 */
	private int getPageHeaderBorder(int first) {
		return headerBorder[first] >= 0 ? headerBorder[first] 
			: defaults.headerBorder[first];
	}
	
	private Object getPageFooterLeft(int first) {
		return footerLeftText[first] != null ? footerLeftText[first] 
			: defaults.footerLeftText[first];
	}
	
	private Object getPageFooterCenter(int first) {
		return footerCenterText[first] != null ? footerCenterText[first] 
			: defaults.footerCenterText[first];
	}
	
	private Object getPageFooterRight(int first) {
		return footerRightText[first] != null ? footerRightText[first] 
			: defaults.footerRightText[first];
	}
	
	private int getPageFooterBorder(int first) {
		return footerBorder[first] >= 0 ? footerBorder[first] 
			: defaults.footerBorder[first];
	}
	
	private Font getPageFooterFont(int first) {
		return footerFont[first] != null ? footerFont[first] 
			: defaults.footerFont[first];
	}

	/**
	 * Maps the portrait printer margins onto the rotated view: in LANDSCAPE the view's left edge
	 * is the paper's bottom. Any orientation other than PORTRAIT or LANDSCAPE is handled as
	 * reverse landscape.
	 */
	private double getLeftInset(int orientation) {
		return orientation == PORTRAIT ? defaultLeftMargin
				: orientation == LANDSCAPE ? defaultBottomMargin
				: defaultTopMargin;
	}
	
	private double getRightInset(int orientation) {
		return orientation == PORTRAIT ? defaultRightMargin
				: orientation == LANDSCAPE ? defaultTopMargin
				: defaultBottomMargin;
	}
	
	private double getTopInset(int orientation) {
		return orientation == PORTRAIT ? defaultTopMargin
				: orientation == LANDSCAPE ? defaultLeftMargin
				: defaultRightMargin;
	}
	
	private double getBottomInset(int orientation) {
		return orientation == PORTRAIT ? defaultBottomMargin
				: orientation == LANDSCAPE ? defaultRightMargin
				: defaultLeftMargin;
	}
	
	/**
	 * Any orientation other than PORTRAIT swaps the paper's width and height.
	 */
	private double getWidthFor(int orientation) {
		return orientation == PORTRAIT ? pageWidth : pageHeight;
	}
	
	private double getHeightFor(int orientation) {
		return orientation == PORTRAIT ? pageHeight : pageWidth;
	}

	/**
	 * Writes the static flag, so the change affects every instance, but only this instance's
	 * listeners are notified.
	 */
	void setEnabled(boolean enabled_) {
		enabled = enabled_;
		firePropertyChanged(decodeText(propertyNames[4]));
	}
	
	synchronized boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Converts inches to points: 0.25 becomes 18. The getter divides by 72 again.
	 */
	void setDefaultBottomMargin(double margin) {
		defaultBottomMargin = margin * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[7]));
	}
	
	synchronized double getDefaultBottomMargin() {
		return defaultBottomMargin / POINTS_PER_INCH;
	}
	

	void setDefaultRightMargin(double margin) {
		defaultRightMargin = margin * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[11]));
	}
	
	synchronized double getDefaultRightMargin() {
		return defaultRightMargin / POINTS_PER_INCH;
	}
	

	void setDefaultTopMargin(double margin) {
		defaultTopMargin = margin * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[8]));
	}
	
	synchronized double getDefaultTopMargin() {
		return defaultTopMargin / POINTS_PER_INCH;
	}
	

	void setDefaultLeftMargin(double margin) {
		defaultLeftMargin = margin * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[25]));
	}
	
	synchronized double getDefaultLeftMargin() {
		return defaultLeftMargin / POINTS_PER_INCH;
	}
	

	/**
	 * Sets both the first-page and the later-page slot, firing one event for each; the getter
	 * reports only the FIRST slot.
	 */
	void setHeaderFont(Font font) {
		setHeaderFontAt(FIRST, font);
		setHeaderFontAt(REST, font);
	}
	
	synchronized Font getHeaderFont() {
		return getHeaderFontAt(FIRST);
	}

	void setHeaderFontAt(int first, Font font) {
		headerFont[first] = font;
		firePropertyChanged(decodeText(propertyNames[20]));
	}

	/**
	 * Returns the raw slot, so an unset font reads as null rather than the default.
	 */
	synchronized Font getHeaderFontAt(int first) {
		return headerFont[first];
	}

	void setFooterFont(Font font) {
		setFooterFontAt(FIRST, font);
		setFooterFontAt(REST, font);
	}
	
	synchronized Font getFooterFont() {
		return getFooterFontAt(FIRST);
	}

	void setFooterFontAt(int first, Font font) {
		footerFont[first] = font;
		firePropertyChanged(decodeText(propertyNames[12]));
	}

	synchronized Font getFooterFontAt(int first) {
		return footerFont[first];
	}
	

	/**
	 * Like every paired setter here, writes both slots; the matching getter returns the stored
	 * FIRST value with no fallback.
	 */
	void setFooterLeft(Object left) {
		setFooterLeftAt(FIRST, left);
		setFooterLeftAt(REST, left);
	}
	
	synchronized Object getFooterLeft() {
		return getFooterLeftAt(FIRST);
	}

	void setFooterLeftAt(int first, Object left) {
		footerLeftText[first] = left;
		firePropertyChanged(decodeText(propertyNames[19]));
	}

	synchronized Object getFooterLeftAt(int first) {
		return footerLeftText[first];
	}

	void setFooterCenter(Object center) {
		setFooterCenterAt(FIRST, center);
		setFooterCenterAt(REST, center);
	}
	
	synchronized Object getFooterCenter() {
		return getFooterCenterAt(FIRST);
	}

	void setFooterCenterAt(int first, Object center) {
		footerCenterText[first] = center;
		firePropertyChanged(decodeText(propertyNames[10]));
	}

	synchronized Object getFooterCenterAt(int first) {
		return footerCenterText[first];
	}

	void setFooterRight(Object right) {
		setFooterRightAt(FIRST, right);
		setFooterRightAt(REST, right);
	}
	
	synchronized Object getFooterRight() {
		return getFooterRightAt(FIRST);
	}

	void setFooterRightAt(int first, Object right) {
		footerRightText[first] = right;
		firePropertyChanged(decodeText(propertyNames[13]));
	}

	synchronized Object getFooterRightAt(int first) {
		return footerRightText[first];
	}

	void setHeaderLeft(Object left) {
		setHeaderLeftAt(FIRST, left);
		setHeaderLeftAt(REST, left);
	}
	
	synchronized Object getHeaderLeft() {
		return getHeaderLeftAt(FIRST);
	}

	void setHeaderLeftAt(int first, Object left) {
		headerLeftText[first] = left;
		firePropertyChanged(decodeText(propertyNames[6]));
	}

	synchronized Object getHeaderLeftAt(int first) {
		return headerLeftText[first];
	}
	
	void setHeaderCenter(Object center) {
		setHeaderCenterAt(FIRST, center);
		setHeaderCenterAt(REST, center);
	}
	
	synchronized Object getHeaderCenter() {
		return getHeaderCenterAt(FIRST);
	}

	void setHeaderCenterAt(int first, Object center) {
		headerCenterText[first] = center;
		firePropertyChanged(decodeText(propertyNames[18]));
	}

	synchronized Object getHeaderCenterAt(int first) {
		return headerCenterText[first];
	}

	void setHeaderRight(Object right) {
		setHeaderRightAt(FIRST, right);
		setHeaderRightAt(REST, right);
	}
	
	synchronized Object getHeaderRight() {
		return getHeaderRightAt(FIRST);
	}

	void setHeaderRightAt(int first, Object right) {
		headerRightText[first] = right;
		firePropertyChanged(decodeText(propertyNames[17]));
	}

	synchronized Object getHeaderRightAt(int first) {
		return headerRightText[first];
	}

	void setHeaderBorder(int border) {
		setHeaderBorderAt(FIRST, border);
		setHeaderBorderAt(REST, border);
	}
	
	synchronized int getHeaderBorder() {
		return getHeaderBorderAt(FIRST);
	}

	/**
	 * Stores GLOBAL as BOX; other values, including out-of-range ones, are kept as given.
	 */
	void setHeaderBorderAt(int first, int border) {
		headerBorder[first] = border == GLOBAL ? BOX : border;
		firePropertyChanged(decodeText(propertyNames[24]));
	}

	synchronized int getHeaderBorderAt(int first) {
		return headerBorder[first];
	}

	void setFooterBorder(int border) {
		setFooterBorderAt(FIRST, border);
		setFooterBorderAt(REST, border);
	}
	
	synchronized int getFooterBorder() {
		return getFooterBorderAt(FIRST);
	}

	void setFooterBorderAt(int first, int border) {
		footerBorder[first] = border == GLOBAL ? BOX : border;
		firePropertyChanged(decodeText(propertyNames[23]));
	}

	synchronized int getFooterBorderAt(int first) {
		return footerBorder[first];
	}
	
	/**
	 * A negative inch value stays negative after conversion, which marks the margin unset. An
	 * unset margin reads back as -1/72 inch.
	 */
	void setLeftMargin(double margin) {
		formatLeftMargin = margin * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[9]));
	}
	
	synchronized double getLeftMargin() {
		return formatLeftMargin / POINTS_PER_INCH;
	}
	

	void setRightMargin(double margin) {
		formatRightMargin = margin * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[3]));
	}
	
	synchronized double getRightMargin() {
		return formatRightMargin / POINTS_PER_INCH;
	}
	

	void setTopMargin(double margin) {
		formatTopMargin = margin * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[2]));
	}
	
	synchronized double getTopMargin() {
		return formatTopMargin / POINTS_PER_INCH;
	}
	

	void setBottomMargin(double margin) {
		formatBottomMargin = margin * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[22]));
	}
	
	synchronized double getBottomMargin() {
		return formatBottomMargin / POINTS_PER_INCH;
	}
	

	void setHeaderGap(double gap) {
		headerGap = gap * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[1]));
	}
		
	synchronized double getHeaderGap() {
		return headerGap / POINTS_PER_INCH;
	}
		
	void setFooterGap(double gap) {
		footerGap = gap * POINTS_PER_INCH;
		firePropertyChanged(decodeText(propertyNames[21]));
	}

	synchronized double getFooterGap() {
		return footerGap / POINTS_PER_INCH;
	}
	
	/**
	 * Scale is stored unconverted; a negative value means unset, and `resolveScale` then uses the
	 * default of 1.
	 */
	void setScale(double scale) {
		this.scale = scale;
		firePropertyChanged(decodeText(propertyNames[5]));
	}
	
	synchronized double getScale() {
		return scale;
	}
	
	/**
	 * Expects a `PageFormat` orientation constant; -1 restores the fallback to portrait.
	 */
	void setOrientation(int orientation) {
		this.orientation = orientation;
		firePropertyChanged(decodeText(propertyNames[0]));
	}

	synchronized int getOrientation() {
		return orientation;
	}	

	/**
	 * Events carry null as both the old and the new value, so listeners are notified on every
	 * setter call even when nothing changed.
	 */
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	void addChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	void removeChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	private void firePropertyChanged(String property) {
		changeSupport.firePropertyChange(property, null, null);
	}

    // XOR with a five-value repeating mask
    private static String decodeText(String text) {
	// XOR is its own inverse, so applying the same mask twice returns the input; the length never
	// changes.
	int i = 0;
	char[] cs = text.toCharArray();
	while (i < cs.length) {
	    int offset = 0;
	    switch (i % 5) {
		case 0: offset = 'A'; break;
		case 1: offset = 'w'; break;
		case 2: offset = 8; break;
		case 3: offset = 'r'; break;
		default: offset = 16; break;
	    }
	    cs[i] = (char)(cs[i] ^ offset);
	    i++;
	}
	return new String(cs);
    }

    // a one-char string gets its char masked; longer and empty ones pass unchanged
    private static char[] scrambleChars(String text) {
	char[] cs = text.toCharArray();
	int length;
	// This loop exits on its first pass, returning the array untouched for any length other than
	// 1.
	do {
	    length = cs.length;
	    if (length != 1) {
		return cs;
	    }
	} while (length == 0);
	cs[0] = (char)(cs[0] ^ 0x4C);
	return cs;
    }

    /**
     * Changes the passed array in place, using its own five-value mask, and returns the interned
     * string, so equal results share one instance.
     */
    private static String unscrambleChars(char[] csin) {
	char[] cs = csin;
	for (int i=0, length=csin.length; i<length; ++i) {
	    int mask = 0;
	    switch (i % 5) {
		case 0: mask = 0x7F; break;
		case 1: mask = 0x55; break;
		case 2: mask = 0x69; break;
		case 3: mask = 0x55; break;
		case 4: mask = 0x4C; break;
	    }
	    cs[i] = (char)(cs[i] ^ mask);
	}
	return new String(cs).intern();
    }
    
}
