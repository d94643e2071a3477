/*
 * Builds and runs a borderless desktop window that holds an embedded browser panel, with a row of
 * image buttons above it and a footer bar below. loadMainWindow does everything in one pass. It
 * loads preferences and may compare local version numbers with a remote version file, which can
 * open a download page or replace the local auto-login script. It then reads auto-text entries,
 * preloads sounds, places every component at fixed coordinates and shows the frame. Each button
 * pairs a hover listener that swaps its off and on icons with a release action that plays a sound
 * and opens a dialog window, a web page or a helper action. The preferences object, the browser
 * panel and the auto-text entries are shared with those helpers, and setAutoTextEntries rebuilds
 * the footer's pop-up menu when the entries change.
 */
package velbeRia;

import automation.AutoTextManager;
import automation.KeyAutomation;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Scanner;

import javax.media.Manager;
import javax.media.Player;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import prefSystem.PrefSystem;

/**
 * Keeps all window state in package-private fields so the anonymous listeners built in
 * loadMainWindow can read and replace them when events arrive, long after that method has
 * returned.
 */
public class WindowMain {
	// Program Info Strings
	String programNumericVersion = "2.10";
	String programVersion = "GAMMA";
	String programTitle = "VFKBuddy " + programNumericVersion + " "
			+ programVersion + " by Sparrowfield";
	
	// URL Strings
	String websiteURL = "http://project-site.example";
	String downloadURL = "http://project-site.example"
			+ "/download.php";
	/**
	 * The update check reads only lines that begin with "VERSION: " or "AUTOLOGIN: " from this
	 * file and ignores every other line.
	 */
	String versionDataURL = "http://project-site.example"
			+ "/data/versiondata.txt";
	/**
	 * Downloaded line by line to replace autoLogin/autoLogin.html when the version file's
	 * AUTOLOGIN number is higher than the number in the local script's first line.
	 */
	String autoLoginScriptURL = "http://project-site.example"
			+ "/data/autoLogin.html";
	String pathToGame = "http://www.virtualfamilykingdom.com/login.php";
		
	// Image Path Strings
	String logoImage = "images/vfk_buddy_logo.png";
	/**
	 * These two defaults are overwritten in loadMainWindow from the "skin" preference before the
	 * background labels are built.
	 */
	String titleBarImage = "skins/polished-wood/titleBar_background.png";
	String footerBarImage = "skins/polished-wood/footerBar_background.png";
	String loginButtonImage = "images/login_off.png";
	String loginButtonImageOn = "images/login_on.png";
	String takePicButtonImage = "images/take_pic_off.png";
	String takePicButtonImageOn = "images/take_pic_on.png";
	String autoTextButtonImage = "images/auto_text_off.png";
	String autoTextButtonImageOn = "images/auto_text_on.png";
	String autoTextMenuButtonImage = "images/auto_text_menu_off.png";
	String autoTextMenuButtonImageOn = "images/auto_text_menu_on.png";
	String recordButtonImage = "images/record_button_off.png";
	/**
	 * The record icons are kept as single shared objects because the record button's listener
	 * tells its state by comparing the current icon with these using equals, which ImageIcon takes
	 * from Object as reference identity; a newly made icon would never match.
	 */
	ImageIcon recordButtonImageIcon = new ImageIcon(recordButtonImage);
	String recordButtonImageOn = "images/record_button_on.png";
	ImageIcon recordButtonImageOnIcon = new ImageIcon(recordButtonImageOn);
	String stopRecordButtonImage = "images/stop_record_button_off.png";
	ImageIcon stopRecordButtonImageIcon = new ImageIcon(stopRecordButtonImage);
	String stopRecordButtonImageOn = "images/stop_record_button_on.png";
	ImageIcon stopRecordButtonImageOnIcon = 
			new ImageIcon(stopRecordButtonImageOn);
	String skinsButtonImage = "images/skins_button_off.png";
	String skinsButtonImageOn = "images/skins_button_on.png";
	String refreshButtonImage = "images/refresh_button_off.png";
	String refreshButtonImageOn = "images/refresh_button_on.png";
	String utilitiesButtonImage = "images/utilities_button_off.png";
	String utilitiesButtonImageOn = "images/utilities_button_on.png";
	String preferencesButtonImage = "images/preferences_button_off.png";
	String preferencesButtonImageOn = "images/preferences_button_on.png";
	String websiteButtonImage = "images/website_button_off.png";
	String websiteButtonImageOn = "images/website_button_on.png";
	String helpButtonImage = "images/help_button_off.png";
	String helpButtonImageOn = "images/help_button_on.png";
	String switchUserButtonImage = "images/switch_user_off.png";
	String switchUserButtonImageOn = "images/switch_user_on.png";
	String minimizeButtonImage = "images/min_button_off.png";
	String minimizeButtonImageOn = "images/min_button_on.png";
	String exitButtonImage = "images/exit_button_off.png";
	String exitButtonImageOn = "images/exit_button_on.png";
	
	// Main Window variables
	final JFrame frame = new JFrame();
	/**
	 * True from the first drag event until the next release, so the release handler knows whether
	 * the window was moved or only clicked.
	 */
	boolean mouseMoving = false;
	/**
	 * Press position relative to the frame's top-left corner, written on press and read on every
	 * drag.
	 */
	Point origin = new Point();
	/**
	 * Null until loadMainWindow creates it; setBrowserURL, the take-pic, record and refresh
	 * actions, and every auto-text menu item all work on this one panel.
	 */
	MozillaPanelCustom moz;
	JLabel titleBarBackgroundLabel;
	JLabel footerBarBackgroundLabel;
	/**
	 * Filled from preferences/prefs.xml at startup; the same object is handed to the take-pic,
	 * record and skins actions and to the preferences window, so a change made through any of them
	 * is seen by the others.
	 */
	PrefSystem thePrefs = new PrefSystem();
	/**
	 * Set to this only at the end of loadMainWindow; the button listeners read the field when
	 * clicked and pass it to the login, auto-text, preferences and utilities windows.
	 */
	WindowMain mainWindowObject;
	
	// Auto-text window variables
	AutoTextManager theAutoTextManager = new AutoTextManager();
	/**
	 * Each string becomes one item of autoTextPopupMenu, in array order; setAutoTextEntries
	 * replaces the array and the items together.
	 */
	String[] autoTextEntries;
	JPopupMenu autoTextPopupMenu = new JPopupMenu();
	
	// Sounds
	String bubbleSoundPath = "sounds/bubble_pop.wav";
	String cameraSound1Path = "sounds/camera_click1.wav";
	String cameraSound2Path = "sounds/camera_click2.wav";
	String chimesSoundPath = "sounds/chimes.wav";
	String dripSoundPath = "sounds/drip.wav";
	String keysJingleSoundPath = "sounds/keys_jingle.wav";
	String subPingSoundPath = "sounds/sub_ping.wav";
	String typingFastSoundPath = "sounds/typing_fast.wav";
	String whooshSoundPath = "sounds/whoosh.wav";
	/**
	 * Each player is created in the realized state at startup; most buttons replace their player
	 * with a new one on every release instead of reusing it.
	 */
	Player bubbleSound;
	Player cameraSound1;
	Player cameraSound2;
	Player chimesSound;
	Player dripSound;
	Player keysJingleSound;
	Player subPingSound;
	Player typingFastSound;
	Player whooshSound;
	
	/**
	 * Starts the program
	 * @param args not used
	 */
	public static void main(String[] args)
	{
		new WindowMain().loadMainWindow();
	}
	
	/**
	 * Swaps the field only; the helper actions built in loadMainWindow keep the object they were
	 * given, while the preferences button reads the field at click time and picks up the new one.
	 */
	public void setPreferences(PrefSystem prefs)
	{
		thePrefs = prefs;
	}
	
	/**
	 * Needs loadMainWindow to have run first, since moz stays null until then.
	 */
	public void setBrowserURL(String newURL)
	{
		moz.load(newURL);
	}
	
	public void setWindowTitle(String newTitle)
	{
		frame.setTitle(newTitle);
	}
	
	public String getWindowTitle()
	{
		return frame.getTitle();
	}
	
	public void loadMainWindow()
	{
		System.out.println("Reading preferences...");
		
		// Read from XML file and fill preferences object
		thePrefs.loadPreferences(new File("preferences/prefs.xml"));
		
		try {
			wait();
		} catch (Exception e1) {}
		
		// Only the value "yes" in any letter case turns the check on; "Yes " with a trailing space
		// or "true" leaves it off.
		if (thePrefs.getPreference("checkForUpdates")
				.getString().toLowerCase().equals("yes"))
		{
			System.out.println("Checking for VFKBuddy updates...");
			try {
				// Both remote values start at 0.00, so a version file lacking a VERSION or
				// AUTOLOGIN line never counts as newer.
				double versionValue = 0.00;
				double autoLoginVersionValue = 0.00;
				
				// Get version of current autoLogin.html script
				double scriptVersion = 0.00;
				Scanner scriptScanner = 
						new Scanner(new File("autoLogin/autoLogin.html"));
				// The local script's first line is expected to look like "<!-- VERSION 1.3 -->";
				// stripping the prefix and suffix leaves "1.3", which parses to 1.3. A missing
				// file, an empty file or any other first line throws, and the outer catch then
				// skips the whole update check, the program version check included.
				String scriptVersionString = scriptScanner.nextLine();
				scriptScanner.close();
				scriptVersionString = 
						scriptVersionString.replaceFirst("<!-- VERSION ", "");
				scriptVersionString = 
						scriptVersionString.replaceFirst(" -->", "");
				scriptVersion = Double.parseDouble(scriptVersionString);
				System.out.println("Auto-login script version: " 
						+ scriptVersion);
				
				// Get URL object for the version data file on the website
				URL versionURL = new URL(versionDataURL);
				
				// Get the input stream from the URL for reading
				InputStream theInputStream = versionURL.openStream();
				
				// Buffered reader for reading in input stream
				BufferedReader br = 
						new BufferedReader(new InputStreamReader(theInputStream));
				
				// Line by line reading of version file
				String data = "";
				boolean endOfFile = false;
				// Each line is tested for both prefixes; if a prefix appears twice, the later
				// line's value wins.
				while (endOfFile == false)
				{
					try {
						data = br.readLine();
						
						if (data == null)
						{
							// Reached the end of the file
							endOfFile = true;
							
							br.close();
						}
						else if (data.startsWith("VERSION: "))
						{
							data = data.replaceFirst("VERSION: ", "");
							versionValue = Double.parseDouble(data);
						}
						else if (data.startsWith("AUTOLOGIN: "))
						{
							data = data.replaceFirst("AUTOLOGIN: ", "");
							autoLoginVersionValue = Double.parseDouble(data);
						}
					} catch (Exception e1) {
						System.out.println("PROBLEM READING VERSION FILE: "
								+ e1.getClass().getSimpleName()
								+ " - " + e1.getMessage());
						
						// A broken stream gives no more lines; a bad number
						// skips only its own line
						endOfFile = e1 instanceof IOException;
					}
				}
				
				// Versions compare as decimal numbers: with "2.10" read as 2.1, a server value of
				// 2.2 counts as newer, and a server value of 2.1 counts as equal.
				if (versionValue > Double.parseDouble(programNumericVersion))
				{
					System.out.println("There is an available VFKBuddy " 
							+ "update: version " + versionValue);
					
					// With a null parent the dialog is centred on the screen, since the main frame
					// has not been shown yet at this point.
					int result = JOptionPane.showConfirmDialog(null,
							"A new version of VFKBuddy is available "
							+ "(version " + versionValue + ")\n\n"
							+ "Would you like to close VFKBuddy and download " 
							+ "the update now?",
							"Download Update?",
							JOptionPane.YES_NO_OPTION);
					if (result == JOptionPane.YES_OPTION)
					{
						System.out.println("Closing VFKBuddy to download " 
								+ "update from website");
						
						// Open the download page
						new BareBonesBrowserLaunch().openURL(downloadURL);
						
						// Do not continue opening VFKBuddy
						return;
					}
					else
					{
						System.out.println("Not updating right now");
					}
				}
				/***************************************************************
				* AUTO-LOGIN SCRIPT UPDATER ************************************
				***************************************************************/
				else if (autoLoginVersionValue > scriptVersion)
				{
					System.out.println("There is a new auto-login script "
							+ "available: version " + autoLoginVersionValue);
					
					// Get URL object for the auto-login script
					// on the website
					URL loginVersionURL = new URL(autoLoginScriptURL);
					
					// Get the input stream from the URL for reading
					InputStream loginInputStream = 
							loginVersionURL.openStream();
					
					// Buffered reader for reading from input stream
					BufferedReader lbr = 
							new BufferedReader(new InputStreamReader(
									loginInputStream));
					
					File autoLoginFile = 
							new File("autoLogin/autoLogin.html");
					File oldLoginFile = 
							new File("autoLogin/autoLogin.html.old");
					
					/***********************************************************
					* The file is moved aside in order to replace it with ******
					* the new updated version from the server, and is put *****
					* back if the download breaks off **************************
					***********************************************************/
					
					if (autoLoginFile.renameTo(oldLoginFile))
					{
						// Writer for creating the replacement file
						PrintWriter loginWriter = 
								new PrintWriter(autoLoginFile);
						
						// Line by line replacement of the autoLogin.html file
						String loginData = "";
						boolean loginEndOfFile = false;
						// Copies lines until the stream ends or until the first line containing
						// "</html>".
						while (loginEndOfFile == false)
						{
							try {
								loginData = lbr.readLine();
								
								// A line holding "</html>" is written as the bare tag, so text
								// before the tag on that line is dropped as well; for example
								// "<p>x</p></html>" is written as "</html>". Setting loginData to
								// null then sends control into the finishing branch below.
								if (loginData != null
										&& loginData.contains("</html>"))
								{
									// Write the closing tag and stop;
									// anything after it is dropped
									loginWriter.println("</html>");
									loginData = null;
								}
								
								// The end of the stream without a closing tag is also treated as
								// complete: whatever has been written is kept and the backup is
								// deleted.
								if (loginData == null)
								{
									// Reached the end of the file
									loginEndOfFile = true;
									
									loginWriter.close();
									
									lbr.close();
									
									// The backup is deleted only after the new file's writer is
									// closed, so it exists for as long as the new file is still
									// being written.
									oldLoginFile.delete();
									
									System.out.println("Auto-login script "
											+ "updated");
								}
								else
								{
									loginWriter.println(loginData);
								}
							} catch (Exception ae) {
								System.out.println("PROBLEM REPLACING "
										+ "AUTOLOGIN SCRIPT: "
										+ ae.getClass().getSimpleName()
										+ " - " + ae.getMessage());
								
								// Put the old script back
								loginEndOfFile = true;
								// Any failure while copying removes the new file and renames the
								// backup back to the original name.
								loginWriter.close();
								autoLoginFile.delete();
								oldLoginFile.renameTo(autoLoginFile);
							}
						}
					}
				}
				else
				{
					System.out.println("No updates found");
				}
			} catch (Exception e1) {
				System.out.println("PROBLEM CHECKING FOR UPDATES: "
						+ e1.getClass().getSimpleName()
						+ " - " + e1.getMessage());
			}
		}
		
		// Read the auto-text entries into memory
		System.out.println("Loading auto-text mappings...");
		// readEntries has to run before getEntries, and autoTextEntries has to be filled before
		// the menu loop further down iterates over it.
		theAutoTextManager.readEntries();
		autoTextEntries = theAutoTextManager.getEntries();
		System.out.println("Auto-text mappings loaded");
		
		System.out.println("Loading sounds...");
		
		// Load the sounds into memory
		try {
			bubbleSound = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ bubbleSoundPath));
			System.out.println("Bubble sound loaded");
			cameraSound1 = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ cameraSound1Path));
			System.out.println("Camera sound 1 loaded");
			cameraSound2 = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ cameraSound2Path));
			System.out.println("Camera sound 2 loaded");
			chimesSound = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ chimesSoundPath));
			System.out.println("Chimes sound loaded");
			dripSound = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ dripSoundPath));
			System.out.println("Drip sound loaded");
			keysJingleSound = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ keysJingleSoundPath));
			System.out.println("Keys jingle sound loaded");
			subPingSound = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ subPingSoundPath));
			System.out.println("Sub ping sound loaded");
			typingFastSound = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ typingFastSoundPath));
			System.out.println("Typing fast sound loaded");
			whooshSound = 
					Manager.createRealizedPlayer(new URL("file:///"
							+ System.getProperty("user.dir") + "/"
							+ whooshSoundPath));
			System.out.println("Whoosh sound loaded");
			
			System.out.println("All sounds loaded");
		} catch (Exception e1) {
			System.out.println("Problem loading sound: "
					+ e1.getClass().getSimpleName()
					+ " - " + e1.getMessage());
		}
		
		// Update the skin locations right before loading the main window
		titleBarImage = "skins/" + thePrefs.getPreference("skin").getString() 
				+ "/titleBar_background.png";
		footerBarImage = "skins/" + thePrefs.getPreference("skin").getString() 
				+ "/footerBar_background.png";
		
		System.out.println("Finished reading preferences... " + 
				"loading main window");
		System.out.println();
		
		// Make the window
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// 913 by 729 matches the fixed layout: title bar at rows 0 to 79, browser at rows 81 to
		// 695, and footer at rows 697 to 728.
		frame.setPreferredSize(new Dimension(913, 729));
		// With no system title bar, the mouse listeners below provide window dragging, and the
		// minimize and exit labels take the place of the window's own buttons.
		frame.setUndecorated(true);
		// With a null layout, each component appears only where its setBounds places it, and the
		// window is not resized to fit its contents.
		frame.setLayout(null);
		
		// Make the window move
		frame.addMouseListener(new MouseListener() {
			public void mouseExited(MouseEvent e) {}
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			// After a drag, hiding the content pane and showing it again makes Swing lay it out
			// and paint it anew; a plain click skips this.
			public void mouseReleased(MouseEvent e) {
				if (mouseMoving == true)
				{
					frame.getContentPane().setVisible(false);
					frame.getContentPane().setVisible(true);
				}
				
				mouseMoving = false;
			}
			
			public void mousePressed(MouseEvent e) {
				origin.x = e.getX();
				origin.y = e.getY();
			}
		});
		
		frame.addMouseMotionListener(new MouseMotionListener() {
			public void mouseMoved(MouseEvent e) {}
			// Example: a press at (100, 20) inside the frame, with the frame at (300, 200) on
			// screen and a drag event at (110, 25), moves the frame to (300+110-100, 200+25-20) =
			// (310, 205). Because the frame follows the pointer, later drag events again measure
			// from near the press point, so origin never needs updating.
			public void mouseDragged(MouseEvent e) {
				mouseMoving = true;
				
				Point p = frame.getLocationOnScreen();
				frame.setLocation(p.x + e.getX() - origin.x, 
						p.y + e.getY() - origin.y);
			}
		});
		frame.repaint();
		
		// Make the embedded browser object
		moz = new MozillaPanelCustom();
		
		// Make the panel
		moz.setBounds(new Rectangle(0, 81, 913, 615));
		moz.setName("Game Screen");
		// Removing the panel's own toolbar and status bar components leaves only the page area
		// inside these bounds.
		moz.remove(moz.getToolbar());
		moz.remove(moz.getStatusbar());
		moz.repaint();
		
		// Load the initial webpage
		final String currentDirectory = System.getProperty("user.dir");
		// The first page shown is data/taskHelp.html under the working directory.
		moz.load("file:///" + currentDirectory + "/data/taskHelp.html");
		
		// Make title bar buttons
		final JLabel logoLabel = new JLabel(new ImageIcon(logoImage));
		// Title-bar buttons are 64 by 64 at y 8; the logo sits at x 0, and the buttons step by 80
		// pixels from x 80 to x 720.
		logoLabel.setBounds(0, 8, 64, 64);
		frame.getContentPane().add(logoLabel);
		
		final JLabel loginButton = new JLabel(new ImageIcon(loginButtonImage));
		loginButton.setBounds(80, 8, 64, 64);
		loginButton.addMouseListener(new MouseListener() {
			public void mouseExited(MouseEvent e) {
				loginButton.setIcon(new ImageIcon(loginButtonImage));
			}
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {
				loginButton.setIcon(new ImageIcon(loginButtonImageOn));
			}
			// A new realized player is made on each release, so the clip starts from its beginning
			// every time instead of from where the last playback stopped.
			public void mouseReleased(MouseEvent e) {
				// Load the sound
				try {
					keysJingleSound = 
							Manager.createRealizedPlayer(new URL("file:///"
									+ System.getProperty("user.dir") + "/"
									+ keysJingleSoundPath));
					keysJingleSound.start();
				} catch (Exception e2) {}
				
				// Create the custom login window
				WindowLogin theLoginWindow = 
						new WindowLogin(frame, mainWindowObject);
				// The login window gets the frame and mainWindowObject, read here at click time,
				// after the end of loadMainWindow has set it.
				theLoginWindow.loadLoginWindow();
				
				// Reset the button icon
				loginButton.setIcon(new ImageIcon(loginButtonImage));
			}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(loginButton);
		
		final JLabel takePicButton = new JLabel(new ImageIcon(takePicButtonImage));
		takePicButton.setBounds(160, 8, 64, 64);
		ButtonTakePicAction theTakePicAction = new ButtonTakePicAction();
		theTakePicAction.setFrame(frame);
		theTakePicAction.setBrowser(moz);
		// The height is read after setBounds, so the action receives 64; called before setBounds
		// it would receive 0.
		theTakePicAction.setButtonHeight(takePicButton.getHeight());
		theTakePicAction.setPrefSystem(thePrefs);
		takePicButton.addMouseListener(theTakePicAction);
		takePicButton.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						takePicButton.setIcon(new ImageIcon(takePicButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						takePicButton.setIcon(new ImageIcon(takePicButtonImageOn));
					}
					// Unlike the other buttons, this one plays the player that was preloaded at
					// startup and only then builds a fresh one, ready for the next click.
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							cameraSound1.start();
							
							// Reset the sound
							cameraSound1 = 
							Manager.createRealizedPlayer(new URL("file:///"
									+ System.getProperty("user.dir") + "/"
									+ cameraSound1Path));
						} catch (Exception e1) {}
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(takePicButton);
		
		
		final JLabel autoTextButton = new JLabel(new ImageIcon(autoTextButtonImage));
		autoTextButton.setBounds(240, 8, 64, 64);
		autoTextButton.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						autoTextButton.setIcon(new ImageIcon(autoTextButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						autoTextButton.setIcon(new ImageIcon(autoTextButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							typingFastSound = 
									Manager.createRealizedPlayer(new URL("file:///"
											+ System.getProperty("user.dir") + "/"
											+ typingFastSoundPath));
							typingFastSound.start();
						} catch (Exception e2) {}
						
						// Make the pop-up window to set the auto-text entries
						WindowAutoText autoTextWindow = 
								new WindowAutoText(frame, 
										autoTextEntries, theAutoTextManager);
						autoTextWindow.setMainWindowObject(mainWindowObject);
						autoTextWindow.loadAutoTextWindow();
						
						// Reset the icon
						autoTextButton.setIcon(new ImageIcon(autoTextButtonImage));
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(autoTextButton);
		
		final JLabel recordButton = new JLabel(recordButtonImageIcon);
		recordButton.setBounds(320, 8, 64, 64);
		RecordScreenAction theRecordScreenAction = new RecordScreenAction();
		theRecordScreenAction.setFrame(frame);
		theRecordScreenAction.setBrowser(moz);
		theRecordScreenAction.setButtonHeight(recordButton.getHeight());
		theRecordScreenAction.setPrefSystem(thePrefs);
		recordButton.addMouseListener(theRecordScreenAction);
		recordButton.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						// Leaving the button turns whichever on-icon is showing back into its
						// matching off-icon.
						if (recordButton.getIcon().equals(recordButtonImageOnIcon))
						{
							recordButton.setIcon(recordButtonImageIcon);
						}
						else if (recordButton.getIcon()
								.equals(stopRecordButtonImageOnIcon))
						{
							recordButton.setIcon(stopRecordButtonImageIcon);
						}
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						if (recordButton.getIcon()
								.equals(recordButtonImageIcon))
						{
							recordButton.setIcon(recordButtonImageOnIcon);
						}
						else if (recordButton.getIcon()
								.equals(stopRecordButtonImageIcon))
						{
							recordButton.setIcon(stopRecordButtonImageOnIcon);
						}
					}
					// A release swaps the hovered record icon for the stop icon and the hovered
					// stop icon for the record icon, both in off form. A release while an off icon
					// is showing changes nothing. Example: idle record, hover gives record-on,
					// release gives stop-off, leaving keeps stop-off, and the next hover gives
					// stop-on.
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							cameraSound2 = 
									Manager.createRealizedPlayer(new URL("file:///"
											+ System.getProperty("user.dir") + "/"
											+ cameraSound2Path));
							cameraSound2.start();
						} catch (Exception e2) {}
						
						// Set the new icon
						if (recordButton.getIcon()
								.equals(recordButtonImageOnIcon))
						{
							recordButton.setIcon(stopRecordButtonImageIcon);
						}
						else if (recordButton.getIcon()
								.equals(stopRecordButtonImageOnIcon))
						{
							recordButton.setIcon(recordButtonImageIcon);
						}
					}
					
					public void mousePressed(MouseEvent e) {}
				});
		recordButton.setName("Record Button");
		frame.getContentPane().add(recordButton);
		
		final JLabel skinsButton = new JLabel(new ImageIcon(skinsButtonImage));
		skinsButton.setBounds(400, 8, 64, 64);
		ButtonSkinsAction theSkinsAction = new ButtonSkinsAction();
		theSkinsAction.setFrame(frame);
		theSkinsAction.setPreferences(thePrefs);
		theSkinsAction.setButtonHeight(skinsButton.getHeight());
		skinsButton.addMouseListener(theSkinsAction);
		skinsButton.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						skinsButton.setIcon(new ImageIcon(skinsButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						skinsButton.setIcon(new ImageIcon(skinsButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							whooshSound = 
									Manager.createRealizedPlayer(new URL("file:///"
											+ System.getProperty("user.dir") + "/"
											+ whooshSoundPath));
							whooshSound.start();
						} catch (Exception e1) {}
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(skinsButton);
		
		final JLabel refreshButton = 
				new JLabel(new ImageIcon(refreshButtonImage));
		refreshButton.setBounds(480, 8, 64, 64);
		// The refresh action is given only the browser panel; this listener adds the sound and the
		// icon reset.
		ButtonRefreshAction theRefreshAction = new ButtonRefreshAction();
		theRefreshAction.setBrowser(moz);
		refreshButton.addMouseListener(theRefreshAction);
		refreshButton.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						refreshButton.setIcon(
								new ImageIcon(refreshButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						refreshButton.setIcon(
								new ImageIcon(refreshButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							dripSound = 
									Manager.createRealizedPlayer(new URL("file:///"
											+ System.getProperty("user.dir") + "/"
											+ dripSoundPath));
							dripSound.start();
						} catch (Exception e2) {}
						
						// Reset the button icon
						refreshButton.setIcon(
								new ImageIcon(refreshButtonImage));
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(refreshButton);
		
		final JLabel preferencesButton = 
				new JLabel(new ImageIcon(preferencesButtonImage));
		preferencesButton.setBounds(560, 8, 64, 64);
		preferencesButton.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						preferencesButton.setIcon(
								new ImageIcon(preferencesButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						preferencesButton.setIcon(
								new ImageIcon(preferencesButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							chimesSound = 
									Manager.createRealizedPlayer(new URL("file:///"
											+ System.getProperty("user.dir") + "/"
											+ chimesSoundPath));
							chimesSound.start();
						} catch (Exception e2) {}
						
						// Create the custom preferences window
						WindowPreferences thePrefsWindow = 
								new WindowPreferences(frame);
						// thePrefs is read at click time, so a preferences object set later
						// through setPreferences is the one shown.
						thePrefsWindow.setPreferences(thePrefs);
						thePrefsWindow.setMainWindowObject(mainWindowObject);
						thePrefsWindow.loadPreferencesWindow();
						
						// Reset the button icon
						preferencesButton.setIcon(
								new ImageIcon(preferencesButtonImage));
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(preferencesButton);
		
		final JLabel utilitiesButton = 
				new JLabel(new ImageIcon(utilitiesButtonImage));
		utilitiesButton.setBounds(640, 8, 64, 64);
		utilitiesButton.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						utilitiesButton.setIcon(
								new ImageIcon(utilitiesButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						utilitiesButton.setIcon(
								new ImageIcon(utilitiesButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							subPingSound = 
									Manager.createRealizedPlayer(new URL("file:///"
											+ System.getProperty("user.dir") + "/"
											+ subPingSoundPath));
							subPingSound.start();
						} catch (Exception e2) {}
						
						// Create the custom utilities window
						WindowUtilities theUtilitiesWindow =
								new WindowUtilities(frame, mainWindowObject); 
						theUtilitiesWindow.loadUtilitiesWindow();
						
						// Reset the button icon
						utilitiesButton.setIcon(
								new ImageIcon(utilitiesButtonImage));
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(utilitiesButton);
		
		final JLabel websiteButton = 
				new JLabel(new ImageIcon(websiteButtonImage));
		websiteButton.setBounds(720, 8, 64, 64);
		websiteButton.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						websiteButton.setIcon(
								new ImageIcon(websiteButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						websiteButton.setIcon(
								new ImageIcon(websiteButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							bubbleSound = 
									Manager.createRealizedPlayer(new URL("file:///"
											+ System.getProperty("user.dir") + "/"
											+ bubbleSoundPath));
							bubbleSound.start();
						} catch (Exception e2) {}
						
						new BareBonesBrowserLaunch().openURL(websiteURL);
						
						// Reset the icon
						websiteButton.setIcon(
								new ImageIcon(websiteButtonImage));
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(websiteButton);
		
		// Make the status label
		JLabel statusLabel = new JLabel("This program is still currently "
				+ "in development; this is the " + programNumericVersion + " "
				+ programVersion + " release");
		// The status text sits over the footer bar's area at y 704.
		statusLabel.setBounds(250, 704, 500, 16);
		frame.getContentPane().add(statusLabel);
		
		// Make the auto-text mappings menu
		// Make the popup menu
		for (String s: autoTextEntries)
		{
			JMenuItem newItem = new JMenuItem(s);
			
			newItem.addActionListener(new ActionListener() {
				
				// Each listener is registered on a single item, so the event source is always that
				// item, and its label, which is the entry string itself, is the text sent to the
				// browser panel through KeyAutomation.
				public void actionPerformed(ActionEvent e) {
					// Refresh the frame
					frame.validate();
					
					// Get the pop-up menu item that called the action event
					JMenuItem theItem = (JMenuItem) e.getSource();
					
					System.out.println("Auto Text used: \""
							+ theItem.getText() + "\"");
					
					// Insert the auto-text item
					new KeyAutomation().sendTextToGameWindow(moz, 
							theItem.getText());
					
				}
			});
			
			autoTextPopupMenu.add(newItem);
		}
		
		final JLabel autoTextLabel = 
				new JLabel(new ImageIcon(autoTextMenuButtonImage));
		autoTextLabel.setBounds(700, 704, 128, 20);
		autoTextLabel.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						autoTextLabel.setIcon(
								new ImageIcon(autoTextMenuButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						autoTextLabel.setIcon(
								new ImageIcon(autoTextMenuButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						// Play the sound
						try {
							typingFastSound = 
									Manager.createRealizedPlayer(new URL("file:///"
											+ System.getProperty("user.dir") + "/"
											+ typingFastSoundPath));
							typingFastSound.start();
						} catch (Exception e2) {}
						
						
						// Show the pop-up menu of auto-text entries
						// The x, y coordinate is the position the
						// pop-up menu will be placed
						autoTextPopupMenu.show(e.getComponent(), 15, -4);
						
						// Reset the button icon
						autoTextLabel.setIcon(
								new ImageIcon(autoTextMenuButtonImage));
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(autoTextLabel);
		
		// Minimize and exit are 32 by 32 in the top-right corner, at x 816 and x 864.
		final JLabel minimizeLabel = new JLabel(
				new ImageIcon(minimizeButtonImage));
		minimizeLabel.setBounds(816, 8, 32, 32);
		minimizeLabel.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						minimizeLabel.setIcon(
								new ImageIcon(minimizeButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						minimizeLabel.setIcon(
								new ImageIcon(minimizeButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						frame.setState(JFrame.ICONIFIED);
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(minimizeLabel);
		
		final JLabel exitLabel = new JLabel(
				new ImageIcon(exitButtonImage));
		exitLabel.setBounds(864, 8, 32, 32);
		exitLabel.addMouseListener(
				new MouseListener() {
					public void mouseExited(MouseEvent e) {
						exitLabel.setIcon(
								new ImageIcon(exitButtonImage));
					}
					public void mouseClicked(MouseEvent e) {}
					public void mouseEntered(MouseEvent e) {
						exitLabel.setIcon(
								new ImageIcon(exitButtonImageOn));
					}
					public void mouseReleased(MouseEvent e) {
						// Ends the JVM at once with status 0 and runs no other shutdown step from
						// this class.
						System.exit(0);
					}
					public void mousePressed(MouseEvent e) {}
				});
		frame.getContentPane().add(exitLabel);
		
		// In a null-layout container, components added earlier are painted on top, so the buttons
		// added above are drawn over this background. The override stretches the icon image to the
		// label's 913 by 80 bounds, whatever the image's own size, after super has drawn it at its
		// natural size.
		titleBarBackgroundLabel = new JLabel(new ImageIcon(titleBarImage)) {
			@Override public void paintComponent(Graphics g) {
				super.paintComponent(g);
				g.drawImage(((ImageIcon) getIcon()).getImage(), 
						0, 0, getWidth(), getHeight(), null);
			}
		};
		titleBarBackgroundLabel.setBounds(0, 0, 913, 80);
		titleBarBackgroundLabel.setName("Title Bar");
		frame.getContentPane().add(titleBarBackgroundLabel);
		
		// Same stretching as the title bar, here across the 913 by 32 footer; the status label and
		// the auto-text label were added earlier and so paint over it.
		footerBarBackgroundLabel = new JLabel(new ImageIcon(footerBarImage)) {
			@Override public void paintComponent(Graphics g) {
				super.paintComponent(g);
				g.drawImage(((ImageIcon) getIcon()).getImage(), 
						0, 0, getWidth(), getHeight(), null);
			}
		};
		footerBarBackgroundLabel.setBounds(0, 697, 913, 32);
		footerBarBackgroundLabel.setName("Footer Bar");
		frame.getContentPane().add(footerBarBackgroundLabel);
		
		// Added last, so the panel is lowest in the stacking order; its bounds do not overlap
		// either bar.
		frame.getContentPane().add(moz);
		
		// pack applies the preferred size set above, since the null layout derives no size from
		// the children.
		frame.pack();
		frame.setVisible(true);
		frame.setName("Main Window");
		frame.setTitle(programTitle);
		
		// Set after the frame is shown; the listeners read this field when clicked rather than
		// capturing a value when they are built.
		mainWindowObject = this;
		
		System.out.println("Main window loaded");
	}
	
	/**
	 * Replaces the entries and rebuilds the pop-up menu; removeAll runs first so old items do not
	 * stay next to the new ones. Unlike the items built in loadMainWindow, these items do not call
	 * frame.validate before sending their text.
	 */
	public void setAutoTextEntries(String[] autoTextEntries) 
	{
		this.autoTextEntries = autoTextEntries;
		
		// Clear any old auto-text entry mappings from the menu
		autoTextPopupMenu.removeAll();
		
		// Make the auto-text mappings menu
		// Make the popup menu
		for (String s: autoTextEntries)
		{
			JMenuItem newItem = new JMenuItem(s);
			
			newItem.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// Get the pop-up menu item that called the action event
					JMenuItem theItem = (JMenuItem) e.getSource();
					
					System.out.println("Auto Text used: \""
							+ theItem.getText() + "\"");
					
					// Insert the auto-text item
					new KeyAutomation().sendTextToGameWindow(moz, 
							theItem.getText());
				}
			});
			
			autoTextPopupMenu.add(newItem);
		}
	}
}
