package velbeRia;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import prefSystem.PrefSystem;

/**
 * Window that lists image files in one directory and shows the selected image in a scroll pane.
 * The list starts on the screenshot directory from the preferences.
 */
public class WindowImageGallery {

	// Frame reference
	JFrame frame;
	
	// Gallery window
	final JFrame myFrame = new JFrame();
	
	// The main window object
	WindowMain mainWindowObject;
	
	// Used to view and change image gallery path
	PrefSystem prefs;
	
	// Images
	String changeDirectoryImage = "images/preferences_change_off.png";
	/**
	 * Buttons are labels with hover images; each needs an "off" and an "on" path.
	 */
	String changeDirectoryImageOn = "images/preferences_change_on.png";
	String defaultPathImage = "images/image_gallery_default_off.png";
	String defaultPathImageOn = "images/image_gallery_default_on.png";	
	
	// A list model for viewing the image files in a directory
	private DefaultListModel imageDirectorylistModel = new DefaultListModel();	
	
	// Sets the main window object reference
	public void setMainWindowObject(WindowMain theMainWin) {
		// Stored for callers; nothing in this window reads it.
		mainWindowObject = theMainWin;
	}
	// -------------------------------	
		
	/**
	 * Constructor, receives the main frame reference and the preferences object
	 * @param mainWindowFrame
	 * @param prefs
	 */
	public WindowImageGallery(JFrame mainWindowFrame, PrefSystem prefs) {
		frame = mainWindowFrame;
		// Kept so the path can be re-read from the preferences each time the default button is
		// pressed.
		this.prefs = prefs;
	} // ---------------------------
	
	/**
	 * Loads the image files of a directory into the list model
	 * @param newPath
	 */
	private void loadImageDirectoryList(String newPath) {

		// listFiles returns null for a path that is not a readable directory, so the loop below
		// would throw; the catch logs it and leaves the list already cleared.
		try {

			// Open the path
			File imageDirectory = new File(newPath);

			// Get an array of files in the selected directory
			File[] images = imageDirectory.listFiles();

			// Add all image files to the directory list
			imageDirectorylistModel.clear();
			// Matching ignores case, e.g. "Shot.PNG" is listed, but the original name is stored so
			// the later path lookup still matches the file.
			for (File f : images) {
				String filename = f.getName().toLowerCase();
				if (filename.endsWith(".png") || filename.endsWith(".jpg") || filename.endsWith(".jpeg")
						|| filename.endsWith(".gif")) {
					imageDirectorylistModel.addElement(f.getName());
				}
			}

		} catch (Exception ex) {
			System.out.println("Problem loading image directory files: " + ex.getClass().getSimpleName() + " - " + ex.getMessage());
		}
	} // ---------------------------
	
	/** Loads the Image Gallery Window
	 */
	public void loadImageGalleryWindow() {
		
		// Setup the frame so it can be closed
		myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		myFrame.setPreferredSize(new Dimension(875, 700));
		myFrame.setLayout(null);
		
		// Add image directory label
		JLabel galleryPathLabel = new JLabel("Image Directory:");
		galleryPathLabel.setBounds(10, 10, 100, 16);		
		myFrame.getContentPane().add(galleryPathLabel);
		
		// Add image gallery path
		// The default screenshot directory is relative, so build the full path
		String screenshotDirectory = prefs.getPreference("screenshotDirectory").getString();
		String currentDirectory = System.getProperty("user.dir");
		if (screenshotDirectory.equals(WindowPreferences.defaultScreenshotsDirectory)) {
			// Example: working directory /home/u and a default of "screenshots" gives
			// /home/u/screenshots on a '/' separator system. Any other stored path is used as is.
			screenshotDirectory = currentDirectory + System.getProperty("file.separator") + WindowPreferences.defaultScreenshotsDirectory;
		}
		final JTextArea galleryPathBox = new JTextArea();
		galleryPathBox.setText(screenshotDirectory);
		galleryPathBox.setEditable(false);
		galleryPathBox.setBounds(120, 10, 500, 20);
		myFrame.getContentPane().add(galleryPathBox);
		
		// Image viewer
		final JLabel imageViewerLabel = new JLabel(new ImageIcon("images/vfkbuddy_styled_logo.png"));
		JScrollPane imageViewerScrollPane = new JScrollPane(imageViewerLabel);
		imageViewerScrollPane.setBounds(new Rectangle(165, 50, 700, 620));
		myFrame.getContentPane().add(imageViewerScrollPane);
		
		// Add change image directory button
		final JLabel changePathLabel = new JLabel(new ImageIcon(changeDirectoryImage));
		changePathLabel.setBounds(615, 10, 128, 32);
		changePathLabel.addMouseListener(new MouseListener() {
			@Override
			public void mouseExited(MouseEvent e) {
				changePathLabel.setIcon(new ImageIcon(changeDirectoryImage));					
			}
			@Override
			public void mouseClicked(MouseEvent e) {
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				changePathLabel.setIcon(new ImageIcon(changeDirectoryImageOn));					
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				
				// Create a JFileChooser to select a new image directory
				JFileChooser theChooser = new JFileChooser();
				theChooser.setDialogTitle("Change Image Directory Folder");
				theChooser.setApproveButtonText("Open Folder");
				theChooser.setApproveButtonToolTipText("Open the selected folder");
				
				// Set the start folder of the chooser
				theChooser.setCurrentDirectory(new File(prefs.getPreference("screenshotDirectory").getString()));	

				// Set the JFileChooser to open folders only
				theChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				
				// Show the open dialog
				int returnVal = theChooser.showOpenDialog(myFrame);
				
				// Load the selected directory
		        if(returnVal == JFileChooser.APPROVE_OPTION){
		        	galleryPathBox.setText(theChooser.getSelectedFile().toString());
		        	loadImageDirectoryList(galleryPathBox.getText());
		        	
		        	// Load the first image
		        	if (imageDirectorylistModel.getSize() > 0) {
		        		// Shows the first listed file at once; list order follows listFiles, which
		        		// has no guaranteed order.
		        		String newImagePath = galleryPathBox.getText() + System.getProperty("file.separator") + imageDirectorylistModel.elementAt(0);
		        		imageViewerLabel.setIcon(new ImageIcon(newImagePath));
		        	}
		        }		        
			}
			@Override
			public void mousePressed(MouseEvent e) {
			}					
		});
		myFrame.getContentPane().add(changePathLabel);		
		
		// Add default screenshot directory button
		JLabel defaultPathLabel = new JLabel(new ImageIcon(defaultPathImage));
		defaultPathLabel.setBounds(743, 10, 128, 32);
		defaultPathLabel.addMouseListener(new MouseListener() {
			@Override
			public void mouseExited(MouseEvent e) {
				defaultPathLabel.setIcon(new ImageIcon(defaultPathImage));					
			}
			@Override
			public void mouseClicked(MouseEvent e) {
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				defaultPathLabel.setIcon(new ImageIcon(defaultPathImageOn));					
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				// Reset the image box to the screenshot directory from the preferences
				// The default screenshot directory is relative, so build the full path
				String screenshotDirectory = prefs.getPreference("screenshotDirectory").getString();
				String currentDirectory = System.getProperty("user.dir");
				// Repeats the start-up path rule so the default button yields the same full path
				// as opening the window.
				if (screenshotDirectory.equals(WindowPreferences.defaultScreenshotsDirectory)) {
					screenshotDirectory = currentDirectory + System.getProperty("file.separator") + WindowPreferences.defaultScreenshotsDirectory;
				}
				galleryPathBox.setText(screenshotDirectory);
				loadImageDirectoryList(galleryPathBox.getText());
	        	
	        	// Load the first image
	        	if (imageDirectorylistModel.getSize() > 0) {
	        		String newImagePath = galleryPathBox.getText() + System.getProperty("file.separator") + imageDirectorylistModel.elementAt(0);
	        		imageViewerLabel.setIcon(new ImageIcon(newImagePath));
	        	}
			}
			@Override
			public void mousePressed(MouseEvent e) {
			}					
		});
		
		myFrame.getContentPane().add(defaultPathLabel);
		
		// Image directory element list
		final JList imageDirectoryList = new JList(imageDirectorylistModel);
		imageDirectoryList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		imageDirectoryList.setLayoutOrientation(JList.VERTICAL);
		imageDirectoryList.setVisibleRowCount(-1);
		imageDirectoryList.addListSelectionListener(new ListSelectionListener() { // Respond to the selected item
			public void valueChanged(ListSelectionEvent e) {
				// Skips events while a selection is still changing and the cleared state (-1) that
				// occurs when the model is reloaded.
				if (e.getValueIsAdjusting() == false && imageDirectoryList.getSelectedIndex() != -1) {
					
					// Change the file
					String newImagePath = galleryPathBox.getText() + System.getProperty("file.separator") + imageDirectoryList.getSelectedValue();
	        		imageViewerLabel.setIcon(new ImageIcon(newImagePath));
				}
			}
		});
		
		// Loaded after the list is created; the model is shared, so the list shows the files
		// without further wiring.
		loadImageDirectoryList(screenshotDirectory);
		
		JScrollPane imageDirectoryScrollPane = new JScrollPane(imageDirectoryList);		
		imageDirectoryScrollPane.setBounds(new Rectangle(10, 80, 150, 590));
		myFrame.getContentPane().add(imageDirectoryScrollPane);		
		
		JLabel imageDirectoryListInfo = new JLabel("<html><center>Click an image in the<br>list below to view</center></html>");
		imageDirectoryListInfo.setBounds(new Rectangle(25, 40, 150, 32));		
		myFrame.getContentPane().add(imageDirectoryListInfo);		
		
		// Show image gallery window
		myFrame.setName("Image Gallery Window");
		myFrame.setTitle("Image Gallery");
		myFrame.pack();
		myFrame.setVisible(true);		
		
	}
	
}
