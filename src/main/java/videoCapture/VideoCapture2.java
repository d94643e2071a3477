package videoCapture;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.mozilla.browser.MozillaPanel;

/**
 * Captures the browser panel's on-screen area on a background thread between start and stop, then
 * builds the movie from those frames.
 */
public class VideoCapture2 implements Runnable {

	/** 
	 * Thread that captures the video frames; set to null to stop it
	 */
	volatile Thread videoCaptureThread = null;

	/**
	 * The file format
	 */
	String fileFormat;

	/**
	 * Icon shown when video is not recording
	 */
	String recordIcon;

	/**
	 * The total time of video so far
	 */
	long totalTime;

	/**
	 * The time the recording started
	 */
	long startTime;

	/**
	 * The time in between each frame
	 */
	long msFrame;

	/**
	 * The current frame
	 */
	int frameCount;

	/**
	 * Filename seed
	 */
	String name;

	/**
	 * Image extension
	 */
	String fileType;

	/**
	 * Directory holding tempVideo
	 */
	String tempDir;

	/**
	 * List of files used for the video
	 */
	Vector<File> vFiles;

	/**
	 * Animation Time after user stops recording
	 */
	long animationTime;

	/**
	 * File that the video saves to
	 */
	File outputFile;

	/**
	 * The frames per second
	 */
	int fps;

	/**
	 * The rectangle dimensions to record
	 */
	Rectangle theRect;
	
	/**
	 * The jframe
	 */
	JFrame frame;
	
	/**
	 * The MozillaPanel
	 */
	MozillaPanel browser;

	/**
	 * The tempDir argument replaces the "video" set above. theRect gives only the movie size,
	 * because each frame takes its area from the browser.
	 */
	public VideoCapture2(File outputFile, int fps, JFrame frame, MozillaPanel browser, Rectangle theRect, String tempDir) {
		recordIcon = "images/record_button_off.png";
		totalTime = 0;
		startTime = 0;
		msFrame = 0;
		frameCount = 0;
		name = "img_";
		fileType = "jpg";
		this.tempDir = "video";
		vFiles = new Vector<File>();
		theImages = new Vector<BufferedImage>();
		animationTime = 0;

		fileFormat = "png";
		
		this.outputFile = outputFile;
		this.fps = fps;
		this.theRect = theRect;
		this.frame = frame;
		this.browser = browser;
		this.tempDir = tempDir;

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

	public void start()
	{
		try{		
			// mkdir makes one level only, so tempDir must already exist, and its result is
			// ignored.
			createDirectoryIfNotExists(tempDir + "/tempVideo");

			// E.g. 10 fps gives 100 ms. An fps of 0 gives Infinity, which the cast turns into
			// Long.MAX_VALUE.
			msFrame = (long)((1.0f/fps) * 1000.0f);

			vFiles = new Vector<File>();
			theImages = new Vector<BufferedImage>();

			// A second start replaces this field, so the earlier thread's loop ends at its next
			// check.
			videoCaptureThread = new Thread(this, "VideoCapture2");
			videoCaptureThread.start();
		}
		catch( Exception e){
			System.out.println(e.getMessage());
		}
	}

	public void stop(){

		// Without an earlier start this is null and interrupt throws NullPointerException. The
		// field is cleared so the loop in run fails its next check.
		Thread theCaptureThread = videoCaptureThread;
		videoCaptureThread = null;

		//Stop thread: wake it from its sleep, then wait for the frame being taken, so the
		//counts and files below are whole
		theCaptureThread.interrupt();
		try {
			// Never call stop from the capture thread, since a thread joining itself waits
			// forever.
			theCaptureThread.join();
		} catch (InterruptedException e) {
			System.out.println(e.getMessage());
		}

		System.out.println("Stopping");

		System.out.println("Frame Count: " + frameCount);
		System.out.println("FPS: " + fps);
		System.out.println("MS per frame: " + msFrame);

		// Only sleep time is counted, and playback is stretched threefold. E.g. 10 fps stopped
		// after 50 frames: totalTime 5000, animationTime 15000, frameRate 51/15 = 3.
		animationTime = totalTime*3;
		int frameRate = (int) ((frameCount + 1) / (animationTime / 1000.0));
		File[] files = vFiles.toArray(new File[0]);

		System.out.println("Animation Time: " + animationTime + "ms");
		System.out.println("Frame Rate: " + frameRate);
		System.out.println("Number of files: " + vFiles.size());

		try {
			System.out.println("Trying to write output file...");
			MovieMaker movieMaker =  new MovieMaker(theRect.width, theRect.height, frameRate, outputFile, files);
			movieMaker.makeMovie();							   
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//Reset local variables
		startTime = 0;
		// Reset so the same object can record again after start.
		msFrame = 0;
		frameCount = 0;
		totalTime = 0;
		vFiles = new Vector<File>();
		theImages = new Vector<BufferedImage>();


		//Delete all files in temp directory when done
		deleteDir(new File(tempDir + "/tempVideo"));

		//Reset video icon:
		for(int i = 0; i < frame.getComponentCount(); i ++) {
			// Only direct children of the frame are searched. A match that isn't a JLabel throws
			// ClassCastException.
			if("Record Button".equals(frame.getComponent(i).getName())) {
				((JLabel)frame.getComponent(i)).setIcon(new ImageIcon(recordIcon));
			}
		}

		videoCaptureThread = null;
	}

	/**
	 * Collection of buffered images
	 */
	Vector<BufferedImage> theImages = new Vector<BufferedImage>();
	
	public void run()
	{	
		// videoCaptureThread is volatile, so the null set by stop is seen here.
		while (Thread.currentThread() == videoCaptureThread){

			try{

				//Directory that temp files will be stored in
				File fTempDir = new File(tempDir+ System.getProperty("file.separator") + "tempVideo");

				System.gc();

				long time = msFrame;
				try{
					// An interrupt from stop ends the sleep early. The message is printed and one
					// last frame is still taken, which stop waits for.
					Thread.sleep(time);
				}catch( Exception e){
					System.out.println(e.getMessage());
				}

				// Adds the planned delay even when the sleep was cut short.
				totalTime += time;

				Rectangle theRectangle = new Rectangle();
				frame.validate();
				Point screenCords = new Point(0, 0);
				// The area is recomputed every frame, so it follows the browser if its window
				// moves.
				SwingUtilities.convertPointToScreen(screenCords, browser);
				theRectangle.x = screenCords.x;
				theRectangle.y = screenCords.y;
				theRectangle.width = browser.getBounds().width;
				theRectangle.height = browser.getBounds().height;

				BufferedImage bi = takeImage(theRectangle);

				//Print out progress so you can gauge how much longer
				//the program has to record frames.
				System.out.println("Captured frame " + (frameCount+1));

				String tempName = name + frameCount;
				File file = new File(fTempDir, tempName + "." + fileType);
				try {
					ImageIO.write(bi, fileType, file);

					vFiles.add(file);

					System.out.println("Wrote frame " + (frameCount+1));

					// Counted only after a successful write, so frameCount always equals
					// vFiles.size().
					frameCount++;
				} 
				catch (Exception ex) {
					// Ends the thread after a failed write, including the IllegalArgumentException
					// from a null image. stop still finishes the movie.
					System.out.println("PROBLEM: " + ex.getMessage());
					//Stop capturing when a frame can't be written
					return;
				}	
			}catch(Exception e){
				// Any other failure is logged and capture goes on with the next frame.
				System.out.println("PROBLEM CAPTURING FRAME: " + e.getClass().getSimpleName() + " - " + e.getMessage());
			}
		}

	}

	/**
	 * Deletes depth first and stops at the first failure, leaving the rest. A missing path returns
	 * false.
	 */
	public boolean deleteDir(File dir) 
	{
		if (dir.isDirectory() && dir.list() != null)
		{
			String[] children = dir.list();
			for (int i=0; i<children.length; i++)
			{
	    		boolean success = deleteDir(new File(dir, children[i]));
	    		if (!success)
	    		{
	    			return false;
	    		}
	    	}
	    }
	    return dir.delete();
	}
}
