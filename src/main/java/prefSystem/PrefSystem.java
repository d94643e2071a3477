package prefSystem;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import userSystem.UserSystem;

/**
 * Preference values keyed by name. Only loading and saving synchronize on this object.
 */
public class PrefSystem {

	/**
	 * The preferences that have been loaded from file, by name
	 */
	private HashMap<String, Preference> preferences;
	
	/**
	 * Constructor
	 */
	public PrefSystem()
	{
		//Set variables
		preferences = new HashMap<String, Preference>();
	}
	
	/**
	 * Loads preferences from file
	 * @param prefsFile
	 */
	public synchronized void loadPreferences(File prefsFile)
	{
		try{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//Refuse DOCTYPE declarations so no external entities get resolved
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(prefsFile);
			doc.getDocumentElement().normalize();
			
			NodeList nodeLst = doc.getElementsByTagName("preference");
			
			// The map is not cleared first, and a repeated name keeps the value read last.
			for (int s = 0; s < nodeLst.getLength(); s++) {
				Node fstNode = nodeLst.item(s);
				if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmnt = (Element) fstNode;
					// Only the first name and value are read. If either is missing, the load
					// throws and stops, and preferences read before it are kept.
					String name = fstElmnt.getElementsByTagName("name").item(0).getTextContent();
					String value = fstElmnt.getElementsByTagName("value").item(0).getTextContent();
					
					//Add the preference to the map
					preferences.put(name, new Preference(value));
				}
			}
			
			// Calling notify is legal only while holding this object's monitor, which the
			// synchronized method does.
			notify();
		}catch (Exception e) {
			System.out.print("PROBLEM READING PREFERENCES FILE: ");
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves preferences to file
	 * @param file
	 */
	public synchronized void savePreferences(File file)
	{
		try
		{
			PrintWriter theFileWriter = new PrintWriter(file);
			
			theFileWriter.println("<preferences>");
			// Preferences are written in HashMap order. Names and values are escaped so
			// loadPreferences can parse them back.
			for(String name: preferences.keySet())
			{
				theFileWriter.println("\t<preference>");
				theFileWriter.println("\t\t<name>" + UserSystem.escapeXml(name) + "</name>");
				theFileWriter.println("\t\t<value>" + UserSystem.escapeXml(preferences.get(name).getString()) + "</value>");
				theFileWriter.println("\t</preference>");
			}
			theFileWriter.println("</preferences>");
			
			theFileWriter.close();
		}
		catch(Exception e)
		{
			System.out.print("PROBLEM WRITING PREFERENCES FILE: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the preference with the passed in name, null if not found.
	 * @param name
	 * @return
	 */
	public Preference getPreference(String name)
	{
		// Callers must handle null for names never set or loaded.
		return preferences.get(name);
	}
	
	/**
	 * Sets the preference, overrides one that exists already.
	 * @param name
	 * @param value
	 */
	public void setPreference(String name, String value)
	{
		preferences.put(name, new Preference(value));
	}
}
