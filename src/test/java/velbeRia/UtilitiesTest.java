/*
 * Tests the utilities window and the five tools it opens: links, notes, stopwatch, image re-sizer
 * and image gallery. The GUI tests open a tool as a user would, by pressing labels picked by
 * position. They then answer the tool's dialogs and check what reached disk: the links file, the
 * notes file or a resized image. Other tests build a window, timer, filter or file view directly,
 * to reach cases a click cannot set up, such as a timer one second before an hour rolls over, or a
 * disk with no room left.
 */
package velbeRia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

import linkSystem.LinkSystem;

/** The utilities window and the five tools it opens */
class UtilitiesTest extends Gui {

	/**
	 * The links window saves into this file; storedLinks reads it again each time, so checks see
	 * what was written rather than what the window holds.
	 */
	File linksFile = new File("data/linkData.xml");

	/** Opens a tool as a user does: utilities, then the tool's button */
	static JFrame tool(int x, String name) throws Exception {
		WindowMain theMain = startMain();
		press(label(theMain.frame, 640, 8));
		press(label(window("Utilities Window"), x, 80));
		return window(name);
	}

	@Test
	void utilitiesOpenEachTool() throws Exception {
		WindowMain theMain = startMain();
		press(label(theMain.frame, 640, 8));
		JFrame utilities = window("Utilities Window");
		String[] tools = { "Links Window", "Notes Window", "Stopwatch Window", "Re-Sizer Window", "Image Gallery Window" };
		for (int i = 0; i < tools.length; i++) {
			press(label(utilities, 25 + 80 * i, 80));
			assertTrue(window(tools[i]).isShowing());
		}
	}

	LinkSystem storedLinks() {
		LinkSystem theLinks = new LinkSystem();
		theLinks.loadLinks(linksFile);
		return theLinks;
	}

	@Test
	void linksAreAddedLoadedEditedAndDeleted() throws Exception {
		// Starts from an empty links file, so the counts below hold whatever an earlier run left
		// behind.
		Files.writeString(linksFile.toPath(), "<links>\n</links>\n");
		File opened = browserLog();
		JFrame links = tool(25, "Links Window");
		press(label(links, 8, 225)); // add
		// Adding asks for a name, then for a URL, then shows a message naming the link.
		answer("Guide", JOptionPane.OK_OPTION);
		// The ampersand and angle brackets must survive a round trip through the XML file and read
		// back unchanged.
		answer("http://example.com/?a=1&b=<2>", JOptionPane.OK_OPTION);
		assertTrue(answer(null, JOptionPane.OK_OPTION).contains("Link Name: Guide"));
		idle();
		assertEquals("http://example.com/?a=1&b=<2>", storedLinks().getLink("Guide").getUrl());

		press(label(links, 8, 175)); // load
		// Load opens the chosen link, and the address that was opened is read back from the file
		// browserLog returned.
		assertEquals("http://example.com/?a=1&b=<2>", read(opened).trim());
		addAgainKeepsOneEntry(links, "Guide", "http://example.com/second");

		press(label(links, 8, 260)); // edit
		answer("http://example.com/new", JOptionPane.OK_OPTION);
		idle();
		assertEquals("http://example.com/new", storedLinks().getLink("Guide").getUrl());

		// A blank URL, and also a blank name, adds no link, so the count stays at the single Guide
		// entry.
		press(label(links, 8, 225)); // add without a URL: nothing
		answer("Empty", JOptionPane.OK_OPTION);
		answer("", JOptionPane.OK_OPTION);
		press(label(links, 8, 225)); // add without a name: nothing
		answer("", JOptionPane.OK_OPTION);
		idle();
		assertEquals(1, storedLinks().getLinks().size());

		// Delete asks for a yes-or-no confirmation before it removes the link.
		press(label(links, 8, 295)); // delete
		answer(null, JOptionPane.YES_OPTION);
		idle();
		assertTrue(storedLinks().getLinks().isEmpty());
	}

	@Test
	void notesAreSavedAndShownAgain() throws Exception {
		File notes = new File("data/notes.txt");
		// Deleted first, so the window opens with an empty pane.
		notes.delete();
		JFrame window = tool(105, "Notes Window");
		JTextPane pane = find(window, JTextPane.class);
		assertEquals("", pane.getText());
		pane.setText("first line\nsecond & last");
		press(label(window, 10, 420)); // save
		answer(null, JOptionPane.OK_OPTION);
		idle();
		assertEquals("first line\nsecond & last", Files.readString(notes.toPath()));

		WindowNotes again = new WindowNotes(null, null);
		again.loadNotesWindow();
		// The reloaded text ends with a newline that the saved file lacks, so the two expected
		// strings differ by it.
		assertEquals("first line\nsecond & last\n", find(again.myFrame, JTextPane.class).getText());

		// /dev/full can be opened, but every write to it fails with no space left, so saving runs
		// into an error.
		again.saveFile = "/dev/full"; // a full disk: reported, not shown as saved
		captureOut();
		press(label(again.myFrame, 10, 420));
		// Polls standard output up to 50 times at 100 ms, at most five seconds, for the error
		// message before checking.
		for (int i = 0; i < 50 && !out.toString().contains("PROBLEM SAVING NOTES"); i++) {
			Thread.sleep(100);
		}
		assertFalse(out.toString().contains("Notes file saved"));
		assertTrue(out.toString().contains("PROBLEM SAVING NOTES"));
	}

	@Test
	void stopwatchCountsStopsClearsAndStartsAgain() throws Exception {
		JFrame window = tool(185, "Stopwatch Window");
		JLabel time = label(window, 70, 5);
		// The label must be wide enough for its whole text, so the time is never cut short.
		assertTrue(time.getPreferredSize().width <= time.getWidth());
		press(label(window, 10, 80)); // start
		// 1500 ms falls between the first tick at one second and the second tick at two, so the
		// display reads 00:00:01 even with some timing drift.
		Thread.sleep(1500);
		assertEquals("00:00:01", time.getText());
		press(label(window, 154, 80)); // stop
		// After stop, another 1200 ms passes without a tick.
		Thread.sleep(1200);
		assertEquals("00:00:01", time.getText());
		press(label(window, 298, 80)); // clear
		idle();
		assertEquals("00:00:00", time.getText());
		press(label(window, 10, 80)); // start
		Thread.sleep(1500);
		assertEquals("00:00:01", time.getText());
		// A second start must neither reset nor double the count: 1500 + 1300 = 2800 ms after the
		// first start gives 00:00:02.
		press(label(window, 10, 80)); // start while running: counts on once a second
		Thread.sleep(1300);
		assertEquals("00:00:02", time.getText());
	}

	@Test
	void stopwatchRollsSecondsAndMinutesOver() throws Exception {
		StopwatchTimerThread timer = new StopwatchTimerThread();
		JLabel time = new JLabel();
		timer.setTimerDisplay(time);
		// Starting at 9:59:59, one tick carries through every field: 59 s + 1 gives 0 s and one
		// more minute, 59 min + 1 gives 0 min and one more hour, so 9 becomes 10 and the display
		// reads 10:00:00.
		timer.seconds = 59;
		timer.minutes = 59;
		timer.hours = 9;
		timer.start();
		Thread.sleep(1500);
		timer.stop();
		assertEquals("10:00:00", time.getText());
	}

	@Test
	void resizerSavesAScaledCopy() throws Exception {
		File picture = new File("pictures/cat.png").getAbsoluteFile();
		picture.getParentFile().mkdirs();
		// A 40 by 30 picture, so the scaled copy can be told apart from it by size.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", picture);
		JFrame window = tool(265, "Re-Sizer Window");
		press(label(window, 500, 20)); // change
		JFileChooser chooser = choose(picture);
		// The chooser offers only the image filter and no all-files option.
		assertFalse(chooser.isAcceptAllFileFilterUsed());
		assertTrue(chooser.getFileFilter() instanceof ImageFilter);
		idle();
		assertEquals("40 px", label(window, 110, 75).getText());
		assertEquals("30 px", label(window, 360, 75).getText());
		((JTextField) window.getContentPane().getComponentAt(160, 119)).setText("20");
		((JTextField) window.getContentPane().getComponentAt(410, 119)).setText("10");
		// The width field at 160, 119 gets 20 and the height field at 410, 119 gets 10, so saving
		// writes cat_20x10.png beside the original: base name, then width x height, then the
		// extension.
		press(label(window, 150, 150)); // save
		assertTrue(answer(null, JOptionPane.OK_OPTION).endsWith("cat_20x10.png"));
		BufferedImage scaled = ImageIO.read(new File(picture.getParentFile(), "cat_20x10.png"));
		assertEquals(20, scaled.getWidth());
		assertEquals(10, scaled.getHeight());
	}

	@Test
	void resizerAsksForWhatIsMissingAndNamesEachFormat() throws Exception {
		File folder = new File("pictures").getAbsoluteFile();
		folder.mkdirs();
		// The jpeg name and the upper-case GIF name check how the copy's extension is written:
		// b.jpeg gives b_4x2.jpg and c.GIF gives c_4x2.gif.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "b.jpeg"));
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", new File(folder, "c.GIF"));
		WindowResizer theResizer = new WindowResizer(null, null);
		theResizer.loadResizerWindow();
		JFrame window = theResizer.myFrame;
		JTextField width = (JTextField) window.getContentPane().getComponentAt(160, 119);
		JTextField height = (JTextField) window.getContentPane().getComponentAt(410, 119);
		// Save is pressed with no image, then with no width, then with no height, and each time
		// the message names the first thing missing.
		press(label(window, 150, 150));
		assertEquals("Please select an image", answer(null, JOptionPane.OK_OPTION));
		press(label(window, 500, 20));
		choose(new File(folder, "b.jpeg"));
		press(label(window, 150, 150));
		assertEquals("Please enter a new width", answer(null, JOptionPane.OK_OPTION));
		width.setText("4");
		press(label(window, 150, 150));
		assertEquals("Please enter a new height", answer(null, JOptionPane.OK_OPTION));
		height.setText("2");
		// 4.5 is not a whole number, so the window asks for the width again as if none were given.
		width.setText("4.5");
		press(label(window, 150, 150));
		assertEquals("Please enter a new width", answer(null, JOptionPane.OK_OPTION));
		width.setText("4");
		press(label(window, 150, 150));
		assertTrue(answer(null, JOptionPane.OK_OPTION).endsWith("b_4x2.jpg"));
		assertEquals(4, ImageIO.read(new File(folder, "b_4x2.jpg")).getWidth());
		press(label(window, 500, 20));
		choose(new File(folder, "c.GIF"));
		press(label(window, 150, 150));
		assertTrue(answer(null, JOptionPane.OK_OPTION).endsWith("c_4x2.gif"));
		assertEquals(2, ImageIO.read(new File(folder, "c_4x2.gif")).getHeight());
	}

	@Test
	void choosersShowImagesOnly() {
		ImageFilter filter = new ImageFilter();
		// Folders pass the filter, so the user can still move into them.
		assertTrue(filter.accept(new File("pictures")));
		for (String name : new String[] { "a.png", "a.gif", "a.jpg", "a.jpeg" }) {
			assertTrue(filter.accept(new File(name)), name);
		}
		assertFalse(filter.accept(new File("a.txt")));
		ImageFileView view = new ImageFileView();
		assertEquals("JPEG Image", view.getTypeDescription(new File("a.jpeg")));
		assertEquals("GIF Image", view.getTypeDescription(new File("a.gif")));
		assertEquals("PNG Image", view.getTypeDescription(new File("a.png")));
		// Any other file type gets null, which leaves its description to the chooser's default.
		assertNull(view.getTypeDescription(new File("a.txt")));
	}

	@Test
	void galleryShowsTheImagesOfAFolder() throws Exception {
		File screenshots = new File("screenshots").getAbsoluteFile();
		File other = new File("pictures/gallery").getAbsoluteFile();
		for (File folder : new File[] { screenshots, other }) {
			folder.mkdirs();
			// Both folders are emptied first, so each list holds only the files written here.
			for (File f : folder.listFiles()) {
				f.delete();
			}
		}
		ImageIO.write(new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB), "png", new File(screenshots, "one.png"));
		// A text file in the screenshots folder must not be listed, which the count of 1 below
		// checks.
		Files.writeString(new File(screenshots, "notes.txt").toPath(), "text");
		// The upper-case JPG checks that the gallery matches extensions regardless of case.
		ImageIO.write(new BufferedImage(7, 7, BufferedImage.TYPE_INT_RGB), "jpg", new File(other, "two.JPG"));

		JFrame window = tool(345, "Image Gallery Window");
		JList<?> list = find(window, JList.class);
		JLabel viewer = (JLabel) find(window, javax.swing.JViewport.class).getView();
		// The gallery starts on the screenshots folder and shows it by its absolute path.
		assertEquals(screenshots.toString(), find(window, JTextArea.class).getText());
		assertEquals(1, list.getModel().getSize());
		list.setSelectedIndex(0);
		// Selecting an entry loads that file into the viewer, named by its folder, a separator and
		// the file name.
		assertEquals(screenshots + File.separator + "one.png", ((ImageIcon) viewer.getIcon()).getDescription());

		press(label(window, 615, 10)); // change
		choose(other);
		idle();
		assertEquals("two.JPG", list.getModel().getElementAt(0));
		assertEquals(7, viewer.getIcon().getIconWidth());

		// Default goes back to the screenshots folder, whose 5-pixel image replaces the 7-pixel
		// one.
		press(label(window, 743, 10)); // default
		idle();
		assertEquals("one.png", list.getModel().getElementAt(0));
		assertEquals(5, viewer.getIcon().getIconWidth());
	}
}
