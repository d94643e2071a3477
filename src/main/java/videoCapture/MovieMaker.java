package videoCapture;

import java.io.File;

import org.monte.media.quicktime.QuickTimeWriter;

public class MovieMaker {

	/**
	 * The size of the movie
	 */
	int width, height;
	
	/**
	 * The frames per second
	 */
	int frameRate;
	
	/**
	 * The movie file to write
	 */
	File outputFile;
	
	/**
	 * The JPEG frames, in order
	 */
	File[] jpegFiles;
	
	/**
	 * Constructor
	 */
	public MovieMaker(int width, int height, int frameRate, File outputFile, File[] jpegFiles) {
		this.width = width;
		this.height = height;
		this.frameRate = frameRate;
		this.outputFile = outputFile;
		this.jpegFiles = jpegFiles;
	}
	
	/**
	 * Writes the frames, one each, into a QuickTime movie with a JPEG video track
	 * @throws Exception
	 */
	public void makeMovie() throws Exception {
		QuickTimeWriter theWriter = new QuickTimeWriter(outputFile);
		try {
			// frameRate is the track's time scale, 24 is the bit depth, and a sync interval of 1
			// makes every frame a key frame.
			int track = theWriter.addVideoTrack("jpeg", "Photo - JPEG", frameRate, width, height, 24, 1);
			for(File f: jpegFiles) {
				// Each file is one sample lasting one time unit, so at 5 frames per second every
				// frame shows for 0.2 s. The array order is the frame order.
				theWriter.writeSample(track, f, 1, true);
			}
		}
		finally {
			// Closing in finally releases the file even if a frame fails.
			theWriter.close();
		}
	}
}
