package velbeRia;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.mozilla.browser.MozillaPanel;

import prefSystem.PrefSystem;

import videoCapture.VideoCapture2;

/**
 * a class for recording the window
 */
class RecordScreenAction implements MouseListener{

	JFrame frame; //window to record
	int buttonHeight = 0; //the button height
	MozillaPanel browser = new MozillaPanel(); //browser screen to record
	String directory = ""; //the directory to save videos to
	PrefSystem prefs; //the preferences
	VideoCapture2 theVideoCapture; //the video capture system
	/**
	 * Toggled on each release: odd clicks start recording and even clicks stop it.
	 */
	boolean capturing = false; //hold if capturing video
	
	public void setFrame(JFrame newFrame){
		this.frame = newFrame; //set the frame object for recording the screen
	}
	
	public void setBrowser(MozillaPanel theBrowser){
		this.browser = theBrowser; //set the browser to record
	}
	
	public void setButtonHeight(int theHeight){
		this.buttonHeight = theHeight; //set the button height
	}
	
	/**
	 * set the preference system
	 * @param thePrefs the system that contains the preferences
	 */
	public void setPrefSystem(PrefSystem thePrefs){
		prefs = thePrefs;
	}//end setPrefSystem
	
	@Override
	public void mouseExited(MouseEvent e) {
		//not needed
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		//not needed
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		//not needed			
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		//not needed			
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		
		try{
			// Toggled before the work, so if starting fails the next click tries to stop a capture
			// that never ran.
			capturing = !capturing; //toggle capture status
			
			if(capturing){ //starts capture
				Rectangle theRect = new Rectangle(); //the screen capture rectangle dimensions
				
				//set position relative to screen
		    	Point screenCords = new Point(0, 0);
				// Converts the browser's own origin to screen coordinates.
				SwingUtilities.convertPointToScreen(screenCords, browser);
				
				theRect.x = screenCords.x; //x coord
				theRect.y = screenCords.y; //y coord
				//set dimensions
				theRect.width = browser.getBounds().width;
				theRect.height = browser.getBounds().height;
				
				//now start the video capture
				directory = prefs.getPreference("videoDirectory").getString();
				// Records at 15 frames per second to a timestamped .mov file in the video
				// directory.
				theVideoCapture = new VideoCapture2(new File(directory+"/video_"+new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".mov"), 15, frame, browser, theRect, directory); //start video capture
				theVideoCapture.start();
			}else {
				// Needs a capture started by an earlier click; if none exists the exception is
				// caught and logged.
				theVideoCapture.stop(); //stop video capture
			}
			
		}catch(Exception ee){
			System.out.println("PROBLEM RECORDING VIDEO: "+ee.getClass().getSimpleName()+" - "+ee.getMessage());
		}
	}
}//end RecordScreenAction class
