/*
 * Checks the main window's start and its buttons. A local HTTP server on a free loopback port
 * answers paths ending in versiondata.txt with versionData and any other path with script.
 * mainWithSite points the update-check, script and download addresses at it before loadMainWindow
 * runs. The cases cover nothing new, a newer auto-login script, a newer program version, and sites
 * that are unreachable or hang up midway. Dragging, refresh, game-page scrolling and the website
 * button are checked too. autoLogin.html is saved before each test and written back after, since
 * an update may replace it.
 */
package velbeRia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** Start, the update check, moving, refresh, the website button and the game page scroll */
class MainWindowTest extends Gui {

	HttpServer site;
	/**
	 * Tests set these before the start; the handler reads them when each request arrives.
	 */
	String versionData = "";
	String script = "";
	File autoLoginFile = new File("autoLogin/autoLogin.html");
	String shippedScript;

	@BeforeEach
	void startSite() throws Exception {
		shippedScript = Files.readString(autoLoginFile.toPath());
		// Port 0 lets the system pick a free port, which mainWithSite reads back.
		site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = (path.endsWith("versiondata.txt") ? versionData : script).getBytes(StandardCharsets.UTF_8);
			// The body is fully built, so its length is sent as a fixed content length.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		site.start();
	}

	@AfterEach
	void stopSite() throws Exception {
		site.stop(0);
		// Writing the saved text back undoes any script update the test caused.
		Files.writeString(autoLoginFile.toPath(), shippedScript);
	}

	/** A main window whose update check asks the test's site */
	WindowMain mainWithSite() {
		String address = "http://127.0.0.1:" + site.getAddress().getPort();
		WindowMain theMain = new WindowMain();
		// These are replaced before loadMainWindow, since the update check runs inside it.
		theMain.versionDataURL = address + "/data/versiondata.txt";
		theMain.autoLoginScriptURL = address + "/data/autoLogin.html";
		theMain.downloadURL = address + "/download.php";
		return theMain;
	}

	@Test
	void startOpensTheSkinnedMainWindow() {
		WindowMain theMain = startMain();
		JFrame frame = theMain.frame;
		assertTrue(frame.isShowing());
		assertTrue(frame.isUndecorated());
		assertEquals(new Dimension(913, 729), frame.getSize());
		assertEquals(theMain.programTitle, frame.getTitle());
		assertEquals("skins/polished-wood/titleBar_background.png",
				((ImageIcon) theMain.titleBarBackgroundLabel.getIcon()).getDescription());
		assertEquals("skins/polished-wood/footerBar_background.png",
				((ImageIcon) theMain.footerBarBackgroundLabel.getIcon()).getDescription());
		int bigButtons = 0, smallButtons = 0;
		for (Component c : frame.getContentPane().getComponents()) {
			// Buttons are told apart by sitting at y 8 with a width of 64 or 32.
			if (c.getY() == 8 && c.getWidth() == 64) {
				bigButtons++;
				assertTrue(((ImageIcon) ((javax.swing.JLabel) c).getIcon()).getIconWidth() > 0);
			}
			if (c.getY() == 8 && c.getWidth() == 32) {
				smallButtons++;
			}
		}
		assertEquals(10, bigButtons); // the logo and nine buttons
		assertEquals(2, smallButtons);
		// Of the footer labels, the one at 250,704 carries text and the one at 700,704 an icon.
		assertNotNull(label(frame, 250, 704).getText());
		assertNotNull(label(frame, 700, 704).getIcon());
		assertTrue(theMain.moz.getUrl().endsWith("/data/taskHelp.html"));
		// The popup menu holds one item for each of the ten auto-text slots.
		assertEquals(10, theMain.autoTextPopupMenu.getComponentCount());
	}

	@Test
	void updateCheckWithNothingNewOpensTheWindow() {
		// The comment line in the version data must not disturb reading it.
		versionData = "# the site's versions\nVERSION: 2.10\nAUTOLOGIN: 1.0\n";
		WindowMain theMain = mainWithSite();
		captureOut();
		theMain.loadMainWindow();
		assertTrue(out.toString().contains("No updates found"));
		assertTrue(theMain.frame.isShowing());
	}

	@Test
	void newerAutoLoginScriptReplacesTheLocalOne() throws Exception {
		versionData = "VERSION: 2.10\nAUTOLOGIN: 1.1\n";
		// Only the text up to and including the </html> line is kept, so the trailing line never
		// reaches the local file.
		script = "<!-- VERSION 1.1 -->\n<html>\n<body>new</body>\n</html>\nleft out\n";
		WindowMain theMain = mainWithSite();
		theMain.loadMainWindow();
		assertEquals("<!-- VERSION 1.1 -->\n<html>\n<body>new</body>\n</html>\n",
				Files.readString(autoLoginFile.toPath()));
		assertTrue(theMain.frame.isShowing());
	}

	@Test
	void newerVersionOffersTheDownloadAndStops() throws Exception {
		versionData = "VERSION: 2.5\nAUTOLOGIN: 1.0\n";
		File opened = browserLog();
		WindowMain theMain = mainWithSite();
		// The start blocks on the question dialog, so it runs on its own thread while the test
		// answers.
		Thread start = new Thread(theMain::loadMainWindow);
		start.start();
		assertTrue(answer(null, JOptionPane.YES_OPTION).contains("(version 2.5)"));
		start.join();
		// The address reaches the xdg-open that browserLog installs, which notes it in the log
		// file.
		assertEquals(theMain.downloadURL, read(opened).trim());
		// After Yes the start ends without showing the window.
		assertFalse(theMain.frame.isShowing());

		// answering No opens the window
		theMain = mainWithSite();
		start = new Thread(theMain::loadMainWindow);
		start.start();
		answer(null, JOptionPane.NO_OPTION);
		start.join();
		assertTrue(theMain.frame.isShowing());
	}

	@Test
	void unreachableSiteIsReportedAndTheWindowOpens() {
		WindowMain theMain = mainWithSite();
		// Stopping the server before the start makes the connection fail.
		site.stop(0);
		captureOut();
		theMain.loadMainWindow();
		assertTrue(out.toString().contains("PROBLEM CHECKING FOR UPDATES"));
		assertTrue(theMain.frame.isShowing());
	}

	/** A site that sends the start of a chunked reply and then hangs up, so reading it fails */
	static ServerSocket brokenSite() throws Exception {
		// Port 0 picks a free port, and 5 is the backlog of waiting connections.
		ServerSocket theSocket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread answering = new Thread(() -> {
			try {
				while (true) {
					try (Socket s = theSocket.accept()) {
						// The request is read once and ignored.
						s.getInputStream().read(new byte[4096]);
						// The chunk header announces 0x40 = 64 bytes, but only the 14 of "VERSION:
						// 2.10\n" follow before try-with-resources closes the socket, so the
						// reader hits the end of the stream mid-chunk.
						s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n40\r\nVERSION: 2.10\n"
								.getBytes(StandardCharsets.US_ASCII));
					}
				}
			} catch (IOException e) {
				// closed by the test
			}
		});
		// As a daemon the thread does not keep the JVM alive. Closing the socket makes accept
		// throw, which ends the loop.
		answering.setDaemon(true);
		answering.start();
		return theSocket;
	}

	/** Runs the start in a thread and tells whether it ended within twenty seconds */
	static boolean ends(WindowMain theMain) throws Exception {
		Thread start = new Thread(theMain::loadMainWindow);
		start.start();
		// The timed join turns a hang into a failed assert rather than a stuck run.
		start.join(20000);
		return !start.isAlive();
	}

	@Test
	void versionFileBrokenMidwayEndsTheCheck() throws Exception {
		try (ServerSocket broken = brokenSite()) {
			WindowMain theMain = mainWithSite();
			theMain.versionDataURL = "http://127.0.0.1:" + broken.getLocalPort() + "/data/versiondata.txt";
			captureOut();
			assertTrue(ends(theMain));
			assertTrue(out.toString().contains("PROBLEM READING VERSION FILE"));
			assertTrue(theMain.frame.isShowing());
		}
	}

	@Test
	void failedScriptDownloadKeepsTheLocalScript() throws Exception {
		versionData = "VERSION: 2.10\nAUTOLOGIN: 1.1\n";
		WindowMain theMain = mainWithSite();
		// Port 1 refuses the connection, so the download fails before anything is written.
		theMain.autoLoginScriptURL = "http://127.0.0.1:1/data/autoLogin.html"; // nothing listens there
		theMain.loadMainWindow();
		assertEquals(shippedScript, Files.readString(autoLoginFile.toPath()));

		try (ServerSocket broken = brokenSite()) {
			theMain = mainWithSite();
			theMain.autoLoginScriptURL = "http://127.0.0.1:" + broken.getLocalPort() + "/data/autoLogin.html";
			captureOut();
			assertTrue(ends(theMain));
			assertTrue(out.toString().contains("PROBLEM REPLACING AUTOLOGIN SCRIPT"));
			// A reply that breaks midway must neither report success nor change the local file.
			assertFalse(out.toString().contains("Auto-login script updated"));
			assertEquals(shippedScript, Files.readString(autoLoginFile.toPath()));
			assertTrue(theMain.frame.isShowing());
		}
	}

	@Test
	void draggingMovesTheWindow() throws Exception {
		JFrame frame = startMain().frame;
		Point before = frame.getLocationOnScreen();
		for (MouseListener l : frame.getMouseListeners()) {
			// Pressing at 900,60 and dragging to 950,90 is an offset of 50 by 30, which the frame
			// should move by.
			l.mousePressed(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, 0, 900, 60, 1, false));
		}
		for (MouseMotionListener l : frame.getMouseMotionListeners()) {
			l.mouseDragged(new MouseEvent(frame, MouseEvent.MOUSE_DRAGGED, 0, 0, 950, 90, 1, false));
		}
		// The move may land later, so the loop waits up to 20 × 100 ms for it.
		for (int i = 0; i < 20 && frame.getLocationOnScreen().equals(before); i++) {
			Thread.sleep(100);
		}
		assertEquals(new Point(before.x + 50, before.y + 30), frame.getLocationOnScreen());
	}

	@Test
	void refreshLoadsTheCurrentPageAgain() throws Exception {
		WindowMain theMain = startMain();
		theMain.setBrowserURL("http://www6.example/game.php");
		captureOut();
		press(label(theMain.frame, 480, 8));
		idle();
		assertEquals("http://www6.example/game.php", theMain.moz.getUrl());
		// The page is a game page, so reloading it prints the scroll script.
		assertTrue(out.toString().contains("window.scrollTo(0,64);"));
	}

	@Test
	void onlyGamePagesAreScrolled() {
		MozillaPanelCustom thePanel = new MozillaPanelCustom();
		captureOut();
		// The local help page loads without printing anything, while the game page prints the
		// scroll script.
		thePanel.load("file:///home/data/taskHelp.html");
		assertEquals("", out.toString());
		thePanel.load("http://www6.example/game/play.php");
		assertTrue(out.toString().contains("window.scrollTo(0,64);"));
	}

	@Test
	void websiteButtonOpensTheWebsite() throws Exception {
		File opened = browserLog();
		WindowMain theMain = startMain();
		// The label at 720,8 opens websiteURL through the same logging xdg-open.
		press(label(theMain.frame, 720, 8));
		idle();
		assertEquals(theMain.websiteURL, read(opened).trim());
	}
}
