package lorriVik;

/**
 * Holds the two image paths of one skin. Nothing here checks that they exist.
 */
public class Skin {
	
	/**
	 * the path to the top image of the skin
	 */
	private String pathToTopImage;
	
	/**
	 * the path to the bottom image of the skin
	 */
	private String pathToBottomImage;
	
	/**
	 * Constructor
	 */
	public Skin() {
		// Empty strings rather than null, so the getters give null only after a setter was passed
		// null.
		pathToTopImage = "";
		pathToBottomImage = "";
	}
	
	/**
	 * Constructor
	 * @param topImagePath
	 * @param bottomImagePath
	 */
	public Skin(String topImagePath, String bottomImagePath) {
		pathToTopImage = topImagePath;
		pathToBottomImage = bottomImagePath;
	}
	
	/**
	 * Sets the path to the top image
	 * @param newPath
	 */
	public void setTopImagePath(String newPath) {
		pathToTopImage = newPath;
	}
	
	/**
	 * Sets the path to the bottom image
	 * @param newPath
	 */
	public void setBottomImagePath(String newPath) {
		pathToBottomImage = newPath;
	}
	
	/**
	 * Gets the path to the top image
	 * @return
	 */
	public String getTopImagePath() {
		return pathToTopImage;
	}
	
	/**
	 * Gets the path to the bottom image
	 * @return
	 */
	public String getBottomImagePath() {
		return pathToBottomImage;
	}
}
