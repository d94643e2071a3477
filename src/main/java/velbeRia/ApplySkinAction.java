package velbeRia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import prefSystem.PrefSystem;

import lorriVik.LorriVik;

/**
 * a class for the apply skin button
 */
class ApplySkinAction implements MouseListener{
	
	/**
	 * Placeholder frames are replaced through the setters before use.
	 */
	JFrame frame = new JFrame(), //the frame containing the skin images
		myFrame = new JFrame(); //the frame containing the components relating to this button
	JComboBox comboBox = new JComboBox(); //the combobox containing the skin selection box
	LorriVik lorriVik; //the skin system to retrieve skins from
	PrefSystem thePrefs;
	
	/**
	 * set the frame containing the skin images to modify
	 * @param newFrame
	 */
	public void setFrame(JFrame newFrame){
		this.frame = newFrame; //set the top frame for image visual adjustment
	}
	
	public void setMyFrame(JFrame theFrame){
		this.myFrame = theFrame; //set the frame to dispose of when done
	}
	
	public void setComboBox(JComboBox theComboBox){
		this.comboBox = theComboBox; //set the comboBox
	}
	
	public void setLorriVik(LorriVik theSystem){
		this.lorriVik = theSystem; //set the skin system
	}//end setLorriVik
	
	public void setPreferences(PrefSystem prefs){
		this.thePrefs = prefs; //set the preferences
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
		//change skin and close the window
		//retrieve selected skin
		ImageIcon top = lorriVik.getSkinTopImage((String)comboBox.getSelectedItem());
		ImageIcon bottom = lorriVik.getSkinBottomImage((String)comboBox.getSelectedItem());
		//now find the components and change their image
		for(int i=0; i<frame.getContentPane().getComponentCount(); i++){
			String componentName = frame.getContentPane().getComponent(i).getName();
			if(componentName!=null){ //component actually has a name
				if(componentName.equals("Title Bar")){ //top label
					((JLabel)frame.getContentPane().getComponent(i)).setIcon(top); //change top image
				}if(componentName.equals("Footer Bar")){ //bottom label
					((JLabel)frame.getContentPane().getComponent(i)).setIcon(bottom); //change bottom image
				}
			}
		}
		//make sure to save
		try{
			// The chosen skin is saved under the key "skin" so it can be restored later.
			thePrefs.setPreference("skin", (String)comboBox.getSelectedItem());
			thePrefs.savePreferences(new File("preferences/prefs.xml"));
		}catch(Exception ex){
			System.out.println("PROBLEM SAVING PREFERENCES: "+ex.getMessage());
		}
		
		// Runs after the save attempt, so the window closes even when saving fails.
		myFrame.dispose(); //end this window
	}
}//end ApplySkinAction class
