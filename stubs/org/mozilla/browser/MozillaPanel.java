/*
 * Stand-in for the embedded Mozilla browser panel, which needs native XULRunner libraries that
 * no registry serves. It renders nothing: it keeps the address it is asked to load, shows that
 * address as text, and prints the scripts it is asked to run.
 */
package org.mozilla.browser;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class MozillaPanel extends JPanel {

	/**
	 * The address of the current page
	 */
	private String url = "";
	
	private final JToolBar toolbar = new JToolBar();
	private final JLabel statusbar = new JLabel();
	private final JLabel page = new JLabel("", JLabel.CENTER);
	
	public MozillaPanel() {
		super(new BorderLayout());
		add(toolbar, BorderLayout.NORTH);
		add(page, BorderLayout.CENTER);
		add(statusbar, BorderLayout.SOUTH);
	}
	
	public JToolBar getToolbar() {
		return toolbar;
	}
	
	public JLabel getStatusbar() {
		return statusbar;
	}
	
	/**
	 * Loads a page: keeps and shows its address, then reports that loading ended
	 * @param theUrl
	 */
	public void load(String theUrl) {
		url = theUrl;
		// Only the address is shown here. Nothing is fetched or rendered, unlike the real panel.
		page.setText(theUrl);
		onLoadingEnded();
	}
	
	public String getUrl() {
		return url;
	}
	
	/**
	 * Runs a script in the page; the stand-in prints it
	 * @param script
	 */
	public void jsexec(String script) {
		System.out.println("jsexec: " + script);
	}
	
	public void onSetTitle(String title) {
	}
	
	public void onLoadingEnded() {
	}
}
