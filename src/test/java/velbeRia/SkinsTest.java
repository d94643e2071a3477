/*
 * Tests skin choosing and the preferences window through the running main window, and also tests
 * the skin lookup and the preferences file on their own. Before each test a hook saves the shipped
 * preferences text, creates a second skin folder holding two small images, and puts a plain file
 * beside the skin folders. After each test a hook removes these and writes the preferences text
 * back, so tests that save preferences leave no trace for later ones.
 */
package velbeRia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import lorriVik.LorriVik;
import prefSystem.PrefSystem;

/** Choosing a skin, and the preferences window */
class SkinsTest extends Gui {

	File prefsFile = new File("preferences/prefs.xml");
	File otherSkin = new File("skins/blue-steel");
	File notASkin = new File("skins/readme.txt");
	/**
	 * Text of the preferences file as it stood before the test; restore writes it back, so any
	 * test may save over the file freely.
	 */
	String shippedPrefs;

	@BeforeEach
	void secondSkin() throws Exception {
		shippedPrefs = Files.readString(prefsFile.toPath());
		otherSkin.mkdirs();
		// The tests only compare icon descriptions with these file paths, so a tiny 4 by 4 picture
		// is enough for both bar images.
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(image, "png", new File(otherSkin, "titleBar_background.png"));
		ImageIO.write(image, "png", new File(otherSkin, "footerBar_background.png"));
		// A plain file inside the skins folder, which the skin list and the image lookups must
		// leave out.
		Files.writeString(notASkin.toPath(), "not a skin");
	}

	@AfterEach
	void restore() throws Exception {
		Files.writeString(prefsFile.toPath(), shippedPrefs);
		// The folder is emptied first because File.delete does not remove a folder that still
		// holds files.
		for (File f : otherSkin.listFiles()) {
			f.delete();
		}
		otherSkin.delete();
		notASkin.delete();
	}

	/**
	 * Reads the file into a fresh PrefSystem, so checks see what reached disk rather than what an
	 * open window holds.
	 */
	PrefSystem storedPrefs() {
		PrefSystem thePrefs = new PrefSystem();
		thePrefs.loadPreferences(prefsFile);
		return thePrefs;
	}

	@Test
	void appliedSkinChangesTheBarsAndIsSaved() throws Exception {
		WindowMain theMain = startMain();
		press(label(theMain.frame, 400, 8));
		JFrame window = window("Choose Skin Window");
		JComboBox<?> skins = find(window, JComboBox.class);
		// Two entries, polished-wood and blue-steel: readme.txt sits in the same folder but is not
		// a folder, so it is left out.
		assertEquals(2, skins.getItemCount()); // folders only
		assertEquals("polished-wood", skins.getSelectedItem());
		skins.setSelectedItem("blue-steel");
		press(label(window, 8, 197)); // apply
		idle();
		// Applying swaps both bar icons to the chosen skin's images, saves the skin name to the
		// preferences file and closes the chooser.
		assertEquals("skins/blue-steel/titleBar_background.png",
				((ImageIcon) theMain.titleBarBackgroundLabel.getIcon()).getDescription());
		assertEquals("skins/blue-steel/footerBar_background.png",
				((ImageIcon) theMain.footerBarBackgroundLabel.getIcon()).getDescription());
		assertEquals("blue-steel", storedPrefs().getPreference("skin").getString());
		assertFalse(window.isShowing());

		// The chooser is opened a second time to check that cancel also closes it.
		press(label(theMain.frame, 400, 8));
		window = window("Choose Skin Window");
		press(label(window, 8, 229)); // cancel
		idle();
		assertFalse(window.isShowing());
	}

	@Test
	void onlyFoldersAreSkins() {
		LorriVik theSkins = new LorriVik();
		assertTrue(theSkins.getAllSkinNames().containsAll(java.util.List.of("polished-wood", "blue-steel")));
		assertFalse(theSkins.getAllSkinNames().contains("readme.txt"));
		assertNull(theSkins.getSkinTopImage("readme.txt"));
		assertEquals("skins/blue-steel/footerBar_background.png", theSkins.getSkinBottomImage("blue-steel").getDescription());

		// The folder is renamed rather than deleted, so the finally block can bring every skin
		// back even if the assertion fails.
		File away = new File("skins-away"); // no skins folder: no skins
		assertTrue(new File("skins").renameTo(away));
		try {
			assertTrue(new LorriVik().getAllSkinNames().isEmpty());
		} finally {
			away.renameTo(new File("skins"));
		}
	}

	@Test
	void preferencesAreChangedAndSavedOrLeft() throws Exception {
		WindowMain theMain = startMain();
		// The main frame's label at 560, 8 opens the preferences window, whose text field starts
		// at the shipped screenshots folder.
		press(label(theMain.frame, 560, 8));
		JFrame window = window("Preferences Window");
		assertEquals("screenshots", find(window, javax.swing.JTextField.class).getText());
		// The path is absolute because the saved directory is compared with folder.toString().
		File folder = new File("pictures").getAbsoluteFile();
		folder.mkdirs();
		press(label(window, 500, 80)); // change the screenshot folder
		choose(folder);
		idle();
		find(window, JComboBox.class).setSelectedItem("No");
		press(label(window, 175, 235)); // save
		idle();
		PrefSystem saved = storedPrefs();
		assertEquals(folder.toString(), saved.getPreference("screenshotDirectory").getString());
		// Fields the user did not touch keep their shipped values: videos, and the polished-wood
		// skin.
		assertEquals("videos", saved.getPreference("videoDirectory").getString());
		assertEquals("No", saved.getPreference("checkForUpdates").getString());
		assertEquals("polished-wood", saved.getPreference("skin").getString());
		assertFalse(window.isShowing());

		// Cancel must leave the file exactly as it was, even though Yes was picked in the combo
		// box.
		String before = Files.readString(prefsFile.toPath());
		press(label(theMain.frame, 560, 8));
		window = window("Preferences Window");
		find(window, JComboBox.class).setSelectedItem("Yes");
		press(label(window, 325, 235)); // cancel
		idle();
		assertFalse(window.isShowing());
		assertEquals(before, Files.readString(prefsFile.toPath()));
	}

	@Test
	void preferencesSurviveTheFile() {
		PrefSystem thePrefs = new PrefSystem();
		// The ampersand and angle brackets check that saving escapes them and loading gives them
		// back unchanged.
		thePrefs.setPreference("screenshotDirectory", "a & <b>");
		thePrefs.setPreference("videoDirectory", "first");
		// Setting a key twice keeps only the last value, second.
		thePrefs.setPreference("videoDirectory", "second");
		thePrefs.savePreferences(prefsFile);
		PrefSystem loaded = storedPrefs();
		assertEquals("a & <b>", loaded.getPreference("screenshotDirectory").getString());
		assertEquals("second", loaded.getPreference("videoDirectory").getString());
		// A key that was never set reads back as null, not as an empty value.
		assertNull(loaded.getPreference("skin"));
	}
}
