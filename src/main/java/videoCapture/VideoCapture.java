package videoCapture;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Records a fixed screen rectangle into numbered jpg frames under video/tempVideo and joins them
 * into a movie with MovieMaker.
 */
public class VideoCapture {

	/**
	 * The file format
	 */
	String fileFormat;
	
	/**
	 * Constructor
	 */
	public VideoCapture() {
		fileFormat = "png";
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
			returnValue = true;
		}
	
		return returnValue;
	}
	
	/**
	 * Takes a screenshot of the screen
	 * @param theRectangle
	 */
	public BufferedImage takeImage(Rectangle theRectangle)  {
	
		//Copy the rectangle to capture
		Rectangle screenRect = new Rectangle(theRectangle);
		
		try {
	        //Create a capture robot
	        Robot robot = new Robot();
	        
	        //Create an image of the specified screen rectangle
	        BufferedImage image = robot.createScreenCapture(screenRect);

	        //Return the image
	        return image;
	    }
		catch (Exception e) {
	        System.out.println("OUTPUT ERROR - " + e.getMessage());
	        return null;
	    }
	}
	
	/**
	 * Blocks for about animationTime. mkdir creates only tempVideo, so "video" must exist, and its
	 * result is ignored. An fps above 1000 makes msFrame 0 and the division below throw
	 * ArithmeticException.
	 */
	public void generateVideo(long animationTime, File outputFile, int fps, int width, int height)
	{
		//Takes FPS Number of pictures every 1000ms
		
		createDirectoryIfNotExists("video/tempVideo");

		//Time at which recording started
		long startTime = 0;
		//Milliseconds per frame
		long msFrame = (long) ((1.0f / fps) * 1000.0f);
		//Total number of frames needed
		long framesNeeded = animationTime / msFrame;
		//Filename seed
		String name = "img_";
		//Image extension
		String fileType = "jpg"; 
		//Directory holding tempVideo
		String tempDir = "video";
		//Directory that temp files will be stored in
		File fTempDir = new File(tempDir + System.getProperty("file.separator") + "tempVideo");
		//List of files used for the video
		Vector<File> vFiles = new Vector<File>();

		System.gc();

		// Frames 0 to framesNeeded, so one extra. E.g. 2000 ms at 30 fps: msFrame 33, framesNeeded
		// 60, 61 frames.
		for(long frameCount = 0; frameCount <= framesNeeded; frameCount++)
		{
			try {
				Thread.sleep(msFrame);
			}
			catch(Exception e) {
				//Do nothing
			}

			// A null image from a failed capture makes ImageIO.write throw
			// IllegalArgumentException, which the IOException catch doesn't handle.
			BufferedImage bi = takeImage(new Rectangle(0, 0, width, height));

			String tempName = name + frameCount;
			// Names run img_0.jpg, img_1.jpg and so on, replacing files left from an earlier run.
			File file = new File(fTempDir, tempName + "." + fileType);
			try {
				ImageIO.write(bi, fileType, file);
			}
			catch (IOException ex) {
				ex.printStackTrace();
				// Ends without a movie. Frames already written stay on disk.
				return;
			}
			vFiles.add(file);
		}

		// E.g. 61 frames over 2.0 s gives 30 (30.5 truncated). An animationTime of 0 divides to
		// Infinity, which the cast turns into Integer.MAX_VALUE.
		int frameRate = (int) ((framesNeeded + 1) / (animationTime / 1000.0));
		File[] files = vFiles.toArray(new File[0]);

		try {
			MovieMaker movieMaker = new MovieMaker(width, height, frameRate, outputFile, files);
			movieMaker.makeMovie();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
