package velbeRia;

import hawkImageIO.HawkImageIO;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A window for scaling a single image. It reports the original size and writes the scaled copy
 * next to the source file under a new name.
 */
public class WindowResizer {
	
	//Other Windows
	JFrame frame;
	WindowMain mainWindowObject;
	/**
	 * As in the preferences window, the frame is reused across calls, so calling loadResizerWindow
	 * twice stacks duplicate components.
	 */
	JFrame myFrame = new JFrame();
	
	//Images
	String preferencesChangeImage = "images/preferences_change_off.png";
	String preferencesChangeImageOn = "images/preferences_change_on.png";
	String saveButtonImage = "images/notes_save_off.png";
	String saveButtonImageOn = "images/notes_save_on.png";
	String cancelButtonImage = "images/preferences_cancel_off.png";
	String cancelButtonImageOn = "images/preferences_cancel_on.png";
	
	//Strings
	String helpText = "Please select an image by clicking the \"Change\" button";
	
	//HawkImageIO System
	BufferedImage theImage;
	HawkImageIO theImageIO = new HawkImageIO();
	
	public WindowResizer(JFrame mainWindowFrame, WindowMain mainWindowObject){
		frame = mainWindowFrame;
		this.mainWindowObject = mainWindowObject;
	}
	
	public void loadResizerWindow(){
		
		System.out.println("Loading resizer window..."); 
		
		myFrame.setDefaultCloseOperation(
				JFrame.DISPOSE_ON_CLOSE // This means: Frame will shut down if closed
		);
		myFrame.setPreferredSize(new Dimension(650, 250));
		myFrame.setLayout(null);
		
		//HEADER
		JLabel imageLabel = new JLabel("Image:");
		imageLabel.setFont( new Font("SansSerif",Font.BOLD, 24));
		imageLabel.setBounds(10,20,100,28);
		myFrame.getContentPane().add(imageLabel);
		
		//Image Text Field
		final JTextField imageTextField = new JTextField();
		imageTextField.setBounds(new Rectangle(120, 24, 350, 25));
		// Save compares the field against this exact text to tell whether an image has been
		// chosen, so the two must stay identical.
		imageTextField.setText(helpText);
		imageTextField.setEditable(false);
		myFrame.getContentPane().add(imageTextField);
		
		
		//Width Label and size label
		JLabel widthLabel = new JLabel("Width:");
		widthLabel.setFont( new Font("SansSerif",Font.BOLD, 24));
		widthLabel.setBounds(10,75,100,28);
		myFrame.getContentPane().add(widthLabel);
		
		final JLabel widthSizeLabel = new JLabel("");
		widthSizeLabel.setFont( new Font("SansSerif",Font.BOLD, 24));
		widthSizeLabel.setBounds(110,75,150,28);
		myFrame.getContentPane().add(widthSizeLabel);

		
		//Height Label and size label
		JLabel heightLabel = new JLabel("Height:");
		heightLabel.setFont( new Font("SansSerif",Font.BOLD, 24));
		heightLabel.setBounds(250,75,100,28);
		myFrame.getContentPane().add(heightLabel);
		
		final JLabel heightSizeLabel = new JLabel("");
		heightSizeLabel.setFont( new Font("SansSerif",Font.BOLD, 24));
		heightSizeLabel.setBounds(360,75,150,28);
		myFrame.getContentPane().add(heightSizeLabel);

		//Change Image Button
		final JLabel changeImageButton = new JLabel( new ImageIcon( preferencesChangeImage ) );
		changeImageButton.setBounds(new Rectangle(500,20,125,32));
		changeImageButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){
			}
			public void mouseEntered(MouseEvent e){
				changeImageButton.setIcon( new ImageIcon( preferencesChangeImageOn ) );
			}
			public void mouseExited(MouseEvent e){
				changeImageButton.setIcon( new ImageIcon( preferencesChangeImage ) );
			}
			public void mousePressed(MouseEvent e){
			}
			public void mouseReleased(MouseEvent e){
				//Open a file chooser
				JFileChooser theChooser = new JFileChooser();
				
				//Label the dialog
				theChooser.setDialogTitle("Open Image");
				theChooser.setApproveButtonText("Open Image");
				theChooser.setApproveButtonToolTipText("Open the selected image");
				
				//Set it to the starting place
				theChooser.setCurrentDirectory(new File("./"));
				theChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				
				//add filetype filters
				theChooser.setAcceptAllFileFilterUsed(false);
				theChooser.addChoosableFileFilter(new ImageFilter());

				theChooser.setFileView(new ImageFileView());
				
				//Show an open dialog
				int returnVal = theChooser.showOpenDialog(myFrame);
				//If the user picked an image, load it
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					//Set the text of the field to the selected text
					imageTextField.setText(theChooser.getSelectedFile().toString());
					
					
					//Load the image into the system
					theImage = theImageIO.loadImageFromFile(new File(imageTextField.getText()));
					
					//Update the sizes
					widthSizeLabel.setText(theImage.getWidth() + " px");
					heightSizeLabel.setText(theImage.getHeight() + " px");
				}
				
				changeImageButton.setIcon( new ImageIcon( preferencesChangeImage ) );
			}
		});
		myFrame.getContentPane().add(changeImageButton);
		
		
		//New Width Label and text field
		JLabel newWidthLabel = new JLabel("New Width:");
		newWidthLabel.setFont( new Font("SansSerif",Font.BOLD, 24));
		newWidthLabel.setBounds(10,115,150,28);
		myFrame.getContentPane().add(newWidthLabel);
		
		final JTextField newWidthTextField = new JTextField();
		newWidthTextField.setBounds(new Rectangle(160, 119, 50, 25));
		newWidthTextField.setEditable(true);
		myFrame.getContentPane().add(newWidthTextField);

		
		//New Height Label and text field
		JLabel newHeightLabel = new JLabel("New Height:");
		newHeightLabel.setFont( new Font("SansSerif",Font.BOLD, 24));
		newHeightLabel.setBounds(250,115,150,28);
		myFrame.getContentPane().add(newHeightLabel);
		
		final JTextField newHeightTextField = new JTextField();
		newHeightTextField.setBounds(new Rectangle(410, 119, 50, 25));
		newHeightTextField.setEditable(true);
		myFrame.getContentPane().add(newHeightTextField);

		
		//Save Button
		JLabel saveButton = new JLabel( new ImageIcon( saveButtonImage ) );
		saveButton.setBounds(150,150,128,32);
		saveButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){
			}
			public void mouseEntered(MouseEvent e){
				saveButton.setIcon( new ImageIcon( saveButtonImageOn ) );
			}
			public void mouseExited(MouseEvent e){
				saveButton.setIcon( new ImageIcon( saveButtonImage ) );
			}
			public void mousePressed(MouseEvent e){
			}
			public void mouseReleased(MouseEvent e){
				
				//Check if things are selected and entered correctly
				if(!imageTextField.getText().equals(helpText)){
				
					// A size is whole pixels; anything else asks for it again
					if(newWidthTextField.getText().replaceAll(" px", "").matches("[0-9]{1,9}")){
					
						if(newHeightTextField.getText().replaceAll(" px", "").matches("[0-9]{1,9}")){
							
							//Everything is set. Save the image
							int newWidth = Integer.parseInt(newWidthTextField.getText().replaceAll(" px", ""));
							int newHeight = Integer.parseInt(newHeightTextField.getText().replaceAll(" px", ""));
					
							//Scale the image to the new size; the loaded image stays as it is for the next save
							BufferedImage theScaledImage = theImageIO.scaleImage(theImage, newWidth, newHeight);
							
							//Save the image to a file
							String filepath = imageTextField.getText();
							String format = "";
							
							// The checks run in order against the path as it has been trimmed so
							// far, in either case. For example "a.PNG" gives format "png" and path
							// "a". An extension with no match leaves format empty, so the output
							// name ends in a bare dot.
							if(filepath.toLowerCase().endsWith("gif")){
								format = "gif";
								filepath = filepath.replaceAll("(?i)\\.gif$", "");
							}
							if(filepath.toLowerCase().endsWith("jpg")){
								format = "jpg";
								filepath = filepath.replaceAll("(?i)\\.jpg$", "");
							}
							// ".jpeg" is written with the jpg format, so "b.jpeg" at 100 by 50
							// becomes "b_100x50.jpg".
							if(filepath.toLowerCase().endsWith("jpeg")){
								format = "jpg";
								filepath = filepath.replaceAll("(?i)\\.jpeg$", "");
							}
							if(filepath.toLowerCase().endsWith("png")){
								format = "png";
								filepath = filepath.replaceAll("(?i)\\.png$", "");
							}
							
							// For example "/p/cat.png" scaled to 200 by 100 is written to
							// "/p/cat_200x100.png", which leaves the source file untouched.
							String newPath = filepath + "_" + newWidth + "x" + newHeight + "." + format;
							theImageIO.writeImageToFile(theScaledImage, format, new File(newPath));
							
							//Popup a dialog
							JOptionPane.showMessageDialog(null, "The image has been saved to the following path:\n\n" + newPath);
							
						
						} else {
							JOptionPane.showMessageDialog(null, "Please enter a new height");
						}
					} else {
						JOptionPane.showMessageDialog(null, "Please enter a new width");
					}
				} else {
					JOptionPane.showMessageDialog(null, "Please select an image");
				}
				

				
				// The icon is reset here because the message dialogs can take the pointer away
				// without an exit event.
				saveButton.setIcon( new ImageIcon( saveButtonImage ) );
			}
		});
		myFrame.getContentPane().add(saveButton);
		
		
		//Cancel button
		JLabel cancelButton = new JLabel( new ImageIcon( cancelButtonImage ) );
		cancelButton.setBounds(300,150,128,32);
		cancelButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){
			}
			public void mouseEntered(MouseEvent e){
				cancelButton.setIcon( new ImageIcon( cancelButtonImageOn ) );
			}
			public void mouseExited(MouseEvent e){
				cancelButton.setIcon( new ImageIcon( cancelButtonImage ) );
			}
			public void mousePressed(MouseEvent e){
			}
			public void mouseReleased(MouseEvent e){
				myFrame.dispose();
			}
		});
		myFrame.getContentPane().add(cancelButton);
		
		
		//FINISH IT UP==========
		myFrame.setName("Re-Sizer Window");
		myFrame.setTitle("Re-Sizer");
		myFrame.pack();		
		myFrame.setVisible(true);
		
		System.out.println("Resizer window loaded");
	}
	
	
	
}
