/*
 * Shows a plain-text notes editor. loadNotesWindow reads data/notes.txt line by line into a
 * scrollable text pane, and two image-label buttons either write the pane's text back to that file
 * or close the window without saving. A missing or unreadable file leaves the pane empty and only
 * logs the problem. Each button swaps between an off and an on image as the pointer enters and
 * leaves it.
 */
package velbeRia;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class WindowNotes {
	
	JFrame frame;
	WindowMain mainWindowObject;
	
	JFrame myFrame = new JFrame();
	
	/**
	 * Relative to the working directory; it is read when the window opens and overwritten on each
	 * save.
	 */
	String saveFile = "data/notes.txt";
	
	String saveButtonImage = "images/notes_save_off.png";
	String saveButtonImageOn = "images/notes_save_on.png";
	
	/**
	 * The cancel button uses the preferences window's images.
	 */
	String cancelButtonImage = "images/preferences_cancel_off.png";
	String cancelButtonImageOn = "images/preferences_cancel_on.png";
	
	public WindowNotes(JFrame mainWindowFrame, WindowMain mainWindowObject) 
	{
		this.frame = mainWindowFrame;
		this.mainWindowObject = mainWindowObject;
	}
	
	
	public void loadNotesWindow()
	{
		System.out.println("Loading Notes window...");
		
		myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		myFrame.setPreferredSize(new Dimension(300,500));

    	// With a null layout, only setBounds positions components, so the scroll pane below gets
    	// explicit bounds.
    	myFrame.setLayout(null);
    	
    	
    	JTextPane theTextPane = new JTextPane();
    	theTextPane.setPreferredSize(new Dimension(270,400));
    	
    	try
    	{
    		System.out.println("Reading notes file...");
    		Scanner theScanner = new Scanner(new File(saveFile));
    		
    		// Scanner's nextLine drops line endings, so each line gets "\n" added back. A file
    		// holding just "a" shows as "a\n", and saving then writes that trailing newline.
    		String theText = "";
    		while(theScanner.hasNextLine())
    		{
    			String s = theScanner.nextLine();
    			theText = theText+s+"\n";
    		}
    		theScanner.close();
    		theTextPane.setText(theText);
    		
    		System.out.println("Notes file read");
    	}
    	catch (Exception e)
    	{
    		// Only the exception's type and message are logged. The window still opens, with an
    		// empty pane.
    		System.out.println("PROBLEM READING NOTES FILE: "+e.getClass().getSimpleName()+" - "+e.getMessage());
    	}
    	
    	
    	JScrollPane theScrollPane = new JScrollPane(theTextPane);
    	theScrollPane.setBounds(10, 10, 270, 400);
    	
    	myFrame.getContentPane().add(theScrollPane);
    	
    	JLabel saveButton = new JLabel(new ImageIcon(saveButtonImage));
    	saveButton.setBounds(10, 420, 128, 32);
    	saveButton.addMouseListener(new MouseListener(){
    		public void mouseExited(MouseEvent e){saveButton.setIcon(new ImageIcon(saveButtonImage));}
    		public void mouseClicked(MouseEvent e){}
    		public void mouseEntered(MouseEvent e){saveButton.setIcon(new ImageIcon(saveButtonImageOn));}
    		public void mouseReleased(MouseEvent e)
    		{
    			try
    			{
    				System.out.println("Saving notes file...");
    				// PrintWriter truncates the file and uses the platform default charset. A
    				// failure, including one PrintWriter only flags, is logged, and no dialog is shown.
    				PrintWriter thePrintWriter = new PrintWriter(new File(saveFile));
    				thePrintWriter.print(theTextPane.getText());
    				thePrintWriter.close();
    				// close flushes first, so checking for an error after it also catches failures
    				// from that final flush.
    				if (thePrintWriter.checkError())
    				{
    					throw new IOException("the notes file could not be written");
    				}
    				
    				JOptionPane.showMessageDialog(null, "The notes have been saved");
    				System.out.println("Notes file saved");
    			}
    			catch (Exception ee)
    			{
    				System.out.println("PROBLEM SAVING NOTES: "+ee.getClass().getSimpleName()+" - "+ee.getMessage());
    			}
    		}
    		public void mousePressed(MouseEvent e){}
    	});
    	myFrame.getContentPane().add(saveButton);
    	
    	
    	JLabel cancelButton = new JLabel(new ImageIcon(cancelButtonImage));
    	// Cancel only disposes the frame. Unsaved edits are dropped, and the file is left as it
    	// was.
    	cancelButton.setBounds(180, 420, 128, 32);
    	cancelButton.addMouseListener(new MouseListener(){
    		public void mouseExited(MouseEvent e){cancelButton.setIcon(new ImageIcon(cancelButtonImage));}
    		public void mouseClicked(MouseEvent e){}
    		public void mouseEntered(MouseEvent e){cancelButton.setIcon(new ImageIcon(cancelButtonImageOn));}
    		public void mouseReleased(MouseEvent e)
    		{
    			myFrame.dispose();
    		}
    		public void mousePressed(MouseEvent e){}
    	});
    	myFrame.getContentPane().add(cancelButton);

    	
    	
    	
    	myFrame.setName("Notes Window");
    	myFrame.setTitle("Notes");
		
		// pack sizes the frame from its 300 by 500 preferred size.
		myFrame.pack();
		myFrame.setVisible(true);
		
		System.out.println("Notes window loaded");
	}

}
