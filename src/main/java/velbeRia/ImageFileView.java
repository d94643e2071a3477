package velbeRia;

import java.io.File;

import javax.swing.filechooser.FileView;

class ImageFileView extends FileView{
	
	   /**
	    * get the type of the image file in text
	    */
		@Override
	   public String getTypeDescription(File f){
		   // Matches on the end of the full path, so "foo.xjpg" also counts as JPEG.
		   String extension = f.getPath().toLowerCase();//get the name of image file
		   String type = null; //image type
		   
		   if(extension!=null){ //image has a valid extension
	           if (extension.endsWith("jpeg") || extension.endsWith("jpg")){//jpg
	               type = "JPEG Image";
	           }else if (extension.endsWith("gif")){
	               type = "GIF Image";
	           }else if(extension.endsWith("png")){
	        	   type = "PNG Image";
	           }//end if
		   }//end if
		   // Returns null for other files, which lets the chooser use its default description.
		   return type; //return the file type
	   }//end getTypeDescription
}//end ImageFileView class
