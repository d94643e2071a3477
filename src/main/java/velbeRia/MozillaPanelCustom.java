package velbeRia;

import org.mozilla.browser.MozillaPanel;

public class MozillaPanelCustom extends MozillaPanel {

	String gameFileUrl = "/game"; //url to game file
	
	@Override
	public void onSetTitle(String s){
		//title changes are ignored
	}//end onSetTitle
	
	@Override
	public void onLoadingEnded(){
		//scroll the window when the document has loaded
		if(getUrl().contains(gameFileUrl)){ //determine if document is the game page
			// Only game pages are scrolled down 64 pixels so the game sits at the top of the view.
			jsexec("window.scrollTo(0,64);"); //scroll window
		}
	}//end onLoadingEnded
}//end class
