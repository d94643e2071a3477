/*
 * Builds and shows a small fixed-layout Swing window for managing named URL links. loadLinksWindow
 * reads the link file through a LinkSystem, fills a combo box with the link names, and wires four
 * image labels that act as buttons. Load opens the selected link's URL in a browser. Add, edit and
 * delete change both the local links map and the LinkSystem, then save the whole set back to the
 * same file. The constructor only stores references, so nothing is read or shown until
 * loadLinksWindow is called.
 */
package velbeRia;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import linkSystem.Link;
import linkSystem.LinkSystem;

public class WindowLinks {
	
	JFrame frame;
	final JFrame myFrame = new JFrame();

	/**
	 * Name-to-Link map, replaced by the LinkSystem's map on load and then kept in step with it by
	 * the add, edit and delete handlers.
	 */
	HashMap<String, Link> links = new HashMap<String, Link>();
	
	/**
	 * Created in loadLinksWindow; the load and edit handlers read URLs from it rather than from
	 * the links map.
	 */
	LinkSystem theLinkSystem;
	
	/**
	 * Relative path, so it resolves against the working directory; it is read on load and
	 * rewritten after each change.
	 */
	String linksFile = "data/linkData.xml";
	
	String linksWindowImage = "images/links_window_logo.png";
	
	
	
	/**
	 * Each button has an off image shown normally and an on image shown while the pointer is over
	 * it.
	 */
	String loadImage = "images/links_load_off.png";
	String loadImageOn = "images/links_load_on.png";
	
	String addLinkImage = "images/links_add_link_off.png";
	String addLinkImageOn = "images/links_add_link_on.png";
	
	String editLinkImage = "images/links_edit_link_off.png";
	String editLinkImageOn = "images/links_edit_link_on.png";
	
	String deleteLinkImage = "images/links_delete_link_off.png";
	String deleteLinkImageOn = "images/links_delete_link_on.png";
	
	
	/**
	 * Set by the constructor or replaced later through setMainWindowObject.
	 */
	WindowMain mainWindowObject;
	
	
	
	
	/**
	 * Hands the URL to BareBonesBrowserLaunch, which opens it outside this window.
	 */
	private void loadUrl(String url)
	{
			new BareBonesBrowserLaunch().openURL(url);
	}
	
	
	public void setMainWindowObject(WindowMain theMainWin)
	{
		mainWindowObject = theMainWin;
	}
	
	
	
	public WindowLinks(JFrame mainWindowFrame, WindowMain theMainWin) {
		frame = mainWindowFrame;
		mainWindowObject = theMainWin;
	}
	
	
	/**
	 * Copies each Link's name into an array sized to the map. The order is the HashMap's iteration
	 * order, which is not fixed, so the combo is not sorted. An empty map gives an empty array.
	 */
	public String[] getLinknameList()
	{
		
		String[] linknames = new String[links.values().size()];
		int i = 0;
		for ( Link link : links.values() )
		{
			linknames[i] = link.getName();
			i++;
		}
		
		if (linknames == null)
		{
			linknames = new String[1];
			linknames[0] = "";
		}

		return linknames;
	}
	
	
	public void loadLinksWindow()
	{
		System.out.println("Loading links file...");
		theLinkSystem = new LinkSystem();
		theLinkSystem.loadLinks(new File(linksFile));
		
		// Any exception from wait is caught and ignored, and the links are read straight after.
		try{wait();}catch (Exception e){}
		links = theLinkSystem.getLinks();
		
		String[] linknames = getLinknameList();
		
		
		System.out.println("Links file loaded... loading links window");
		
		
		
		
		myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		myFrame.setPreferredSize(new Dimension(150,360));
		
		
		
		
	    // With a null layout, every component below is placed by setBounds at fixed pixel
	    // coordinates inside the 150 by 360 frame.
	    myFrame.setLayout(null);
	    
	    
	    
	    JLabel logoLabel = new JLabel(
				  new ImageIcon(linksWindowImage));
	    logoLabel.setBounds(new Rectangle(8, 10, 125, 125));
	    myFrame.getContentPane().add(logoLabel);
	    
	    
	    
	    // Built from an array, so the combo's model is a DefaultComboBoxModel; the cast in the add
	    // handler depends on that.
	    JComboBox linksComboBox = new JComboBox(linknames);
	    linksComboBox.setBounds(8, 149, 125, 22);
	    myFrame.getContentPane().add(linksComboBox);
	    
	    
	    
	    
	    
	    
	    JLabel loadLinkButton = new JLabel(
				  new ImageIcon(loadImage));
	    loadLinkButton.setBounds(new Rectangle(8, 175, 125, 32));
	    // The label acts as a button: the icon swaps on enter and exit, and the action runs in
	    // mouseReleased.
	    loadLinkButton.addMouseListener(
	    		new MouseListener()
	    		{
	    			public void mouseExited(MouseEvent e) 
	    			{
	    				loadLinkButton.setIcon(new ImageIcon(loadImage));
	    		    }
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				
	    			}
	    			public void mouseEntered(MouseEvent e) 
	    			{
	    				loadLinkButton.setIcon(new ImageIcon(loadImageOn));
	    		    }
	    			public void mouseReleased(MouseEvent e)
	    			{
	    				// The selection is null only when the combo is empty, so an empty link
	    				// list makes this button do nothing.
	    				String linkname = (String) linksComboBox.getSelectedItem();
	    				if (linkname != null)
	    				{
		    				// The URL comes from the LinkSystem, which the add and edit handlers
		    				// update together with the links map.
		    				String url = theLinkSystem.getLink(linkname).getUrl();
		    				loadUrl(url);
	    				}
	    		    }
	    			public void mousePressed(MouseEvent e)
	    			{
	    				
	    			}
	    		}
	    );
	    myFrame.getContentPane().add(loadLinkButton);
	    
	    
	    
	    
	    
	    
	    
	    JLabel addLinkButton = new JLabel(
				  new ImageIcon(addLinkImage));
	    addLinkButton.setBounds(new Rectangle(8, 225, 125, 32));
	    addLinkButton.addMouseListener(
	    		new MouseListener()
	    		{
	    			public void mouseExited(MouseEvent e) 
	    			{
	    				addLinkButton.setIcon(new ImageIcon(addLinkImage));
	    		    }
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				
	    			}
	    			public void mouseEntered(MouseEvent e) 
	    			{
	    				addLinkButton.setIcon(new ImageIcon(addLinkImageOn));
	    		    }
	    			public void mouseReleased(MouseEvent e)
	    			{
	    				 // Cancel returns null and an empty entry returns an empty string. Either
	    				 // one ends the add without touching the map, the file or the combo.
	    				 String newLinkName = JOptionPane.showInputDialog(null, "Please enter the link name", "Enter Link Name", JOptionPane.INFORMATION_MESSAGE);
	    				 String newUrl = "";
	    				 if (newLinkName != null)
	    				 {
	    					 if (!newLinkName.equals(""))
	    					 {
	    						 newUrl = JOptionPane.showInputDialog(null, "Please enter the link URL", "Enter Link URL", JOptionPane.INFORMATION_MESSAGE);
	    	    				 if (newUrl != null)
	    	    				 {
	    	    					 if (!newUrl.equals(""))
	    	    					 {
	    	    						 // A name that already exists is overwritten in the map
	    	    						 // and keeps its one combo entry.
	    	    						 links.put(newLinkName, new Link(newLinkName, newUrl));
	    	    						 
	    	    						 // The LinkSystem is updated before saving, so the file
	    	    						 // written next includes the new link.
	    	    						 theLinkSystem.setLink(newLinkName, newUrl);
	    	    						 theLinkSystem.saveLinks(new File(linksFile));

	    	    						 // getIndexOf compares with equals, so the check is
	    	    						 // case-sensitive: adding "docs" when "Docs" exists gives
	    	    						 // two combo entries.
	    	    						 if (((DefaultComboBoxModel) linksComboBox.getModel()).getIndexOf(newLinkName) < 0)
	    	    						 {
	    	    							 linksComboBox.addItem(newLinkName);
	    	    						 }
	    	    						 JOptionPane.showMessageDialog(null, "The following link has been created:\n\nLink Name: "+newLinkName+"\nLink URL: "+newUrl);
	    	    					 }
	    	    				 }
	    					 }
	    				 }
	    				
	    				// Restores the off image after the dialogs close.
	    				addLinkButton.setIcon(new ImageIcon(addLinkImage));
	    		    }
	    			public void mousePressed(MouseEvent e)
	    			{
	    				
	    			}
	    		}
	    );
	    myFrame.getContentPane().add(addLinkButton);
	    
	    
	    
	    
	    
	    
	    
	    JLabel editLinkButton = new JLabel(
				  new ImageIcon(editLinkImage));
	    editLinkButton.setBounds(new Rectangle(8, 260, 125, 32));
	    editLinkButton.addMouseListener(
	    		new MouseListener()
	    		{
	    			public void mouseExited(MouseEvent e) 
	    			{
	    				editLinkButton.setIcon(new ImageIcon(editLinkImage));
	    		    }
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				
	    			}
	    			public void mouseEntered(MouseEvent e) 
	    			{
	    				editLinkButton.setIcon(new ImageIcon(editLinkImageOn));
	    		    }
	    			public void mouseReleased(MouseEvent e)
	    			{
	    				
	    				String theLinkName = (String) linksComboBox.getSelectedItem();
	    				if (theLinkName != null)
	    				{
		    				String oldUrl = theLinkSystem.getLink(theLinkName).getUrl();
		    				// The field is prefilled with the current URL. Cancel (null) or an
		    				// emptied field leaves the link and the file unchanged.
		    				String newUrl = JOptionPane.showInputDialog(null, "Current Link: "+"\""+theLinkName+"\""+"\n\n"+
		    															"Edit URL:", oldUrl);
		    				if (newUrl != null)
		    				{
		    					if (!newUrl.equals(""))
		    					{
						    		// The combo holds only names, so a URL edit needs no combo
						    		// update.
						    		links.put(theLinkName, new Link(theLinkName, newUrl));
						    		theLinkSystem.setLink(theLinkName, newUrl);
						    		theLinkSystem.saveLinks(new File(linksFile));
		    					}
		    				}
	    				}
	    				
	    				editLinkButton.setIcon(new ImageIcon(editLinkImage));
	    		    }
	    			public void mousePressed(MouseEvent e)
	    			{
	    				
	    			}
	    		}
	    );
	    myFrame.getContentPane().add(editLinkButton);
	    
	    
	    
	    
	    
	    
	    
	    JLabel deleteLinkButton = new JLabel(
				  new ImageIcon(deleteLinkImage));
	    deleteLinkButton.setBounds(new Rectangle(8, 295, 125, 32));
	    deleteLinkButton.addMouseListener(
	    		new MouseListener()
	    		{
	    			public void mouseExited(MouseEvent e) 
	    			{
	    				deleteLinkButton.setIcon(new ImageIcon(deleteLinkImage));
	    		    }
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				
	    			}
	    			public void mouseEntered(MouseEvent e) 
	    			{
	    				deleteLinkButton.setIcon(new ImageIcon(deleteLinkImageOn));
	    		    }
	    			public void mouseReleased(MouseEvent e)
	    			{
	    				
	    				String theLinkName = (String) linksComboBox.getSelectedItem();
	    				if (theLinkName != null)
	    				{
		    				// Only a Yes answer deletes; No or closing the dialog leaves
		    				// everything as it was.
		    				int result = JOptionPane.showConfirmDialog(null, "Are you sure you want to delete the link "+"\""+theLinkName+"\""+"?", "Delete Link?", JOptionPane.YES_NO_OPTION);
		        				
			    			if(result == JOptionPane.YES_OPTION)
			    			{
			    				// The link is removed from the combo, the map and the LinkSystem,
			    				// and then the file is rewritten without it.
			    				linksComboBox.removeItem(theLinkName);
				    			
			    				links.remove(theLinkName);
					    		theLinkSystem.removeLink(theLinkName);
					    		theLinkSystem.saveLinks(new File(linksFile));
			    			}
	    				}
	    				deleteLinkButton.setIcon(new ImageIcon(deleteLinkImage));
	    		    }
	    			public void mousePressed(MouseEvent e)
	    			{
	    				
	    			}
	    		}
	    );
	    myFrame.getContentPane().add(deleteLinkButton);
	    
	    
	    myFrame.setName("Links Window");
		myFrame.setTitle("Links");
		
		
		
		
		
		
		// pack takes the frame's size from its preferred size, because the null layout computes
		// none from the children.
		myFrame.pack();
		myFrame.setVisible(true);
		
		
		System.out.println("Links window loaded");
	}
}
