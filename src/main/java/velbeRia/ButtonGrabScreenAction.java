package velbeRia;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;

import prefSystem.PrefSystem;

import screenCapture.ScreenCapture;

/**
 * an action when pressing the grab screen button
 */
class ButtonGrabScreenAction implements MouseListener{

	JFrame frame = new JFrame(); //window to grab screen
	int buttonHeight = 0; //the height of the button
	String directory = ""; //the directory to save screenshots
	PrefSystem prefs;
	
	public void setFrame(JFrame newFrame){
		this.frame = newFrame; //set the window to grab screen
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
		//now grab the screen
		try{
			
			Rectangle theRect = new Rectangle(); //the screen capture rectangle dimensions
			
			//set position
			theRect.x = frame.getBounds().x;
			theRect.y = frame.getBounds().y;
			//set dimensions
			theRect.width = frame.getBounds().width;
			theRect.height = frame.getBounds().height;
			
			// The timestamp to the second keeps names unique unless two grabs happen within the
			// same second.
			String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			ScreenCapture theCapture = new ScreenCapture();
			//set the directory
			directory = prefs.getPreference("screenshotDirectory").getString();
			theCapture.setDirectory(directory);
			//take the screenshot
			theCapture.takeImage(theRect, "grab_"+fileName+".png");
			
		}catch(Exception ee){
			System.out.println("PROBLEM GRABBING SCREEN: "+ee.getClass().getSimpleName()+" - "+ee.getMessage());
		}
	}
}//end ButtonGrabScreenAction class
