package prefSystem;

/**
 * One text value with no setter. setPreference changes a value by replacing the whole object.
 */
public class Preference {

	/**
	 * The value of the preference
	 */
	private String value;
	
	/**
	 * Constructor
	 * @param theValue
	 */
	public Preference(String theValue)
	{
		value = theValue;
	}
	
	/**
	 * Gets the value as text
	 * @return
	 */
	public String getString()
	{
		return value;
	}
}
