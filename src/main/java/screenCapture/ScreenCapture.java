package screenCapture;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Captures a screen rectangle, writes it as dirPath/outFileName in fileFormat, and returns the
 * image, or null on failure.
 */
public class ScreenCapture {

	/**
	 * Whether or not to wait to capture
	 */
	boolean waitToCapture;
	
	/**
	 * The time to wait before capture
	 */
	long timeToSleep;
	
	/**
	 * Whether or not to verify the file format passed in
	 */
	boolean verifyFormat;
	
	/**
	 * The file format
	 */
	String fileFormat;
	
	/**
	 * The directory path to store output files
	 */
	String dirPath;
	
	/**
	 * Constructor
	 */
	public ScreenCapture() {
		waitToCapture = true;
		timeToSleep = 0;
		verifyFormat = true;
		fileFormat = "png";
		dirPath = "screenshots";
	}
	
	/**
	 * Sets the boolean defining whether or not to wait to capture
	 * @param newVal
	 */
	public void setWaitToCapture(boolean newVal) {
		waitToCapture = newVal;
	}
	
	/**
	 * Gets the boolean defining whether or not to wait to capture
	 * @return
	 */
	public boolean getWaitToCapture() {
		return waitToCapture;
	}
	
	/**
	 * Sets the file type
	 * @param newVal
	 */
	public void setFileFormat(String newVal) {
		fileFormat = newVal;
	}
	
	/**
	 * Gets the file type
	 * @return
	 */
	public String getFileFormat() {
		return fileFormat;
	}
	
	/**
	 * Sets the directory to save to.
	 * @param directoryPath
	 */
	public void setDirectory(String directoryPath) {
		dirPath = directoryPath;
	}
	
	/**
	 * Creates a directory if one doesn't exist
	 */
	private boolean createDirectoryIfNotExists(String directoryPath)
	{
		// Used to determine if a directory needed to be made or not
		boolean returnValue = false;
	
		// Make a file for the directory
		File theDirectory = new File(directoryPath);
	
		// If the directory doesn't exist
		if(!theDirectory.exists())
		{
			// Make the new directory
			if(theDirectory.mkdir())
			{
				returnValue = true;
			}
			else
			{
				returnValue = false;
			}
		}
		else
		{
			// A path that already exists counts as success, so nothing is created.
			returnValue = true;
		}
	
		return returnValue;
	}
	
	/**
	 * Takes a screenshot of the screen
	 * @param theRectangle
	 * @param outFileName
	 */
	public BufferedImage takeImage(Rectangle theRectangle, String outFileName) {
		
		// Only the name is lowercased, so "Shot.PNG" passes for "png". A null name throws here,
		// before any catch.
		if(!outFileName.toLowerCase().endsWith("." + fileFormat) && verifyFormat == true) {
			System.out.println("OUTPUT PROBLEM: image output file name must end with the extension \"." + fileFormat + "\"");
			return null;
		}
		
		// timeToSleep starts at 0, so there is no delay unless it is changed. An interrupt ends
		// the wait early and the capture still happens.
		if(waitToCapture == true) {
			//Wait for timeToSleep
			try {
				Thread.sleep(timeToSleep);
			}
			catch(Exception e) {
				//Do nothing
			}
		}
		
		//Copy the rectangle to capture
		Rectangle screenRect = new Rectangle(theRectangle);
		
		// new Robot() throws AWTException in a headless environment. Every failure from here on
		// prints a message and returns null.
		try {
	        //Create a capture robot
	        Robot robot = new Robot();
	        
	        //Create an image of the specified screen rectangle
	        BufferedImage image = robot.createScreenCapture(screenRect);
	        
	      //Makes the required directory if necessary
			if(createDirectoryIfNotExists(dirPath))
			{
				//Save captured image to file
				ImageIO.write(image, fileFormat, new File(dirPath + "/" + outFileName));
			}
			else
			{
				// mkdir makes one level only, so a missing parent of dirPath ends here with
				// nothing written.
				System.out.println("OUTPUT PROBLEM: could not create the directory");
				image = null;
			}

	        //Return the image
	        return image;
	    }
		catch (Exception e) {
	        System.out.println("OUTPUT PROBLEM: error writing image file - " + e.getMessage());
	        return null;
	    }
	}
	
}
