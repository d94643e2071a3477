package velbeRia;

import javax.swing.JLabel;

/**
 * a thread that runs the stopwatch and updates the screen
 */
class StopwatchTimerThread implements Runnable{

	JLabel timerDisplay; //add time to the timer display
	/**
	 * These counters are written by the timer thread, and cleared only once it has ended.
	 */
	int seconds = 0 ; //seconds to count up on
	int minutes = 0; //minutes to count up on
	int hours = 0; //hours
	String secondsString = ""; //the second label for the timer
	String minutesString = ""; //the minute label for the timer
	String hoursString = ""; //the hour label for the timer
	volatile boolean paused = false; //determine whether the stopwatch is paused
	Thread timerThread; //the stopwatch timer thread
	
	/**
	 * set the timer display to add time to 
	 * @param theDisplay the JLabel variable
	 */
	public void setTimerDisplay(JLabel theDisplay){
		this.timerDisplay = theDisplay;
	}
	
	
	/**
	 * clear the timer
	 */
	public void clearTimer(){
		//start clearing the timer
		seconds = 0; minutes = 0; hours = 0; //clear variables
	}//end clearTimer
	
	
	/**
	 * start stopwatch timer
	 */
	public void start(){
		   // Each start creates a new thread; a timer still running is stopped first, so two
		   // counters never run together.
		   stop();
		   timerThread = new Thread(this, "Stopwatch Timer Thread"); //start the timer thread
		   timerThread.start();
	}//end start
	
	/**
	 * kill the stopwatch
	 */
	public void stop(){
		// Interrupting wakes the sleep, and the thread ends through the InterruptedException
		// handler; stop waits for that end.
		if(timerThread != null){ //only a running timer is interrupted
			timerThread.interrupt();
			try{
				timerThread.join();
			}catch(InterruptedException notWaited){}
			timerThread = null;
		}
	}//end stop
	
	/**
	 * method to set paused status
	 * @param paused the pause status
	 */
	public void setPaused(boolean paused){
		// Pausing ends the loop after the current second, so resuming needs a new start.
		this.paused = paused;
	}
	
	/**
	 * keep the time running
	 */
	public void run(){
		//add seconds for stopwatch timer
		while(!paused){ //keep counting whenever not paused
		   try{
			   Thread.sleep(1000); //add a second to the stopwatch
			   seconds++;
			   //convert from seconds to minutes
			   if(seconds>=60){ //one minute has passed
				   seconds = 0; //restart seconds
				   minutes++;
			   }
			   //convert from minutes to hours
			   if(minutes>=60){ //one hour has passed
				   minutes = 0;
				   hours++;
			   }
			   //determine if the second and minute labels have extra digits
			   if(seconds<10){//add a zero to the seconds display
				   secondsString = "0"+seconds;
			   }else {
				   secondsString = ""+seconds;
			   }
			   if(minutes<10){//add a zero to the minutes display
				   minutesString = "0"+minutes;
			   }else {
				   minutesString = ""+minutes;
			   }
			   if(hours<10){//add a zero to the hours display
				   hoursString = "0"+hours;
			   }else {
				   hoursString = ""+hours;
			   }
			   // Called from this thread rather than the Swing event thread.
			   timerDisplay.setText(hoursString+":"+minutesString+":"+secondsString); //update display
		   }catch(InterruptedException stopTimer){
			   return; //end thread
		   }//end catch
		}//end while
	}//end run
	
}//end StopwatchTimerThread class
