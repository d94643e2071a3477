/*
 * Builds and shows a fixed-layout preferences window where the user can view and change two folder
 * paths and a yes/no update-check choice, then write them back. setPreferences must be called
 * before loadPreferencesWindow, because the fields are filled from the PrefSystem as the window is
 * built, and the listeners read it again later. Picking a folder only changes a read-only text
 * field. Nothing reaches prefs until Save copies all three values into it and writes
 * preferences/prefs.xml. Save and Cancel both dispose the same frame, and each button is a JLabel
 * whose icon swaps on hover.
 */
package velbeRia;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import prefSystem.PrefSystem;

public class WindowPreferences {
	
	//Other Windows
	JFrame frame;
	/**
	 * The window that loadPreferencesWindow fills. It is also the parent of both folder choosers,
	 * and Save and Cancel dispose it.
	 */
	final JFrame myFrame = new JFrame();
	
	WindowMain mainWindowObject;
	
	public void setMainWindowObject(WindowMain theMainWin){
		mainWindowObject = theMainWin;
	}
	
	
	//Images
	String preferencesImage = "images/preferences_title.png";
	String preferencesLocationsImage = "images/preferences_locations.png";
	String preferencesOptionsImage = "images/preferences_options.png";
	
	String preferencesScreenshotsImage = "images/preferences_screenshots.png";
	String preferencesVideoClipsImage = "images/preferences_videos.png";
	
	/**
	 * Each button has an off and an on icon. The listeners show the on icon while the pointer is
	 * over the button and put the off icon back on exit or after the button's action.
	 */
	String preferencesChangeImage = "images/preferences_change_off.png";
	String preferencesChangeImageOn = "images/preferences_change_on.png";
	String preferencesSaveImage = "images/preferences_save_off.png";
	String preferencesSaveImageOn = "images/preferences_save_on.png";
	String preferencesCancelImage = "images/preferences_cancel_off.png";
	String preferencesCancelImageOn = "images/preferences_cancel_on.png";
	
	//Preferences
	PrefSystem prefs;
	/**
	 * Must be called before loadPreferencesWindow, which reads three preferences straight away; a
	 * null prefs fails on the first field.
	 */
	public void setPreferences(PrefSystem thePrefs){
		prefs = thePrefs;
	}
	
	static String defaultScreenshotsDirectory  = "screenshots";
	static String defaultVideosDirectory  = "videos";
	
	public WindowPreferences(JFrame mainWindowFrame){
		frame = mainWindowFrame;
	}
	
	public void loadPreferencesWindow(){
		
		// Closing from the title bar only releases this window and, like Cancel, leaves prefs
		// untouched.
		myFrame.setDefaultCloseOperation(
				JFrame.DISPOSE_ON_CLOSE // This means: Frame will shut down if closed
		);
		myFrame.setPreferredSize(new Dimension(650, 300));
		// With no layout manager, every component below gets explicit bounds. pack later sizes the
		// frame from the preferred size of 650 by 300.
		myFrame.setLayout(null);
		
		//PREFEFERENCES LOGO
		JLabel logoLabel = new JLabel( new ImageIcon( preferencesImage ) );
		logoLabel.setBounds(new Rectangle(25,0,600,64));
		myFrame.getContentPane().add(logoLabel);
		
		//Locations Label
		JLabel locationsLabel = new JLabel( new ImageIcon( preferencesLocationsImage ) );
		locationsLabel.setBounds(new Rectangle(0,55,125,32));
		myFrame.getContentPane().add(locationsLabel);

		//Screenshots Label
		JLabel screenshotsLabel = new JLabel( new ImageIcon( preferencesScreenshotsImage ) );
		screenshotsLabel.setBounds(new Rectangle(25,80,125,32));
		myFrame.getContentPane().add(screenshotsLabel);

		//Screenshots Location
		final JTextField screenshotsField = new JTextField();
		screenshotsField.setBounds(new Rectangle(175, 84, 300, 25));
		screenshotsField.setText(prefs.getPreference("screenshotDirectory").getString());
		// Read-only, so the chooser is the only way to change the path shown.
		screenshotsField.setEditable(false);
		myFrame.getContentPane().add(screenshotsField);
		
		//Change Screenshots Location Button
		final JLabel changeScreenshotsButton = new JLabel( new ImageIcon( preferencesChangeImage ) );
		changeScreenshotsButton.setBounds(new Rectangle(500,80,125,32));
		changeScreenshotsButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){
			}
			public void mouseEntered(MouseEvent e){
				changeScreenshotsButton.setIcon( new ImageIcon( preferencesChangeImageOn ) );
			}
			public void mouseExited(MouseEvent e){
				changeScreenshotsButton.setIcon( new ImageIcon( preferencesChangeImage ) );
			}
			public void mousePressed(MouseEvent e){
			}
			public void mouseReleased(MouseEvent e){
				//Open a file chooser
				JFileChooser theChooser = new JFileChooser();
				
				//Label the dialog
				theChooser.setDialogTitle("Change Screenshots Folder");
				theChooser.setApproveButtonText("Open Folder");
				theChooser.setApproveButtonToolTipText("Open the selected folder");
				
				//Set it to the starting place
				theChooser.setCurrentDirectory(new File(prefs.getPreference("screenshotDirectory").getString()));
				// Only folders can be chosen, so getSelectedFile is a directory whose full path
				// goes into the field.
				theChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				
				//Show an open dialog
				int returnVal = theChooser.showOpenDialog(myFrame);
				//If the user picked a folder, use it
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					//Set the text of the field to the selected text
					screenshotsField.setText(theChooser.getSelectedFile().toString());
				}
				
				// Puts the off icon back once the dialog closes, whether a folder was chosen or
				// not.
				changeScreenshotsButton.setIcon( new ImageIcon( preferencesChangeImage ) );
			}
		});
		
		
		myFrame.getContentPane().add(changeScreenshotsButton);
		
		
		//Video Clips Label
		JLabel videoClipsLabel = new JLabel( new ImageIcon( preferencesVideoClipsImage ) );
		videoClipsLabel.setBounds(new Rectangle(25,112,125,32));
		myFrame.getContentPane().add(videoClipsLabel);

		//Video Clips Location
		final JTextField videosField = new JTextField();
		videosField.setBounds(new Rectangle(175, 116, 300, 25));
		// Filled the same way as the screenshots field, from the videoDirectory preference.
		videosField.setText(prefs.getPreference("videoDirectory").getString());
		videosField.setEditable(false);
		myFrame.getContentPane().add(videosField);
		
		//Change Videos Location Button
		final JLabel changeVideosButton = new JLabel( new ImageIcon( preferencesChangeImage ) );
		changeVideosButton.setBounds(new Rectangle(500,112,125,32));
		changeVideosButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){
			}
			public void mouseEntered(MouseEvent e){
				changeVideosButton.setIcon( new ImageIcon( preferencesChangeImageOn ) );
			}
			public void mouseExited(MouseEvent e){
				changeVideosButton.setIcon( new ImageIcon( preferencesChangeImage ) );
			}
			public void mousePressed(MouseEvent e){
			}
			public void mouseReleased(MouseEvent e){
				//Open a file chooser
				JFileChooser theChooser = new JFileChooser();
				
				//Label the dialog
				theChooser.setDialogTitle("Change Videos Folder");
				theChooser.setApproveButtonText("Open Folder");
				theChooser.setApproveButtonToolTipText("Open the selected folder");
				
				//Set it to the starting place
				theChooser.setCurrentDirectory(new File(prefs.getPreference("videoDirectory").getString()));
				theChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				
				//Show an open dialog
				int returnVal = theChooser.showOpenDialog(myFrame);
				//If the user picked a folder, use it
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					//Set the text of the field to the selected text
					videosField.setText(theChooser.getSelectedFile().toString());
				}
				
				changeVideosButton.setIcon( new ImageIcon( preferencesChangeImage ) );
			}
		});
		
		
		myFrame.getContentPane().add(changeVideosButton);
		
		
		
		//OPTIONS label
		JLabel optionsLabel = new JLabel( new ImageIcon( preferencesOptionsImage ) );
		optionsLabel.setBounds(new Rectangle(0,162,125,32));
		myFrame.getContentPane().add(optionsLabel);
		
		//Updates Checks Label
		JLabel updatesLabel = new JLabel( "Check for updates when VFKBuddy starts?" );
		updatesLabel.setBounds(new Rectangle(43,187, updatesLabel.getPreferredSize().width, updatesLabel.getPreferredSize().height));
		myFrame.getContentPane().add(updatesLabel);
		
		//Updates Checks Dropdown
		String[] possibleUpdatesChoices = {"Yes", "No"};
		final JComboBox updatesBox = new JComboBox(possibleUpdatesChoices);
		// A non-editable combo box ignores values not in its list. A stored value other than
		// exactly "Yes" or "No", such as "yes", leaves the first item "Yes" selected.
		updatesBox.setSelectedItem(prefs.getPreference("checkForUpdates").getString());
		// Width comes from the box's preferred size, but height is fixed at 16 to fit the label's
		// row.
		updatesBox.setBounds(new Rectangle(290,188, updatesBox.getPreferredSize().width,16));
		myFrame.getContentPane().add(updatesBox);
		
		//Save Preferences Button
		final JLabel savePreferencesButton = new JLabel( new ImageIcon( preferencesSaveImage ) );
		savePreferencesButton.setBounds(new Rectangle(175,235,125,32));
		savePreferencesButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){
			}
			public void mouseEntered(MouseEvent e){
				savePreferencesButton.setIcon( new ImageIcon( preferencesSaveImageOn ) );
			}
			public void mouseExited(MouseEvent e){
				savePreferencesButton.setIcon( new ImageIcon( preferencesSaveImage ) );
			}
			public void mousePressed(MouseEvent e){
			}
			public void mouseReleased(MouseEvent e){
				// All three values are copied from the widgets only now, so Cancel or closing the
				// window discards any changes. If setting or saving throws, the message is printed
				// and the window is still disposed.
				try{
					//Store the current values and save the preferences
					prefs.setPreference("screenshotDirectory", screenshotsField.getText());
					prefs.setPreference("videoDirectory", videosField.getText());
					// The cast holds because the box only lists the two strings "Yes" and "No".
					prefs.setPreference("checkForUpdates", (String) updatesBox.getSelectedItem());
					
					// A relative path, so the file is written under the working directory the
					// program runs from.
					prefs.savePreferences(new File("preferences/prefs.xml"));
				} catch(Exception ex){
					System.out.println("PROBLEM SAVING PREFERENCES: " + ex.getMessage());
				}
				myFrame.dispose();	
			}
		});
		myFrame.getContentPane().add(savePreferencesButton);
		
		
		//Cancel Preferences Button
		final JLabel cancelPreferencesButton = new JLabel( new ImageIcon( preferencesCancelImage ) );
		cancelPreferencesButton.setBounds(new Rectangle(325,235,125,32));
		cancelPreferencesButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){
			}
			public void mouseEntered(MouseEvent e){
				cancelPreferencesButton.setIcon( new ImageIcon( preferencesCancelImageOn ) );
			}
			public void mouseExited(MouseEvent e){
				cancelPreferencesButton.setIcon( new ImageIcon( preferencesCancelImage ) );
			}
			public void mousePressed(MouseEvent e){
			}
			public void mouseReleased(MouseEvent e){
				// Disposes without touching prefs, so any folders picked in this session are
				// dropped.
				myFrame.dispose();
			}
		});
		myFrame.getContentPane().add(cancelPreferencesButton);
		
		
		
		
		//FINISH IT UP==========
		myFrame.setName("Preferences Window");
		myFrame.setTitle("Preferences");
		// Sizes the frame to the preferred 650 by 300 before it is shown.
		myFrame.pack();		
		myFrame.setVisible(true);
	}
	
	
	
}
