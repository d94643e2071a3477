/*
 * Builds and shows a small fixed-layout Swing window for choosing and managing stored user
 * accounts. loadLoginWindow reads the user file through a UserSystem, fills a combo box with the
 * usernames in case-insensitive order, and wires four image labels as buttons. Login looks up the
 * selected user's password, points the main window's browser at a local auto-login page that
 * carries both values, retitles the main window and closes this window. Add, edit and delete
 * update the local users map and the UserSystem, then save the whole set back to the same file.
 * Nothing is read or shown until loadLoginWindow is called.
 */
package velbeRia;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import userSystem.User;
import userSystem.UserSystem;

public class WindowLogin {

	JFrame frame;
	final JFrame myFrame = new JFrame();

	

	/**
	 * Username-to-User map, replaced by the UserSystem's map on load and then kept in step with it
	 * by the add, edit and delete handlers.
	 */
	HashMap<String, User> users = new HashMap<String, User>();
	
	/**
	 * Created in loadLoginWindow; the login and edit handlers read passwords from it rather than
	 * from the users map.
	 */
	UserSystem theUserSystem;
	
	/**
	 * Relative to the working directory; it is read on load and rewritten after each add, edit or
	 * delete.
	 */
	String usersFile = "userData/userData.xml";
	
	String loginWindowImage = "images/login_window_logo.png";
	
	String loginImage = "images/login_login_off.png";
	String loginImageOn = "images/login_login_on.png";
	
	String addUserImage = "images/login_add_user_off.png";
	String addUserImageOn = "images/login_add_user_on.png";
	
	String editUserImage = "images/login_edit_user_off.png";
	String editUserImageOn = "images/login_edit_user_on.png";
	
	String deleteUserImage = "images/login_delete_user_off.png";
	String deleteUserImageOn = "images/login_delete_user_on.png";
	
	
	
	/**
	 * The window whose browser and title a login changes; it must be set before the login button
	 * is used.
	 */
	WindowMain mainWindowObject;
	
	
	
	
	/**
	 * Builds a file URL to autoLogin.html under the working directory and sends it to the main
	 * window's browser. For example, user "Ann Lee" with password "a+b" gives
	 * ?username=Ann%20Lee&password=a%2Bb&server=www6.
	 */
	public void login (String username, String password)
	{
		String currentDirectory = System.getProperty("user.dir");
		
		// The local auto-login page receives the credentials as query parameters
		mainWindowObject.setBrowserURL("file:///"+currentDirectory+"/autoLogin/autoLogin.html?username="+encodeQueryValue(username)+"&password="+encodeQueryValue(password)+"&server=www6");
		// The title puts the username in front of the program title, separated by " - ".
		mainWindowObject.setWindowTitle(username + " - "+ mainWindowObject.programTitle);
	}
	
	/**
	 * URLEncoder does form encoding, which turns spaces into "+". Replacing "+" with %20
	 * afterwards touches only those spaces, because a literal plus was already encoded as %2B.
	 */
	private static String encodeQueryValue(String value)
	{
		try
		{
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			// Every Java runtime must support UTF-8, so this branch is not expected to run. It is
			// rethrown unchecked so that callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	public void setMainWindowObject(WindowMain theMainWin)
	{
		mainWindowObject = theMainWin;
	}
	
	
	public WindowLogin(JFrame mainWindowFrame, WindowMain theMainWin) {
		frame = mainWindowFrame;
		mainWindowObject = theMainWin;
	}
	
	
	/**
	 * Copies each username out of the map, then sorts the array in place ignoring case. For each
	 * position j, any later name that compares lower is swapped into j. For example,
	 * ["bob","Al","carl"] becomes ["Al","bob","carl"] on the j=0 pass, and later passes swap
	 * nothing. With zero or one name the loops do not run.
	 */
	public String[] getUsernameList()
	{
		
		String[] usernames = new String[users.values().size()];
		int i = 0;
		for ( User user : users.values() )
		{
			usernames[i] = user.getUsername();
			i++;
		}
		
		
		//Sort in Alphabetical Order
		
		int numOfEntries = usernames.length;
		int numOfTimes = numOfEntries - 1;
		
		for (int j = 0; j < numOfTimes; j++)
		{
			for (int k = j + 1; k < numOfEntries; k++)
			{
				if (usernames [k].compareToIgnoreCase(usernames [j]) < 0)
				{
					String temp = usernames [k];
					usernames [k] = usernames [j];
					usernames [j] = temp;
				}
			}
		}
		
		
		if (usernames == null)
		{
			usernames = new String[1];
			usernames[0] = "";
		}

		return usernames;
	}
	
	
	public void loadLoginWindow()
	{
		System.out.println("Loading users file...");
		theUserSystem = new UserSystem();
		theUserSystem.loadUsers(new File(usersFile));
		
		// Any exception from wait is caught and ignored, and the users are read straight after.
		try{wait();}catch (Exception e){}
		users = theUserSystem.getUsers();
		
		String[] usernames = getUsernameList();
		
		
		System.out.println("Users file loaded... loading login window");
		
		
		
		
		myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		myFrame.setPreferredSize(new Dimension(150,360));
		
		
		
		
	    myFrame.setLayout(null);
	    
	    
	    
	    JLabel logoLabel = new JLabel(
				  new ImageIcon(loginWindowImage));
	    logoLabel.setBounds(new Rectangle(8, 10, 125, 125));
	    myFrame.getContentPane().add(logoLabel);
	    
	    
	    
	    // Built from an array, so the model is a DefaultComboBoxModel, which the add handler casts
	    // to. The first username starts out selected.
	    JComboBox usersComboBox = new JComboBox(usernames);
	    usersComboBox.setBounds(8, 149, 125, 22);
	    myFrame.getContentPane().add(usersComboBox);
	    
	    
	    
	    
	    
	    
	    JLabel loginButton = new JLabel(
				  new ImageIcon(loginImage));
	    loginButton.setBounds(new Rectangle(8, 175, 125, 32));
	    loginButton.addMouseListener(new MouseListener(){
	    			public void mouseExited(MouseEvent e) 
	    			{
	    				loginButton.setIcon(new ImageIcon(loginImage));
	    		    }
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				
	    			}
	    			public void mouseEntered(MouseEvent e) 
	    			{
	    				loginButton.setIcon(new ImageIcon(loginImageOn));
	    		    }
	    			public void mouseReleased(MouseEvent e)
	    			{
	    				// The selection is null only when there are no users, and then the button
	    				// does nothing.
	    				String username = (String) usersComboBox.getSelectedItem();
	    				if (username != null)
	    				{
		    				// The password comes from the UserSystem, which the edit handler keeps
		    				// up to date.
		    				String password = theUserSystem.getUser(username).getPassword();
		    				
			    			login(username, password);
					    	// Only this window is closed; the main window stays open with the new
					    	// page loaded.
					    	myFrame.dispose();
	    				}
	    		    }
	    			public void mousePressed(MouseEvent e)
	    			{
	    				
	    			}
	    		});
	    myFrame.getContentPane().add(loginButton);
	    
	    
	    
	    
	    
	    
	    
	    JLabel addUserButton = new JLabel(
				  new ImageIcon(addUserImage));
	    addUserButton.setBounds(new Rectangle(8, 225, 125, 32));
	    addUserButton.addMouseListener(
	    		new MouseListener()
	    		{
	    			public void mouseExited(MouseEvent e) 
	    			{
	    				addUserButton.setIcon(new ImageIcon(addUserImage));
	    		    }
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				
	    			}
	    			public void mouseEntered(MouseEvent e) 
	    			{
	    				addUserButton.setIcon(new ImageIcon(addUserImageOn));
	    		    }
	    			public void mouseReleased(MouseEvent e)
	    			{
	    				 // Cancel or an empty username ends the add. The password step is
	    				 // optional, and cancelling it stores an empty password.
	    				 String newUser = JOptionPane.showInputDialog(null, "Please enter the username", "Enter Username", JOptionPane.INFORMATION_MESSAGE);
	    				 String newPass = "";
	    				 if (newUser != null)
	    				 {
	    					if (!newUser.equals("")) 
	    					{
	    						newPass = JOptionPane.showInputDialog(null, "Please enter the password (optional)\n\n" +
					    											   			"If you do not enter a password, you will be\n" +
					    											   			"taken to the default VFK login screen when you log-in.", "Enter Password (optional)", JOptionPane.INFORMATION_MESSAGE);
	    						
	    						if (newPass == null)
	    						{
	    							newPass = "";
	    						}
	    						
	    						
	    			    		// An existing username is overwritten with the new password.
	    			    		users.put(newUser, new User(newUser, newPass));
	    			    		
	    			    		theUserSystem.setUser(newUser, newPass);
	    			    		theUserSystem.saveUsers(new File(usersFile));
	    			    		

	    			    		// A name that already exists keeps its one combo entry
	    			    		if (((DefaultComboBoxModel) usersComboBox.getModel()).getIndexOf(newUser) < 0)
	    			    		{
	    			    			usersComboBox.addItem(newUser);
	    			    		}
	    						

	    			    		// "(none)" is used only in the confirmation message; the empty
	    			    		// password has already been saved.
	    			    		if (newPass.equals(""))
	    			    		{
	    			    			newPass = "(none)";
	    			    		}
	    			    		JOptionPane.showMessageDialog(null, "The following user has been created:\n\nUsername: "+newUser+"\nPassword: "+newPass);
	    			    		
	    					}
	    				 }
	    				
	    				addUserButton.setIcon(new ImageIcon(addUserImage));
	    		    }
	    			public void mousePressed(MouseEvent e)
	    			{
	    				
	    			}
	    		}
	    );
	    myFrame.getContentPane().add(addUserButton);
	    
	    
	    
	    
	    
	    
	    
	    JLabel editUserButton = new JLabel(
				  new ImageIcon(editUserImage));
	    editUserButton.setBounds(new Rectangle(8, 260, 125, 32));
	    editUserButton.addMouseListener(
	    		new MouseListener()
	    		{
	    			public void mouseExited(MouseEvent e) 
	    			{
	    				editUserButton.setIcon(new ImageIcon(editUserImage));
	    		    }
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				
	    			}
	    			public void mouseEntered(MouseEvent e) 
	    			{
	    				editUserButton.setIcon(new ImageIcon(editUserImageOn));
	    		    }
	    			public void mouseReleased(MouseEvent e)
	    			{
	    				
	    				String theUser = (String) usersComboBox.getSelectedItem();
	    				if (theUser != null)
	    				{
		    				String oldPass = theUserSystem.getUser(theUser).getPassword();
		    				// The field is prefilled with the current password. Unlike an empty
		    				// URL in link editing, an emptied field here is stored as an empty
		    				// password.
		    				String newPass = JOptionPane.showInputDialog(null, "Current User: "+"\""+theUser+"\""+"\n\n"+
		    															"Edit password:", oldPass);
		    				// Cancelling the edit dialog keeps the old password, as link editing does.
		    				if (newPass == null)
		    				{
		    					newPass = oldPass;
		    				}
				    		// The user is written back even when nothing changed, so a cancelled
				    		// edit still rewrites the file with the same data.
				    		users.put(theUser, new User(theUser, newPass));
				    		theUserSystem.setUser(theUser, newPass);
				    		theUserSystem.saveUsers(new File(usersFile));
	    				}
	    				
	    				editUserButton.setIcon(new ImageIcon(editUserImage));
	    		    }
	    			public void mousePressed(MouseEvent e)
	    			{
	    				
	    			}
	    		}
	    );
	    myFrame.getContentPane().add(editUserButton);
	    
	    
	    
	    
	    
	    
	    
	    JLabel deleteUserButton = new JLabel(
				  new ImageIcon(deleteUserImage));
	    deleteUserButton.setBounds(new Rectangle(8, 295, 125, 32));
	    deleteUserButton.addMouseListener(
	    		new MouseListener()
	    		{
	    			public void mouseExited(MouseEvent e) 
	    			{
	    				deleteUserButton.setIcon(new ImageIcon(deleteUserImage));
	    		    }
	    			public void mouseClicked(MouseEvent e)
	    			{
	    				
	    			}
	    			public void mouseEntered(MouseEvent e) 
	    			{
	    				deleteUserButton.setIcon(new ImageIcon(deleteUserImageOn));
	    		    }
	    			public void mouseReleased(MouseEvent e)
	    			{
	    				
	    				String theUser = (String) usersComboBox.getSelectedItem();
	    				if (theUser != null)
	    				{
		    				// Only a Yes answer deletes; No or closing the dialog leaves
		    				// everything as it was.
		    				int result = JOptionPane.showConfirmDialog(null, "Are you sure you want to delete the user "+"\""+theUser+"\""+"?", "Delete User?", JOptionPane.YES_NO_OPTION);
		        				
			    			if(result == JOptionPane.YES_OPTION)
			    			{
			    				// The user is removed from the combo, the map and the UserSystem,
			    				// and then the file is rewritten without it.
			    				usersComboBox.removeItem(theUser);
				    			
			    				users.remove(theUser);
					    		theUserSystem.removeUser(theUser);
					    		theUserSystem.saveUsers(new File(usersFile));
			    			}
	    				}
	    				deleteUserButton.setIcon(new ImageIcon(deleteUserImage));
	    		    }
	    			public void mousePressed(MouseEvent e)
	    			{
	    				
	    			}
	    		}
	    );
	    myFrame.getContentPane().add(deleteUserButton);
	    
	    
	    myFrame.setName("Login Window");
		myFrame.setTitle("Login");
		
		
		
		
		
		
		// pack takes the frame's size from its preferred size, because the null layout computes
		// none from the children.
		myFrame.pack();
		myFrame.setVisible(true);
		
		
		System.out.println("Login window loaded");
	}
}
