/*
 * Closing any window it is attached to ends the whole program with status 0.
 */
package com.pridarel.j2printerworks;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//Ends the program when the about window of J2Printer.main or PrintPreviewPanel.main is closed.

class WindowExitListener extends WindowAdapter {
	public void windowClosing (WindowEvent e) {
		System.exit (0);
	}
}
