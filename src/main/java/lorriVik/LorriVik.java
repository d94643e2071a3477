package lorriVik;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Maps each subdirectory of "skins" to a Skin named after the directory, whose images are that
 * directory's title bar and footer bar files.
 */
public class LorriVik {

	/**
	 * Directory where all skins are clustered
	 */
	String skinsTopDir;
	
	/**
	 * the image name of the top skins
	 */
	String topImageShortName;
	
	/**
	 * the image name for the bottom skins
	 */
	String bottomImageShortName;
	
	/**
	 * list of skin names
	 */
	ArrayList<String> skinNames;
	
	/**
	 * Map to store the skin objects
	 */
	HashMap<String, Skin> skins;
	
	/**
	 * the base directory of all skins
	 */
	File skinMainDir;
	
	/**
	 * Constructor
	 */
	public LorriVik()
	{
		skinsTopDir = "skins";
		skinMainDir = new File(skinsTopDir);
		skinNames = new ArrayList<String>();
		
		topImageShortName = "titleBar_background.png";
		bottomImageShortName = "footerBar_background.png";
		
		skins = new HashMap<String, Skin>();
		
		// Must run after the map, directory and image names are set above, because loadSkins reads
		// all of them.
		loadSkins();
		
	}
	
	/**
	 * Only adds or replaces entries, so a skin whose directory is gone stays in the map. Whether
	 * the image files exist is not checked.
	 */
	public void loadSkins()
	{
		//Will hold the list of top level dirs
		String[] tempList;
		
		//Get list of top level directories; none when there is no skins directory
		tempList = skinMainDir.list();
		// File.list returns null when "skins" is missing or not a directory, so there are no skins
		// rather than an exception.
		if(tempList == null)
		{
			tempList = new String[0];
		}
		
		//Loop through top level dirs
		for(String s: tempList)
		{		
			//Check if the current file is a directory or not
			if(new File(skinsTopDir + "/" + s).list() != null)
			{
				//Add the skin to the map of skins
				skins.put(s, new Skin(skinsTopDir + "/" + s + "/" + topImageShortName, skinsTopDir + "/" + s + "/" + bottomImageShortName));

			}
		}
	}
	
	/**
	 * Gets all the skin names that can be chosen from
	 * @return
	 */
	public ArrayList<String> getAllSkinNames()
	{
		//Will hold the list of top level dirs
		String[] tempList;
		
		// Rescans the disk, so a name can be listed here before loadSkins has put it in the map.
		ArrayList<String> resultList = new ArrayList<String>();
		
		//Get list of top level directories; none when there is no skins directory
		tempList = skinMainDir.list();
		if(tempList == null)
		{
			tempList = new String[0];
		}
		
		//Loop through top level dirs
		for(String s: tempList)
		{
			
			//Check if the current file is a directory or not
			if(new File(skinsTopDir + "/" + s).list() != null)
			{
				resultList.add(s);
			}
		}
		
		skinNames = resultList;
		
		return resultList;
	}
	
	/**
	 * Gets the top image of a skin
	 * @param skinName
	 * @return
	 */
	public ImageIcon getSkinTopImage(String skinName)
	{
		//Check to make sure the skin name is in the skins map
		if(skins.containsKey(skinName))
		{
			return(new ImageIcon(skins.get(skinName).getTopImagePath()));
		}
		else
		{
			// Unknown names give null, so callers must check before use.
			return null;
		}
	}
	
	/**
	 * Gets the bottom image of a skin
	 * @param skinName
	 * @return
	 */
	public ImageIcon getSkinBottomImage(String skinName)
	{
		//Check to make sure the skin name is in the skins map
		if(skins.containsKey(skinName))
		{
			return(new ImageIcon(skins.get(skinName).getBottomImagePath()));
		}
		else
		{
			return null;
		}
	}
	
}
