package velbeRia;

import java.awt.Desktop;
import java.net.URI;

/**
 * opens web addresses in the system's web browser
 */
public class BareBonesBrowserLaunch {

	/**
	 * open an address in the system's web browser
	 * @param url the address to open
	 */
	public void openURL(String url){
		try{
			// Uses the desktop browser when the platform supports browsing, and otherwise falls
			// back to xdg-open.
			if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
				// An address the URI parser rejects throws here, and it is only printed.
				Desktop.getDesktop().browse(new URI(url)); //the desktop's own browser
			}else {
				// The address goes to xdg-open as one argument, not through a shell.
				new ProcessBuilder("xdg-open", url).start(); //the freedesktop launcher
			}
		}catch(Exception e){
			System.out.println("PROBLEM OPENING BROWSER: "+e.getClass().getSimpleName()+" - "+e.getMessage());
		}
	}//end openURL
}//end BareBonesBrowserLaunch class
