package velbeRia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;

/**
 * What the window tests share: pressing the label buttons as a user does, answering the dialogs
 * they open, finding windows, and reading what the program prints. The tests run in a scratch
 * copy of the run-time folders (target/run).
 */
abstract class Gui {

	/** What the program printed since the last call of captureOut */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so closeWindows can restore it after captureOut redirects output.
	 */
	PrintStream realOut = System.out;

	/**
	 * MouseEvent's class is initialized here, before any window shows: initialized first on the
	 * event thread, it waits for the AWT lock that the X toolkit holds while it waits for it.
	 */
	static {
		try {
			// Passing true forces the static initializer to run now, on the test thread.
			Class.forName(MouseEvent.class.getName(), true, Gui.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@AfterEach
	void closeWindows() {
		// Output is restored first, so failures while disposing windows print normally.
		System.setOut(realOut);
		// Disposes every window, including ones left open by a failed assertion.
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	void captureOut() {
		out.reset();
		// Autoflush makes printed text visible in out at once.
		System.setOut(new PrintStream(out, true));
	}

	/** Starts the program as its main does */
	static WindowMain startMain() {
		WindowMain theMain = new WindowMain();
		theMain.loadMainWindow();
		return theMain;
	}

	/** The component whose top left corner is at x, y in the frame's content pane */
	static JLabel label(JFrame frame, int x, int y) {
		for (Component c : frame.getContentPane().getComponents()) {
			// Matches the exact top-left corner, and the first component in order wins. Anything
			// other than a JLabel there fails the cast.
			if (c.getX() == x && c.getY() == y) {
				return (JLabel) c;
			}
		}
		throw new AssertionError("no label at " + x + "," + y + " in " + frame.getName());
	}

	/** Moves the pointer onto a button and releases it there, on the event thread */
	static void press(Component c) {
		// Returns at once. Callers follow it with idle, answer or window to wait for the effect.
		SwingUtilities.invokeLater(() -> {
			for (MouseListener l : c.getMouseListeners()) {
				// Entered is sent before released, as a real pointer would send them.
				l.mouseEntered(new MouseEvent(c, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			}
			for (MouseListener l : c.getMouseListeners()) {
				l.mouseReleased(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
			}
		});
	}

	/** Waits until the event thread has handled what was queued before */
	static void idle() throws Exception {
		// When this returns, every event queued earlier has run. It must not be called on the
		// event thread.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** The showing window with this name, after waiting for it */
	static JFrame window(String name) throws Exception {
		// Matches the component name, not the title.
		return (JFrame) waitFor(w -> name.equals(w.getName()) ? w : null);
	}

	static boolean showing(String name) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && name.equals(w.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Answers the showing option pane: the typed text (or null) and the button value
	 * (JOptionPane.OK_OPTION, YES_OPTION, NO_OPTION or CANCEL_OPTION). Returns its message.
	 */
	static String answer(String input, int button) throws Exception {
		// Takes the first showing option pane, so dialogs must be answered in the order they
		// appear.
		JOptionPane pane = (JOptionPane) waitFor(w -> find(w, JOptionPane.class));
		SwingUtilities.invokeAndWait(() -> {
			if (input != null) {
				pane.setInputValue(input);
			}
			// Setting the value closes the dialog and lets the call that showed it return.
			pane.setValue(button);
		});
		return String.valueOf(pane.getMessage());
	}

	/**
	 * Adds a name again through the add button of the login or links window, with a new value:
	 * the combo box still lists it once
	 */
	static void addAgainKeepsOneEntry(JFrame window, String name, String value) throws Exception {
		// The add button sits at 8,225 in both windows, and it asks for the name, then the value,
		// then a confirmation.
		press(label(window, 8, 225));
		answer(name, JOptionPane.OK_OPTION);
		answer(value, JOptionPane.OK_OPTION);
		answer(null, JOptionPane.OK_OPTION);
		idle();
		Assertions.assertEquals(1, find(window, JComboBox.class).getItemCount());
	}

	/** Picks a file in the showing file chooser; returns the chooser */
	static JFileChooser choose(File f) throws Exception {
		JFileChooser chooser = (JFileChooser) waitFor(w -> find(w, JFileChooser.class));
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(f);
			chooser.approveSelection();
		});
		return chooser;
	}

	/** Installs the system browser of the tests: an xdg-open that notes the addresses it gets */
	static File browserLog() throws Exception {
		// The script goes in the bin folder next to the run folder.
		File bin = new File("../bin").getCanonicalFile();
		bin.mkdirs();
		File log = new File(bin, "opened.txt");
		log.delete();
		File script = new File(bin, "xdg-open");
		// Appends each address it receives as one line, which read waits for.
		Files.writeString(script.toPath(), "#!/bin/sh\necho \"$1\" >> " + log + "\n");
		script.setExecutable(true);
		return log;
	}

	/** The file's text once it holds a whole line, or what it holds after five seconds */
	static String read(File f) throws Exception {
		String text = "";
		// Polls for up to 5 s (50 × 100 ms).
		for (int i = 0; i < 50 && !text.endsWith("\n"); i++) {
			Thread.sleep(100);
			text = f.exists() ? Files.readString(f.toPath()) : "";
		}
		return text;
	}

	interface Finder {
		Object in(Window w);
	}

	static Object waitFor(Finder finder) throws Exception {
		// Polls for up to 10 s (100 × 100 ms).
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// Hidden windows are skipped, so dialogs disposed earlier are not matched again.
				Object found = w.isShowing() ? finder.in(w) : null;
				if (found != null) {
					return found;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("nothing showing to find");
	}

	/**
	 * Depth-first, returning the first match in component order, or null if none.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
