/*
 * Checks screen pictures and recordings: the main window's camera and record buttons, the older
 * VideoCapture and ButtonGrabScreenAction calls, and ScreenCapture's file name check. Before each
 * test the screenshots folder is deleted and the .mov files in videos are removed, so each test
 * can expect exactly one matching file. A movie's frame count is read from its QuickTime sample
 * size table.
 */
package velbeRia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import screenCapture.ScreenCapture;
import videoCapture.VideoCapture;
import videoCapture.VideoCapture2;

/** Pictures and videos of the screen */
class CaptureTest extends Gui {

	File screenshots = new File("screenshots");
	File videos = new File("videos");

	@BeforeEach
	void emptyFolders() {
		new VideoCapture2(null, 1, null, null, null, null).deleteDir(screenshots);
		// The videos folder must already exist, since listFiles returns null for a missing folder.
		for (File f : videos.listFiles((d, n) -> n.endsWith(".mov"))) {
			f.delete();
		}
	}

	/** The one file in a folder whose name matches */
	static File only(File folder, String pattern) {
		// String.matches needs the whole name to match the pattern.
		File[] found = folder.listFiles((d, n) -> n.matches(pattern));
		assertNotNull(found, folder + " is missing");
		assertEquals(1, found.length);
		return found[0];
	}

	/** The number of frames a QuickTime movie holds: the sample count of its sample size table */
	static int frames(File movie) throws Exception {
		byte[] data = Files.readAllBytes(movie.toPath());
		// ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets. The count
		// sits 12 bytes past the start of "stsz": 4 for the type, 4 for version and flags, 4 for
		// the common sample size.
		String text = new String(data, StandardCharsets.ISO_8859_1);
		assertTrue(text.contains("moov") && text.contains("mdat") && text.contains("jpeg"));
		return ByteBuffer.wrap(data, text.indexOf("stsz") + 12, 4).getInt();
	}

	@Test
	void cameraButtonSavesThePictureOfTheBrowser() throws Exception {
		WindowMain theMain = startMain();
		press(label(theMain.frame, 160, 8));
		idle();
		File picture = only(screenshots, "screen_\\d{8}_\\d{6}\\.png");
		// The picture is smaller than the 913-wide frame, so only the browser area is saved.
		assertEquals(898, ImageIO.read(picture).getWidth());
		assertEquals(599, ImageIO.read(picture).getHeight());
	}

	@Test
	void recordButtonRecordsAMovieUntilPressedAgain() throws Exception {
		WindowMain theMain = startMain();
		JLabel record = label(theMain.frame, 320, 8);
		// Output is captured before recording starts, so each "Wrote frame" line can be counted.
		captureOut();
		press(record);
		idle();
		assertSame(theMain.stopRecordButtonImageIcon, record.getIcon());
		Thread.sleep(1500);
		press(record);
		idle();
		assertSame(theMain.recordButtonImageIcon, record.getIcon());
		File movie = only(videos, "video_\\d{8}_\\d{6}\\.mov");
		// Splitting on the phrase gives one piece more than there are matches: three lines give
		// four pieces, so three.
		int written = out.toString().split("Wrote frame").length - 1;
		int frames = frames(movie);
		assertTrue(frames > 0);
		assertEquals(written, frames); // the stop waits for the frame being taken
		assertFalse(new File(videos, "tempVideo").exists());
		assertFalse(out.toString().contains("PROBLEM"));

		// This run stops after about 100 ms and must still write a movie holding at least one
		// frame.
		movie.delete(); // a recording stopped at once still makes a movie
		press(record);
		idle();
		Thread.sleep(100);
		press(record);
		idle();
		assertTrue(frames(only(videos, "video_\\d{8}_\\d{6}\\.mov")) > 0);
		assertFalse(out.toString().contains("PROBLEM"));
	}

	@Test
	void olderCallsRecordATimedMovieAndGrabTheWindow() throws Exception {
		File movie = new File(videos, "timed.mov");
		new VideoCapture().generateVideo(600, movie, 5, 320, 240);
		assertEquals(4, frames(movie));
		// The older call leaves its frame pictures in video/tempVideo, a different folder from
		// videos.
		assertEquals(320, ImageIO.read(new File("video/tempVideo/img_0.jpg")).getWidth());

		WindowMain theMain = startMain();
		ButtonGrabScreenAction theGrab = new ButtonGrabScreenAction();
		theGrab.setFrame(theMain.frame);
		theGrab.setPrefSystem(theMain.thePrefs);
		// The action is called directly with a null event.
		theGrab.mouseReleased(null);
		File picture = only(screenshots, "grab_\\d{8}_\\d{6}\\.png");
		assertEquals(913, ImageIO.read(picture).getWidth());
	}

	@Test
	void pictureNameMustEndWithTheFormat() {
		ScreenCapture theCapture = new ScreenCapture();
		// A name ending in .jpg is refused without creating the folder. Since ".PNG" is accepted,
		// the check ignores case.
		assertNull(theCapture.takeImage(new Rectangle(0, 0, 10, 10), "shot.jpg"));
		assertFalse(screenshots.exists());
		assertNotNull(theCapture.takeImage(new Rectangle(0, 0, 10, 10), "shot.PNG"));
		assertTrue(new File(screenshots, "shot.PNG").exists());
	}
}
