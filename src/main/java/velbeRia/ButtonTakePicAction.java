package velbeRia;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.mozilla.browser.MozillaPanel;

import prefSystem.PrefSystem;

import screenCapture.ScreenCapture;

/**
 * class for a take picture button
 */
class ButtonTakePicAction implements MouseListener{

	JFrame frame; //window to take screen shot
	int buttonHeight = 0; //the button height
	MozillaPanel browser = new MozillaPanel(); //browser screen to take shot of
	String directory = ""; //the directory to save screenshots to
	PrefSystem prefs; //the preferences
	
	public void setFrame(JFrame newFrame){
		this.frame = newFrame; //set the frame object for grabbing the screen
	}
	
	public void setBrowser(MozillaPanel theBrowser){
		this.browser = theBrowser; //set the browser to grab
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
		
		//now take the screenshot
		try{
			
			Rectangle theRect = new Rectangle(); //the screen capture rectangle dimensions
			
			//validate frame
			frame.validate();
			
			//set position relative to screen
	    	Point screenCords = new Point(0, 0);
			// Converts the panel origin to screen coordinates for the capture rectangle.
			SwingUtilities.convertPointToScreen(screenCords, browser);
			
			theRect.x = screenCords.x; //x coord
			// Trims 15 by 16 pixels from the panel bounds; these offsets depend on the window
			// layout.
			theRect.y = screenCords.y; //y coord
			//set dimensions
			theRect.width = browser.getBounds().width-15;
			theRect.height = browser.getBounds().height-16;
			
			String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			ScreenCapture theCapture = new ScreenCapture();
			//set the directory
			directory = prefs.getPreference("screenshotDirectory").getString();
			theCapture.setDirectory(directory);
			//take the screenshot
			theCapture.takeImage(theRect, "screen_"+fileName+".png");
			
		}catch(Exception ee){
			System.out.println("PROBLEM TAKING SCREENSHOT: "+ee.getClass().getSimpleName()+" - "+ee.getMessage());
		}
	}
}//end ButtonTakePicAction class
