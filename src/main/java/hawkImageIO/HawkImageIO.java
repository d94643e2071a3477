package hawkImageIO;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class HawkImageIO {

	/**
	 * Loads an image from file
	 * @param imageFile
	 * @return the image, null if it could not be read
	 */
	public BufferedImage loadImageFromFile(File imageFile)
	{
		// Callers get null both when reading throws and when ImageIO finds no reader for the file.
		try
		{
			return ImageIO.read(imageFile);
		}
		catch(Exception e)
		{
			System.out.println("PROBLEM READING IMAGE: " + e.getClass().getSimpleName() + " - " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Scales an image smoothly to a new size. The result has no alpha channel, so
	 * it can be written as png, jpg and gif alike.
	 * @param theImage
	 * @param width
	 * @param height
	 * @return
	 */
	public BufferedImage scaleImage(BufferedImage theImage, int width, int height)
	{
		// A new RGB image starts black, so transparent parts of the source come out black.
		BufferedImage scaledImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaledImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		// A null observer is enough here because a BufferedImage source is already fully loaded.
		g.drawImage(theImage, 0, 0, width, height, null);
		g.dispose();
		return scaledImage;
	}
	
	/**
	 * Writes an image to file
	 * @param theImage
	 * @param format png, jpg or gif
	 * @param imageFile
	 */
	public void writeImageToFile(BufferedImage theImage, String format, File imageFile)
	{
		// Failures are only printed, and the method returns normally either way.
		try
		{
			ImageIO.write(theImage, format, imageFile);
		}
		catch(Exception e)
		{
			System.out.println("PROBLEM WRITING IMAGE: " + e.getClass().getSimpleName() + " - " + e.getMessage());
		}
	}
}
