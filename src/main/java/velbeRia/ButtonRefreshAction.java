package velbeRia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.mozilla.browser.MozillaPanel;

/**
 * class for the refresh button
 */
class ButtonRefreshAction implements MouseListener{

	/**
	 * Must be set before the first release, or the release handler throws.
	 */
	MozillaPanel browser; //browser to refresh
	
	public void setBrowser(MozillaPanel theBrowser){
		this.browser = theBrowser; //set the browser to refresh
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		//not needed
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		//not needed
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		//not needed			
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		//not needed			
	}
	
	/**
	 * Reloading happens on release, which is also the event the tests send.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		// Loads the current address again.
		browser.load(browser.getUrl()); //load the current page again
	}
}//end ButtonRefreshAction class
