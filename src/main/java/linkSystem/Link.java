package linkSystem;

/**
 * Holds a fixed name and address pair. LinkSystem also uses the name as its map key.
 */
public class Link {

	/**
	 * The name shown for the link
	 */
	private String name;
	
	/**
	 * The address the link opens
	 */
	private String url;
	
	/**
	 * Constructor
	 * @param theName
	 * @param theUrl
	 */
	public Link(String theName, String theUrl)
	{
		name = theName;
		url = theUrl;
	}
	
	/**
	 * Gets the name
	 * @return
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Gets the address
	 * @return
	 */
	public String getUrl()
	{
		return url;
	}
}
