/*
 * Builds a Swing window for editing ten auto-text entries and writes the edits back through the
 * AutoTextManager. The constructor only stores the parent frame, the initial entry array and the
 * manager, and loadAutoTextWindow builds and shows the frame from them. Each of the ten text
 * fields is filled from the array passed to the constructor. Releasing Save copies every field
 * into the manager, persists the entries, pushes them to the main window and shows a confirmation.
 * Image labels act as buttons by swapping between an off and an on picture as the cursor enters
 * and leaves them.
 */
package velbeRia;

import automation.AutoTextManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class WindowAutoText {

	// Frame reference
	JFrame frame;
	
	// Automation manager that stores all the saved auto text
	AutoTextManager theAutoTextManager;
	
	// The main window object
	WindowMain mainWindowObject;
	
	// Auto text window
	final JFrame myFrame = new JFrame();

	// String reference to an array of auto text entries
	String[] autoTextEntries;

	// Image string references
	String titleImage = "images/auto_text_title.png";
	/**
	 * Each button has an off image shown at rest and an on image shown while the cursor is over
	 * it; the paths are relative, so they resolve against the process working directory.
	 */
	String saveButtonImage = "images/notes_save_off.png";
	String saveButtonImageOn = "images/notes_save_on.png";
	String cancelButtonImage = "images/preferences_cancel_off.png";
	String cancelButtonImageOn = "images/preferences_cancel_on.png";
	
	// Sets the main window object reference
	public void setMainWindowObject(WindowMain theMainWin) {
		// The save handler uses this reference after the entries are already saved, so it must be
		// set before the user can release Save.
		mainWindowObject = theMainWin;
	}
	// -------------------------------
	
	/**
	 * Constructor, receives a frame reference, an automation manager reference, and the string array of auto text entries
	 * @param mainWindowFrame
	 * @param autoTextMappings
	 * @param autoTextManager
	 */
	public WindowAutoText(JFrame mainWindowFrame, String[] autoTextMappings, AutoTextManager autoTextManager) {
		
		// Save the frame
		frame = mainWindowFrame;
		
		// Save the auto text
		autoTextEntries = autoTextMappings;
		
		// Save the automation manager
		theAutoTextManager = autoTextManager;
	} // -------------------------------
	
	/**
	 * Loads and draws the auto text window
	 */
	public void loadAutoTextWindow() {
		
		// Setup the frame so it can be closed
		myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// With a null layout every child is placed only by its own bounds, and pack() later sizes
		// the frame to this 650 by 525 preferred size.
		myFrame.setPreferredSize(new Dimension(650, 525));
		myFrame.setLayout(null);
		
		// Add window title
		JLabel logoLabel = new JLabel(new ImageIcon(titleImage));
		logoLabel.setBounds(new Rectangle(25, 0, 600, 64));
		myFrame.getContentPane().add(logoLabel);
		
		// Add generic textual information
		JLabel informationLabel = new JLabel("<html>Here you may change the VFKBuddy auto-text mappings. To use them, do the following:<br>"
				+ "1) Go to the lower right-hand corner of the main window and click \"Auto Text\"<br>"
				+ "2) Click an item that comes up to send an entry into VFK chat.<br><br>"
				+ "Press SAVE to save any changes you make here.</html>");
		// The 80 pixel high label must fit four HTML lines; the first entry row starts at y 180,
		// just below it.
		informationLabel.setBounds(new Rectangle(25, 80, 500, 80));
		myFrame.getContentPane().add(informationLabel);
				
		// 1 Entries
		JLabel entry0Label = new JLabel("1");
		entry0Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		// Rows step down 25 pixels, with each label at 180 plus 25 times its index and its field 5
		// pixels lower; for example the label "10" (index 9) sits at y 405 and its field at 410.
		entry0Label.setBounds(new Rectangle(25, 180, 100, 28));
		myFrame.getContentPane().add(entry0Label);
		// Fields are final so the anonymous save listener can read them. The array must hold at
		// least ten elements, because indexes 0 to 9 are read while the window is built and a
		// shorter array throws ArrayIndexOutOfBoundsException before the frame appears.
		final JTextField entry0 = new JTextField();
		entry0.setText(autoTextEntries[0]);
		entry0.setBounds(new Rectangle(100, 185, 400, 20));
		myFrame.getContentPane().add(entry0);
		// ---
		// 2 Entries
		JLabel entry1Label = new JLabel("2");
		entry1Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry1Label.setBounds(new Rectangle(25, 205, 100, 28));
		myFrame.getContentPane().add(entry1Label);
		final JTextField entry1 = new JTextField();
		entry1.setText(autoTextEntries[1]);
		entry1.setBounds(new Rectangle(100, 210, 400, 20));
		myFrame.getContentPane().add(entry1);
		// ---
		// 3 Entries
		JLabel entry2Label = new JLabel("3");
		entry2Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry2Label.setBounds(new Rectangle(25, 230, 100, 28));
		myFrame.getContentPane().add(entry2Label);
		final JTextField entry2 = new JTextField();
		entry2.setText(autoTextEntries[2]);
		entry2.setBounds(new Rectangle(100, 235, 400, 20));
		myFrame.getContentPane().add(entry2);
		// ---
		// 4 Entries
		JLabel entry3Label = new JLabel("4");
		entry3Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry3Label.setBounds(new Rectangle(25, 255, 100, 28));
		myFrame.getContentPane().add(entry3Label);
		final JTextField entry3 = new JTextField();
		entry3.setText(autoTextEntries[3]);
		entry3.setBounds(new Rectangle(100, 260, 400, 20));
		myFrame.getContentPane().add(entry3);
		// ---
		// 5 Entries
		JLabel entry4Label = new JLabel("5");
		entry4Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry4Label.setBounds(new Rectangle(25, 280, 100, 28));
		myFrame.getContentPane().add(entry4Label);
		final JTextField entry4 = new JTextField();
		entry4.setText(autoTextEntries[4]);
		entry4.setBounds(new Rectangle(100, 285, 400, 20));
		myFrame.getContentPane().add(entry4);
		// ---
		// 6 Entries
		JLabel entry5Label = new JLabel("6");
		entry5Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry5Label.setBounds(new Rectangle(25, 305, 100, 28));
		myFrame.getContentPane().add(entry5Label);
		final JTextField entry5 = new JTextField();
		entry5.setText(autoTextEntries[5]);
		entry5.setBounds(new Rectangle(100, 310, 400, 20));
		myFrame.getContentPane().add(entry5);
		// ---
		// 7 Entries
		JLabel entry6Label = new JLabel("7");
		entry6Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry6Label.setBounds(new Rectangle(25, 330, 100, 28));
		myFrame.getContentPane().add(entry6Label);
		final JTextField entry6 = new JTextField();
		entry6.setText(autoTextEntries[6]);
		entry6.setBounds(new Rectangle(100, 335, 400, 20));
		myFrame.getContentPane().add(entry6);
		// ---
		JLabel entry7Label = new JLabel("8");
		entry7Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry7Label.setBounds(new Rectangle(25, 355, 100, 28));
		myFrame.getContentPane().add(entry7Label);
		final JTextField entry7 = new JTextField();
		entry7.setText(autoTextEntries[7]);
		entry7.setBounds(new Rectangle(100, 360, 400, 20));
		myFrame.getContentPane().add(entry7);
		// ---
		JLabel entry8Label = new JLabel("9");
		entry8Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry8Label.setBounds(new Rectangle(25, 380, 100, 28));
		myFrame.getContentPane().add(entry8Label);
		final JTextField entry8 = new JTextField();
		entry8.setText(autoTextEntries[8]);
		entry8.setBounds(new Rectangle(100, 385, 400, 20));
		myFrame.getContentPane().add(entry8);
		// ---
		JLabel entry9Label = new JLabel("10");
		entry9Label.setFont(new Font("SansSerif", Font.BOLD, 18));
		entry9Label.setBounds(new Rectangle(25, 405, 100, 28));
		myFrame.getContentPane().add(entry9Label);
		final JTextField entry9 = new JTextField();
		entry9.setText(autoTextEntries[9]);
		entry9.setBounds(new Rectangle(100, 410, 400, 20));
		myFrame.getContentPane().add(entry9);
				
		// Add save button
		final JLabel saveButton = new JLabel(new ImageIcon(saveButtonImage));
		// The buttons sit at y 446, below the last field, which ends at y 430.
		saveButton.setBounds(new Rectangle(100, 446, 128, 32));	
		// Saving runs on mouseReleased while mouseClicked and mousePressed stay empty, so one
		// press-and-release on the label triggers a single save.
		saveButton.addMouseListener(new MouseListener() {
			@Override
			public void mouseExited(MouseEvent e) {
				saveButton.setIcon(new ImageIcon(saveButtonImage));
			}
			@Override
			public void mouseClicked(MouseEvent e) {
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				saveButton.setIcon(new ImageIcon(saveButtonImageOn));
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				
				// Set the auto text entries
				theAutoTextManager.setEntry(0, entry0.getText());
				theAutoTextManager.setEntry(1, entry1.getText());
				theAutoTextManager.setEntry(2, entry2.getText());
				theAutoTextManager.setEntry(3, entry3.getText());
				theAutoTextManager.setEntry(4, entry4.getText());
				theAutoTextManager.setEntry(5, entry5.getText());
				theAutoTextManager.setEntry(6, entry6.getText());
				theAutoTextManager.setEntry(7, entry7.getText());
				theAutoTextManager.setEntry(8, entry8.getText());
				theAutoTextManager.setEntry(9, entry9.getText());								
		
				// Save the auto text entries
				theAutoTextManager.saveEntries();
				
				// Set the entries in the main window
				mainWindowObject.setAutoTextEntries(theAutoTextManager.getEntries());
				
				// Tell the user
				JOptionPane.showMessageDialog(null, "The auto-text entries have been saved");
			}
			@Override
			public void mousePressed(MouseEvent e) {
			}					
		});
		myFrame.getContentPane().add(saveButton);
		
		// Add cancel button
		JLabel cancelButton = new JLabel(new ImageIcon(cancelButtonImage));
		// Cancel sits on the same row as Save, 280 pixels further right.
		cancelButton.setBounds(new Rectangle(380, 446, 128, 32));	
		cancelButton.addMouseListener(new MouseListener() {
			@Override
			public void mouseExited(MouseEvent e) {
				cancelButton.setIcon(new ImageIcon(cancelButtonImage));
			}
			@Override
			public void mouseClicked(MouseEvent e) {
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				cancelButton.setIcon(new ImageIcon(cancelButtonImageOn));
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
		
		// Show auto text window
		myFrame.setName("Auto Text Window");
		myFrame.setTitle("Auto Text");
		// pack() runs after every component is added and before setVisible, so the frame appears
		// already sized to its preferred dimensions.
		myFrame.pack();
		myFrame.setVisible(true);
		
	} // -------------------------------
	
	
}
