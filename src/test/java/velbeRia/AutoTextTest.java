/*
 * Checks the ten numbered auto-text slots: saving them in the auto-text window, which rewrites
 * data/autotext.txt and the main window's popup menu; typing a menu entry as key presses; where
 * the click before typing lands; and the numbered line form AutoTextManager writes and reads back.
 * Each test starts from a file of ten empty slots.
 */
package velbeRia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import automation.AutoTextManager;
import automation.KeyAutomation;

/** Editing and sending the auto-text entries */
class AutoTextTest extends Gui {

	File autoTextFile = new File("data/autotext.txt");

	@BeforeEach
	void emptySlots() throws Exception {
		// Each line holds the slot number, "# " and the slot's text. Rewriting the file before
		// every test keeps one test's entries out of the next.
		Files.writeString(autoTextFile.toPath(), "0# \n1# \n2# \n3# \n4# \n5# \n6# \n7# \n8# \n9# \n");
	}

	@Test
	void savedEntriesGoToTheFileAndTheMenu() throws Exception {
		WindowMain theMain = startMain();
		press(label(theMain.frame, 240, 8));
		JFrame window = window("Auto Text Window");
		List<JTextField> slots = new ArrayList<>();
		// Only direct children of the content pane are collected, in component order, and that
		// order is taken as slot order: the first field is slot 0 and the last is slot 9.
		for (java.awt.Component c : window.getContentPane().getComponents()) {
			if (c instanceof JTextField) {
				slots.add((JTextField) c);
			}
		}
		assertEquals(10, slots.size());
		slots.get(0).setText("Hello there!");
		slots.get(9).setText("bye");
		press(label(window, 100, 446)); // save
		// Saving shows a message that must be answered before the file and the menu are checked.
		answer(null, JOptionPane.OK_OPTION);
		idle();
		List<String> lines = Files.readAllLines(autoTextFile.toPath());
		assertEquals("0# Hello there!", lines.get(0));
		// An empty slot is still written with its number and a trailing space.
		assertEquals("1# ", lines.get(1));
		assertEquals("9# bye", lines.get(9));
		assertEquals("Hello there!", ((JMenuItem) theMain.autoTextPopupMenu.getComponent(0)).getText());

		press(label(window, 380, 446)); // cancel
		idle();
		assertFalse(window.isShowing());
	}

	@Test
	void menuEntryIsTypedIntoTheGame() throws Exception {
		Files.writeString(autoTextFile.toPath(), "0# Hi!\n");
		WindowMain theMain = startMain();
		List<Integer> keys = new ArrayList<>();
		AWTEventListener recorder = e -> {
			if (e.getID() == KeyEvent.KEY_PRESSED) {
				keys.add(((KeyEvent) e).getKeyCode());
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(recorder, AWTEvent.KEY_EVENT_MASK);
		try {
			((JMenuItem) theMain.autoTextPopupMenu.getComponent(0)).doClick();
			for (int i = 0; i < 50 && !keys.contains(KeyEvent.VK_ENTER); i++) {
				Thread.sleep(100);
			}
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(recorder);
		}
		// Only presses are recorded, so "Hi!" gives Shift and H for the capital, then I, then
		// Shift and 1 for the exclamation mark, then Enter.
		assertEquals(List.of(KeyEvent.VK_SHIFT, KeyEvent.VK_H, KeyEvent.VK_I, KeyEvent.VK_SHIFT, KeyEvent.VK_1,
				KeyEvent.VK_ENTER), keys);
	}

	@Test
	void theClickLandsAtTheFootOfThePanelWhereverItSits() throws Exception {
		JFrame frame = new JFrame();
		frame.setUndecorated(true);
		frame.setLayout(null);
		MozillaPanelCustom panel = new MozillaPanelCustom();
		panel.setBounds(0, 200, 600, 420);
		frame.getContentPane().add(panel);
		frame.setBounds(100, 50, 600, 800);
		frame.setVisible(true);
		idle();
		List<Point> clicks = new ArrayList<>();
		AWTEventListener recorder = e -> {
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				MouseEvent m = (MouseEvent) e;
				// Points are converted to panel coordinates, so the check does not depend on where
				// the frame sits on screen.
				clicks.add(SwingUtilities.convertPoint(m.getComponent(), m.getPoint(), panel));
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(recorder, AWTEvent.MOUSE_EVENT_MASK);
		try {
			new KeyAutomation().sendTextToGameWindow(panel, "");
			for (int i = 0; i < 50 && clicks.isEmpty(); i++) {
				Thread.sleep(100);
			}
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(recorder);
		}
		// With the panel 600 by 420, 600 / 3 = 200 and 420 / 1.05 = 400.
		assertEquals(List.of(new Point(200, 400)), clicks); // a third across, at 1/1.05 of the height
	}

	@Test
	void entriesAreSavedAndReadInTheirNumberedForm() throws Exception {
		AutoTextManager theManager = new AutoTextManager();
		theManager.readEntries();
		// Only the "# " after the number separates it from the text, so the text's own # and its
		// double space survive the round trip.
		theManager.setEntry(2, "a#b  c");
		theManager.saveEntries();
		assertEquals("2# a#b  c", Files.readAllLines(autoTextFile.toPath()).get(2));
		AutoTextManager reread = new AutoTextManager();
		reread.readEntries();
		assertArrayEquals(theManager.getEntries(), reread.getEntries());
		assertEquals("", reread.getEntries()[0]);
	}
}
