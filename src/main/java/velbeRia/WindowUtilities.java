/*
 * Builds and shows a launcher window that opens the program's other tool windows.
 * loadUtilitiesWindow places a logo, five 64-pixel icon buttons and a cancel button at fixed
 * bounds, then packs and shows the frame. Each icon's release handler builds a fresh window object
 * from the main frame and main window object kept by the constructor, loads it, and restores its
 * own off image. The gallery window is the exception and receives mainWindowObject.thePrefs
 * instead. No launched window is tracked, so repeated clicks open further independent windows.
 */
package velbeRia;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class WindowUtilities {
	/**
	 * Main application frame and window object, kept only to be passed on to the windows launched
	 * from here.
	 */
	JFrame frame;
	WindowMain mainWindowObject;
	/**
	 * This launcher's own frame, and the only one the cancel button disposes.
	 */
	JFrame myFrame = new JFrame();
	
	/**
	 * Relative file paths that ImageIcon reads against the working directory. Each button pairs an
	 * off image with an on image used on hover.
	 */
	String utilitiesImage      = "images/utilities_window_logo.png";
	String linksButtonImage    = "images/links_button_off.png";
	String linksButtonImageOn  = "images/links_button_on.png";
	String notesButtonImage    = "images/notes_button_off.png";
	String notesButtonImageOn  = "images/notes_button_on.png";
	String stopwatchButtonImage    = "images/stopwatch_button_off.png";
	String stopwatchButtonImageOn  = "images/stopwatch_button_on.png";
	String resizerButtonImage    = "images/resizer_button_off.png";
	String resizerButtonImageOn  = "images/resizer_button_on.png";
	String galleryButtonImage    = "images/gallery_button_off.png";
	String galleryButtonImageOn  = "images/gallery_button_on.png";
	String cancelButtonImage   = "images/preferences_cancel_off.png";
	String cancelButtonImageOn = "images/preferences_cancel_on.png";
	
	public WindowUtilities(JFrame mainWindowFrame, WindowMain mainWindowObject){
		this.frame = mainWindowFrame;
		this.mainWindowObject = mainWindowObject;
	}
	
	/**
	 * Every call adds another full set of components to the same myFrame, so this is meant to run
	 * once per instance.
	 */
	public void loadUtilitiesWindow(){
		System.out.println("Loading utilities window...");
		myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		myFrame.setPreferredSize(new Dimension(650,200));
		// The null layout lets each component keep exactly the bounds it is given, and pack then
		// sizes the frame to the 650 by 200 preferred size.
		myFrame.setLayout(null);
		
		// label with logo
		JLabel logoLabel = new JLabel(new ImageIcon(utilitiesImage));
		// The 600-pixel logo at x 25 leaves a 25-pixel margin on each side of the 650-pixel width.
		logoLabel.setBounds(new Rectangle(25,0,600,64));
		myFrame.getContentPane().add(logoLabel);

		// cancel button
		final JLabel cancelButton = new JLabel(new ImageIcon(cancelButtonImage));
		cancelButton.setBounds(250,140,128,32);
		cancelButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				cancelButton.setIcon(new ImageIcon(cancelButtonImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				cancelButton.setIcon(new ImageIcon(cancelButtonImageOn));
			}
			// A stopwatch window opened from here has its own JFrame created without an owner, so
			// it stays open when this frame is disposed.
			public void mouseReleased(MouseEvent e) {
				myFrame.dispose();
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(cancelButton);
		
		// links button
		final JLabel linksButton = new JLabel(new ImageIcon(linksButtonImage));
		// Icons step 80 pixels apart, each 64 wide with a 16-pixel gap, at x 25, 105, 185, 265 and
		// 345.
		linksButton.setBounds(25,80,64,64);
		linksButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				linksButton.setIcon(new ImageIcon(linksButtonImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				linksButton.setIcon(new ImageIcon(linksButtonImageOn));
			}
			// Each release builds a new WindowLinks, so every click opens another window rather
			// than reusing one. The off image is restored afterwards because the pointer is
			// usually still over the button and mouseExited has not fired yet.
			public void mouseReleased(MouseEvent e) {
				WindowLinks theLinksWindow = new WindowLinks(frame, mainWindowObject);
				theLinksWindow.loadLinksWindow();
				linksButton.setIcon(new ImageIcon(linksButtonImage));	
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(linksButton);	
		
		// notes button
		final JLabel notesButton = new JLabel(new ImageIcon(notesButtonImage));
		notesButton.setBounds(105,80,64,64);
		notesButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				notesButton.setIcon(new ImageIcon(notesButtonImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				notesButton.setIcon(new ImageIcon(notesButtonImageOn));
			}
			public void mouseReleased(MouseEvent e) {
				WindowNotes theNotesWindow = new WindowNotes(frame, mainWindowObject);
				theNotesWindow.loadNotesWindow();
				notesButton.setIcon(new ImageIcon(notesButtonImage));	
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(notesButton);
		
		// stopwatch button
		final JLabel stopwatchButton = new JLabel(new ImageIcon(stopwatchButtonImage));
		stopwatchButton.setBounds(185,80,64,64);
		stopwatchButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				stopwatchButton.setIcon(new ImageIcon(stopwatchButtonImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				stopwatchButton.setIcon(new ImageIcon(stopwatchButtonImageOn));
			}
			public void mouseReleased(MouseEvent e) {
				// Each WindowStopwatch creates its own StopwatchTimerThread in a field
				// initializer, so two stopwatch windows opened this way time independently.
				WindowStopwatch theStopwatchWindow = new WindowStopwatch(frame, mainWindowObject);
				theStopwatchWindow.loadStopwatchWindow();
				stopwatchButton.setIcon(new ImageIcon(stopwatchButtonImage));	
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(stopwatchButton);
		
		// resizer button
		final JLabel resizerButton = new JLabel(new ImageIcon(resizerButtonImage));
		resizerButton.setBounds(265,80,64,64);
		resizerButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				resizerButton.setIcon(new ImageIcon(resizerButtonImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				resizerButton.setIcon(new ImageIcon(resizerButtonImageOn));
			}
			public void mouseReleased(MouseEvent e) {
				WindowResizer theResizerWindow = new WindowResizer(frame, mainWindowObject);
				theResizerWindow.loadResizerWindow();
				resizerButton.setIcon(new ImageIcon(resizerButtonImage));	
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(resizerButton);
		
		// gallery button
		final JLabel galleryButton = new JLabel(new ImageIcon(galleryButtonImage));
		galleryButton.setBounds(345,80,64,64);
		galleryButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				galleryButton.setIcon(new ImageIcon(galleryButtonImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				galleryButton.setIcon(new ImageIcon(galleryButtonImageOn));
			}
			public void mouseReleased(MouseEvent e) {
				// Unlike the other launchers, the gallery gets the preferences object read from
				// the main window object. That means mainWindowObject must be non-null here, or
				// this handler throws NullPointerException.
				WindowImageGallery theGalleryWindow = new WindowImageGallery(frame, mainWindowObject.thePrefs);
				theGalleryWindow.loadImageGalleryWindow();
				galleryButton.setIcon(new ImageIcon(galleryButtonImage));	
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(galleryButton);
				
		myFrame.setName("Utilities Window");
		myFrame.setTitle("Utilities");
		// pack runs after every component is added and before setVisible, so the frame first
		// appears at its final size.
		myFrame.pack();
		myFrame.setVisible(true);
		System.out.println("Utilities window loaded");
	}
}
