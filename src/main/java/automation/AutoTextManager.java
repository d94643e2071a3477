package automation;

import java.io.File;
import java.io.PrintWriter;
import java.util.Scanner;

public class AutoTextManager {

	//autotext data
	String filename = "data/autotext.txt";
	/**
	 * Fixed at ten slots, so the file must hold at most ten lines; an eleventh line throws out of
	 * the read loop, which is caught and logged.
	 */
	String[] autoTextEntries = new String[10]; 
	
	/**
	 * read the autotext.txt file
	 */
	public void readEntries(){
		try{
			Scanner theScanner = new Scanner(new File(filename));
			int i=0;
			while(theScanner.hasNextLine()){
				String s = theScanner.nextLine(); //x# XXXXX
				// Drops the first three characters, the "i# " prefix written by saveEntries, so a
				// line shorter than three characters throws.
				s = s.substring(3); //remove prefix
				autoTextEntries[i] = s; //add autotext entry
				i++; //add to index number
			}
			theScanner.close();
		}catch(Exception e){
			System.out.println("AUTO-TEXT READING ERROR: "+e.getClass().getSimpleName()+" - "+e.getMessage());
		}
	}//end readEntries
	
	/**
	 * save the autotext file
	 */
	public void saveEntries(){
		try{
			PrintWriter thePrintWriter = new PrintWriter(new File(filename));
			for(int i=0; i<autoTextEntries.length; i++){
				// Writes every slot; an unset one is saved empty.
				thePrintWriter.println(""+i+"# "+(autoTextEntries[i] == null ? "" : autoTextEntries[i]));
			}
			thePrintWriter.close();
		}catch(Exception e){
			System.out.println("AUTO-TEXT SAVING ERROR: "+e.getClass().getSimpleName()+" - "+e.getMessage());
		}
	}//end saveEntries
	
	/**
	 * manually set an autotext entry
	 * @param index the autotext number
	 * @param value the new autotext message
	 */
	public void setEntry(int index, String value){
		autoTextEntries[index] = value;
	}
	
	/**
	 * retrieve all the autotext entries
	 * @return String[] all the autotext entries
	 */
	public String[] getEntries(){
		// Returns the live array, so changes made by the caller change the stored entries.
		return this.autoTextEntries;
	}
	
}
