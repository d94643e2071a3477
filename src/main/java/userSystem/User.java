package userSystem;

/**
 * A login name and its password. Neither setter checks its argument.
 */
public class User {

	/**
	 * The name the user logs in with
	 */
	private String username;
	
	/**
	 * The password of the user, plain text in memory
	 */
	private String password;
	
	/**
	 * Constructor
	 */
	public User()
	{
		// Without arguments both fields start as empty strings, not null.
		username = "";
		password = "";
	}
	
	/**
	 * Constructor
	 * @param theUsername
	 * @param thePassword
	 */
	public User(String theUsername, String thePassword)
	{
		username = theUsername;
		password = thePassword;
	}
	
	/**
	 * Sets the username
	 * @param newUsername
	 */
	public void setUsername(String newUsername)
	{
		username = newUsername;
	}
	
	/**
	 * Sets the password
	 * @param newPassword
	 */
	public void setPassword(String newPassword)
	{
		password = newPassword;
	}
	
	/**
	 * Gets the username
	 * @return
	 */
	public String getUsername()
	{
		return username;
	}
	
	/**
	 * Gets the password
	 * @return
	 */
	public String getPassword()
	{
		return password;
	}
}
