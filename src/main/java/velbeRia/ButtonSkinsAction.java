package velbeRia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;

import prefSystem.PrefSystem;

/**
 * class for the skins button
 */
class ButtonSkinsAction implements MouseListener{

	/**
	 * Window passed to the skin chooser. Set it, with prefs, before the first release.
	 */
	JFrame frame; //window whose skin is changed
	int buttonHeight = 0; //the button height
	PrefSystem prefs; //the preferences
	
	public void setFrame(JFrame newFrame){
		this.frame = newFrame; //set the frame to skin
	}
	
	public void setButtonHeight(int theHeight){
		this.buttonHeight = theHeight; //set the button height
	}
	
	/**
	 * set the preference system
	 * @param thePrefs the system that contains the preferences
	 */
	public void setPreferences(PrefSystem thePrefs){
		prefs = thePrefs;
	}//end setPreferences
	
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
		// Every release opens a new chooser window.
		new WindowChooseSkin(frame, prefs); //open the choose skin window
	}
}//end ButtonSkinsAction class
