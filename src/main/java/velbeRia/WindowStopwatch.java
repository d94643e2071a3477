/*
 * Builds and shows a small stopwatch window whose elapsed-time label is driven by a
 * StopwatchTimerThread. The constructor only stores the caller's frame and main window object.
 * loadStopwatchWindow then lays out the label and four image buttons at fixed bounds and shows the
 * frame. Start hands the label to the timer thread and starts it, stop pauses and stops it, and
 * clear does the same and then zeroes both the timer and the label. Cancel disposes the frame, and
 * the one stopwatchThread field is shared by the start, stop and clear handlers.
 */
package velbeRia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class WindowStopwatch {
	JFrame frame;
	WindowMain mainWindowObject;
	/**
	 * Window owned by this object, separate from the frame passed in, so disposing it does not
	 * dispose the main application frame.
	 */
	JFrame myFrame = new JFrame();	
	
	/**
	 * Each button pairs an off image with an on image: mouseEntered swaps in the on image, and
	 * mouseExited or the button's action puts the off image back. The paths are relative file
	 * paths, so ImageIcon reads them against the working directory.
	 */
	String stopwatchStartImage        = "images/stopwatch_start_off.png";
	String stopwatchStartImageOn      = "images/stopwatch_start_on.png";
	String stopwatchStopImage         = "images/stopwatch_stop_off.png";
	String stopwatchStopImageOn       = "images/stopwatch_stop_on.png";
	String stopwatchClearImage        = "images/stopwatch_clear_off.png";
	String stopwatchClearImageOn      = "images/stopwatch_clear_on.png";
	String cancelButtonImage   = "images/preferences_cancel_off.png";
	String cancelButtonImageOn = "images/preferences_cancel_on.png";
	
	boolean stopwatchThreadConstructed = false;
	/**
	 * One timer object per window. Each start runs a new thread, so start resumes after stop or
	 * clear.
	 */
	StopwatchTimerThread stopwatchThread = new StopwatchTimerThread();
	
	public WindowStopwatch(JFrame mainWindowFrame, WindowMain mainWindowObject){
		frame = mainWindowFrame;
		this.mainWindowObject = mainWindowObject;
	}
	
	/**
	 * Every call adds another full set of components to the same myFrame, so this is meant to run
	 * once per instance.
	 */
	public void loadStopwatchWindow(){
		System.out.println("Loading stopwatch window...");
		myFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		myFrame.setPreferredSize(new Dimension(426,200));
		// A null layout makes the setBounds calls below the only positioning, and pack later sizes
		// the frame from the preferred size set above.
		myFrame.setLayout(null);

		// stopwatch time display
		final JLabel timeElapsedLabel = new JLabel("00:00:00");
		timeElapsedLabel.setFont(new Font("SansSerif", Font.BOLD, 64));
		timeElapsedLabel.setBounds(70,5,340,68);
		myFrame.getContentPane().add(timeElapsedLabel);
		
		// start button
		final JLabel startButton = new JLabel(new ImageIcon(stopwatchStartImage));
		// Buttons sit at x 10, 154 and 298. Each is 128 wide with a 16-pixel gap, giving a step of
		// 144.
		startButton.setBounds(10,80,128,32);
		startButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				startButton.setIcon(new ImageIcon(stopwatchStartImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				startButton.setIcon(new ImageIcon(stopwatchStartImageOn));
			}
			// Actions run on release rather than on click, since AWT reports a click only when the
			// pointer has not moved between press and release. The display label is handed over
			// before start so the timer already has a label to write to when it begins.
			public void mouseReleased(MouseEvent e) {
				stopwatchThread.setPaused(false);
				stopwatchThread.setTimerDisplay(timeElapsedLabel);
				stopwatchThread.start();
				startButton.setIcon(new ImageIcon(stopwatchStartImage));	
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(startButton);
		
		// stop button
		final JLabel stopButton = new JLabel(new ImageIcon(stopwatchStopImage));
		stopButton.setBounds(154,80,128,32);
		stopButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				stopButton.setIcon(new ImageIcon(stopwatchStopImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				stopButton.setIcon(new ImageIcon(stopwatchStopImageOn));
			}
			public void mouseReleased(MouseEvent e) {
				// Sets the paused flag and then stops, the same sequence the clear handler uses
				// before it resets.
				stopwatchThread.setPaused(true);
				stopwatchThread.stop();
				stopButton.setIcon(new ImageIcon(stopwatchStopImage));	
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(stopButton);
		
		// clear button
		final JLabel clearButton = new JLabel(new ImageIcon(stopwatchClearImage));
		clearButton.setBounds(298,80,128,32);
		clearButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				clearButton.setIcon(new ImageIcon(stopwatchClearImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				clearButton.setIcon(new ImageIcon(stopwatchClearImageOn));
			}
			public void mouseReleased(MouseEvent e) {
				stopwatchThread.setPaused(true);
				stopwatchThread.stop();
				stopwatchThread.clearTimer();
				// The label is reset directly rather than left to the stopped timer, and it uses
				// the same text as the initial label.
				timeElapsedLabel.setText("00:00:00");
				clearButton.setIcon(new ImageIcon(stopwatchClearImage));	
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(clearButton);
		
		// cancel button
		final JLabel cancelButton = new JLabel(new ImageIcon(cancelButtonImage));
		cancelButton.setBounds(154,140,128,32);
		cancelButton.addMouseListener(new MouseListener(){
			public void mouseExited(MouseEvent e) {
				cancelButton.setIcon(new ImageIcon(cancelButtonImage));
			}
			public void mouseClicked(MouseEvent e) {

			}
			public void mouseEntered(MouseEvent e) {
				cancelButton.setIcon(new ImageIcon(cancelButtonImageOn));
			}
			public void mouseReleased(MouseEvent e) {
				// Only this window is disposed, and the icon is not reset because the frame is
				// going away.
				myFrame.dispose();
			}
			public void mousePressed(MouseEvent e) {}
        });
		myFrame.getContentPane().add(cancelButton);
				
		myFrame.setName("Stopwatch Window");
		myFrame.setTitle("Stopwatch");
		myFrame.pack();
		myFrame.setVisible(true);
		System.out.println("Stopwatch window loaded");
	}

}
