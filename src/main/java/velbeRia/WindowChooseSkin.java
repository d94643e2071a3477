package velbeRia;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import prefSystem.PrefSystem;

import lorriVik.LorriVik;

/**
 * The window that allows the user to choose a skin
 *
 */
public class WindowChooseSkin {

	// Frame reference
	JFrame frame;
	
	// Window
	final JFrame myFrame = new JFrame();
	
	// Skin system object
	LorriVik lorriVik;
	
	// Image references
	String chooseSkinImage = "images/choose_skin.png";
	/**
	 * Buttons are labels with hover images; each needs an "off" and an "on" path.
	 */
	String applySkinImage = "images/apply_skin_off.png";
	String applySkinImageOn = "images/apply_skin_on.png";
	String cancelImage = "images/cancel_off.png";
	String cancelImageOn = "images/cancel_on.png";
	
	// Preferences
	PrefSystem thePrefs;
	
	// Sets the preferences object
	public void setPreferences(PrefSystem prefs) {
		// Replaces the preferences object only after construction; the constructor has already
		// read the current skin from the one passed in.
		thePrefs = prefs;
	}
	// ------------------------
	
	/**
	 * Constructor, receives the main frame reference and the preferences object
	 * @param mainWindowFrame
	 * @param prefs
	 */
	public WindowChooseSkin(JFrame mainWindowFrame, PrefSystem prefs) {
		// The whole window is built and shown in the constructor, so creating this object opens it
		// at once.
		frame = mainWindowFrame;
		thePrefs = prefs;
		
		// Setup the frame so it can be closed
		myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		myFrame.setPreferredSize(new Dimension(150, 300));
		myFrame.setLayout(null);
		
		// Add the choose skin logo
		JLabel logoLabel = new JLabel(new ImageIcon(chooseSkinImage));
		logoLabel.setBounds(new Rectangle(8, 10, 125, 125));
		myFrame.getContentPane().add(logoLabel);
		
		// Get an array of skin names
		lorriVik = new LorriVik();
		ArrayList<String> skinArrayList = lorriVik.getAllSkinNames();
		String[] skinStrings = new String[skinArrayList.size()];
		for(int i=0; i<skinArrayList.size(); i++) {
			// Copies the names into an array because the combo box constructor used here takes an
			// array.
			skinStrings[i] = skinArrayList.get(i);
		}
		
		// Grab the currently selected skin from the preferences
		String currentSkin = thePrefs.getPreference("skin").getString();
		
		// Create a combobox with the skin names
		final JComboBox skinComboBox = new JComboBox(skinStrings);
		// If the saved skin name is not among the listed names, the combo box keeps its default
		// selection.
		skinComboBox.setSelectedItem(currentSkin);
		skinComboBox.setBounds(8, 149, 125, 22);
		myFrame.getContentPane().add(skinComboBox);
		
		// Add button to change to the skin
		final JLabel applySkinButton = new JLabel(new ImageIcon(applySkinImage));
		applySkinButton.setBounds(new Rectangle(8, 197, 125, 32));
		ApplySkinAction theApplySkinAction = new ApplySkinAction();
		theApplySkinAction.setFrame(frame);
		theApplySkinAction.setMyFrame(myFrame);
		theApplySkinAction.setComboBox(skinComboBox);
		theApplySkinAction.setLorriVik(lorriVik);
		theApplySkinAction.setPreferences(thePrefs);
		// Two listeners share the label: ApplySkinAction does the work, the anonymous one only
		// swaps hover images.
		applySkinButton.addMouseListener(theApplySkinAction);
		applySkinButton.addMouseListener(new MouseListener() {
			@Override
			public void mouseExited(MouseEvent e) {
				applySkinButton.setIcon(new ImageIcon(applySkinImage));
			}
			@Override
			public void mouseClicked(MouseEvent e) {
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				applySkinButton.setIcon(new ImageIcon(applySkinImageOn));
			}
			@Override
			public void mouseReleased(MouseEvent e) {
			}
			@Override
			public void mousePressed(MouseEvent e) {
			}					
		});
		myFrame.getContentPane().add(applySkinButton);
		
		// Add cancel button
		JLabel cancelButton = new JLabel(new ImageIcon(cancelImage));
		cancelButton.setBounds(new Rectangle(8, 229, 125, 32));	
		cancelButton.addMouseListener(new MouseListener() {
			@Override
			public void mouseExited(MouseEvent e) {
				cancelButton.setIcon(new ImageIcon(cancelImage));
			}
			@Override
			public void mouseClicked(MouseEvent e) {
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				cancelButton.setIcon(new ImageIcon(cancelImageOn));
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				// Destroy the frame
				myFrame.dispose();
			}
			@Override
			public void mousePressed(MouseEvent e) {
			}					
		});
		myFrame.getContentPane().add(cancelButton);	
				
		// Show the choose skin window
		myFrame.setName("Choose Skin Window");
		myFrame.setTitle("Choose Skin");
		myFrame.pack();
		myFrame.setVisible(true);
	}
}
