package userSystem;

import hawkCipher.HawkCipher;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Users are keyed by username. The file holds passwords encoded by HawkCipher, while memory holds
 * them decoded.
 */
public class UserSystem {

	/**
	 * The users that have been loaded from file
	 */
	private HashMap<String, User> users;
	
	/**
	 * The file that stores the users
	 */
	private File theUsersFile;
	
	/**
	 * The HawkCipher object for encoding / decoding text
	 */
	private HawkCipher theCipher;
	
	/**
	 * Constructor
	 */
	public UserSystem()
	{
		//Set variables
		users = new HashMap<String, User>();
		theCipher = new HawkCipher();
	}
	
	/**
	 * Loads users from file
	 * @param usersFile
	 */
	public synchronized void loadUsers(File usersFile)
	{
		try{

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//Refuse DOCTYPE declarations so no external entities get resolved
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(usersFile);
			doc.getDocumentElement().normalize();
			
			// Matches every user element at any depth, not only children of the root.
			NodeList nodeLst = doc.getElementsByTagName("user");
			
			for (int s = 0; s < nodeLst.getLength(); s++) {

				Node fstNode = nodeLst.item(s);

				if (fstNode.getNodeType() == Node.ELEMENT_NODE) {

					Element fstElmnt = (Element) fstNode;
					NodeList usernameElmntLst = fstElmnt.getElementsByTagName("username");
					// A user without a username (or, below, a password) element throws
					// NullPointerException. The catch then stops the load, keeping users already
					// read.
					Element usernameElmnt = (Element) usernameElmntLst.item(0);
					NodeList username = usernameElmnt.getChildNodes();
					String usernameNodeValue = "";
					// An empty element has no child node, so the value is an empty string. Only
					// the first child node is read.
					if(username.item(0) != null) {
					usernameNodeValue = username.item(0).getNodeValue();
					}
					else {
						usernameNodeValue = "";
					}
					
					NodeList passwordElmntLst = fstElmnt.getElementsByTagName("password");
					Element passwordElmnt = (Element) passwordElmntLst.item(0);
					NodeList password = passwordElmnt.getChildNodes();
					String passwordNodeValue = "";
					if(password.item(0) != null) {
					passwordNodeValue = password.item(0).getNodeValue();
					}
					else {
						passwordNodeValue = "";
					}

					//Create new user object and add to the users map
					User theUser = new User();
					theUser.setUsername(usernameNodeValue);
					theUser.setPassword(theCipher.decodeText(passwordNodeValue));
					
					// The map is not cleared first, so loading merges into it. A repeated username
					// keeps the later entry.
					users.put(usernameNodeValue, theUser);
				
				}

			}
			
			// Set only after the whole file was read without an exception.
			theUsersFile = usersFile;
			// Wakes one thread waiting on this object's monitor, which the synchronized method
			// holds here.
			notify();
		}catch (Exception e) {
			System.out.print("PROBLEM READING USERS FILE: ");
			e.printStackTrace();
	}
	}
	
	
	/**
	 * Saves users to file
	 * @param file
	 */
	public synchronized void saveUsers(File file)
	{
		try
		{
			// Creates or truncates the file before anything is written.
			PrintWriter theFileWriter = new PrintWriter(file);
			
			theFileWriter.println("<users>");
			for(User theUser: users.values())
			{
				theFileWriter.println("\t<user>");
				theFileWriter.println("\t\t<username>" + escapeXml(theUser.getUsername()) + "</username>");
				theFileWriter.println("\t\t<password>" + escapeXml(theCipher.encodeText(theUser.getPassword())) + "</password>");
				theFileWriter.println("\t</user>");
			}
			theFileWriter.println("</users>");
			
			theFileWriter.close();
		}
		catch(Exception e)
		{
			System.out.print("PROBLEM WRITING USERS FILE: " + e.getMessage());
		}
	}

	/**
	 * Escapes the characters that would break the XML markup
	 * @param text
	 * @return
	 */
	public static String escapeXml(String text)
	{
		if(text == null)
		{
			return null;
		}
		// "&" goes first so the "&" in the entities added later isn't escaped again, e.g. "a<b&c"
		// gives "a&lt;b&amp;c". Quotes are kept, which is enough for element text.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}


	/**
	 * Returns the user with the passed in username, null if not found.
	 * @param username
	 * @return
	 */
	public User getUser(String username)
	{
		return users.get(username);
	}
	
	/**
	 * Sets the user object, overrides ones that exist already.
	 */
	public void setUser(String username, String password)
	{
		User theUser = new User();
		theUser.setUsername(username);
		// Stored as given. It is encoded only when saved.
		theUser.setPassword(password);
		
		users.put(username, theUser);
	}
	
	
	/**
	 * Removes a user from the database
	 * @param username
	 */
	public void removeUser(String username)
	{
		users.remove(username);
	}
	
	/**
	 * Returns the hashmap of users
	 * @return
	 */
	public HashMap<String, User> getUsers()
	{
		// This is the live map, not a copy, so changes to it show up in lookups and later saves.
		return users;
	}
}
