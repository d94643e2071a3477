package linkSystem;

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
 * Links keyed by name. Only loading and saving synchronize on this object.
 */
public class LinkSystem {

	/**
	 * The links that have been loaded from file, by name
	 */
	private HashMap<String, Link> links;
	
	/**
	 * Constructor
	 */
	public LinkSystem()
	{
		//Set variables
		links = new HashMap<String, Link>();
	}
	
	/**
	 * Loads links from file
	 * @param linksFile
	 */
	public synchronized void loadLinks(File linksFile)
	{
		try{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//Refuse DOCTYPE declarations so no external entities get resolved
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(linksFile);
			doc.getDocumentElement().normalize();
			
			NodeList nodeLst = doc.getElementsByTagName("link");
			
			// Loading adds to the map without clearing it, and a repeated name keeps the last url
			// read.
			for (int s = 0; s < nodeLst.getLength(); s++) {
				Node fstNode = nodeLst.item(s);
				if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
					Element fstElmnt = (Element) fstNode;
					// Only the first name and url inside each link are read. If either is missing,
					// the load throws and stops, and links read before it stay in the map.
					String name = fstElmnt.getElementsByTagName("name").item(0).getTextContent();
					String url = fstElmnt.getElementsByTagName("url").item(0).getTextContent();
					
					//Add the link to the map
					links.put(name, new Link(name, url));
				}
			}
			
			// Wakes one thread waiting on this object. This is allowed only because the method
			// holds its monitor.
			notify();
		}catch (Exception e) {
			System.out.print("PROBLEM READING LINKS FILE: ");
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves links to file
	 * @param file
	 */
	public synchronized void saveLinks(File file)
	{
		try
		{
			// Creates the file or truncates it before anything is written.
			PrintWriter theFileWriter = new PrintWriter(file);
			
			theFileWriter.println("<links>");
			// Links are written in HashMap order, not in the order they were added.
			for(Link theLink: links.values())
			{
				theFileWriter.println("\t<link>");
				// Escaping keeps characters such as & and < from breaking the XML that loadLinks
				// parses back.
				theFileWriter.println("\t\t<name>" + UserSystem.escapeXml(theLink.getName()) + "</name>");
				theFileWriter.println("\t\t<url>" + UserSystem.escapeXml(theLink.getUrl()) + "</url>");
				theFileWriter.println("\t</link>");
			}
			theFileWriter.println("</links>");
			
			theFileWriter.close();
		}
		catch(Exception e)
		{
			System.out.print("PROBLEM WRITING LINKS FILE: " + e.getMessage());
		}
	}
	
	/**
	 * Returns the link with the passed in name, null if not found.
	 * @param name
	 * @return
	 */
	public Link getLink(String name)
	{
		return links.get(name);
	}
	
	/**
	 * Sets the link, overrides one that exists already.
	 * @param name
	 * @param url
	 */
	public void setLink(String name, String url)
	{
		links.put(name, new Link(name, url));
	}
	
	/**
	 * Removes a link
	 * @param name
	 */
	public void removeLink(String name)
	{
		links.remove(name);
	}
	
	/**
	 * Returns the hashmap of links
	 * @return
	 */
	public HashMap<String, Link> getLinks()
	{
		// Returns the map itself, so changes made through it are what saveLinks writes.
		return links;
	}
}
