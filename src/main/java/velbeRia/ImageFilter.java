package velbeRia;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ImageFilter extends FileFilter{
	
		@Override
	   public boolean accept(File f) {//FileFilter method to accept certain files
		   // Directories are accepted so the user can browse into them.
		   if(f.isDirectory()){ //file is a directory
			   return true; //return true
		   }
	
		   String extension = f.getPath().toLowerCase(); //get the image file path
	
		   if(extension!=null){ //verify file extension
	           // Matching ignores case, so "PHOTO.JPG" is accepted.
	           if (extension.endsWith("png") ||extension.endsWith("gif") ||
	   	    	 extension.endsWith("jpg") || extension.endsWith("jpeg")){//valid file
	               return true; 
	           }else {
	               return false;
	           }//end if
		   }//end if
		   return false; //invalid file, return false
	   }
	   
		@Override
	   public String getDescription() {
	      return "Images (*.gif, *.jpg, *.jpeg, *.png)";
	   }
	}//end ImageFilter class
