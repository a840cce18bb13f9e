/*
 * Measures a file or a whole directory tree in bytes and formats the total with a B, KB, MB or GB
 * suffix. getSize calls getFileOrFilesSize, which recurses through getFileSizes for directories
 * and calls getFileSize for each file.
 */
package com.miremex.quan.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileSizeUtil {
	public static String getSize(String path){
		
		double size = FileSizeUtil.getFileOrFilesSize(path);
		String sizestr = FormetFileSize((long)size);
		
		return sizestr;
	}
	   	/**
	   	 * Any exception during the walk is printed and yields 0, since blockSize is never
	   	 * assigned.
	   	 */
	   	public static double getFileOrFilesSize(String filePath){    
	        File file=new File(filePath);    
	        long blockSize=0;    
	        try {    
	            if(file.isDirectory()){    
	                blockSize = getFileSizes(file);    
	            }else{    
	                blockSize = getFileSize(file);    
	            }    
	        } catch (Exception e) {    
	            e.printStackTrace();    
	        }  
	        return blockSize;
	    }
	    
	    public static long getFileSize(File f) throws Exception{    
	        long size = 0;   
	        // A missing file counts as 0 bytes.
	        if(f.exists()){
	        	FileInputStream fis = null;   
	        	fis = new FileInputStream(f);  
	        	try {
	        		// Reads the length from the channel of an open stream, and the finally block
	        		// closes the stream even if that read throws.
	        		size = fis.getChannel().size();
	        	} finally {
	        		fis.close();
	        	}
	        }
	        return size;    
	    }    
	      
	    public static long getFileSizes(File f) throws Exception{    
	        long size = 0;    
	        // listFiles returns null for an unreadable directory, and the resulting exception
	        // reaches getFileOrFilesSize, which reports 0.
	        File flist[] = f.listFiles();    
	        for (int i = 0; i < flist.length; i++)    
	        {    
	            if (flist[i].isDirectory())    
	            {    
	                size = size + getFileSizes(flist[i]);    
	            } else    
	            {    
	                size = size + getFileSize(flist[i]);    
	            }    
	        }    
	        return size;    
	    }
	    
	    
		/**
		 * Thresholds are powers of 1024, and "#.00" always prints two decimals, so 1536 gives
		 * "1.50KB" and 512 gives "512.00B". Zero is handled separately because "#.00" would print
		 * it as ".00".
		 */
		public static String FormetFileSize(long size) {    
		    DecimalFormat df = new DecimalFormat("#.00");    
		    String fileSizeString = "";    
		    if(size==0)
		    	fileSizeString = "0B";
		    else if (size < 1024) {    
		    	fileSizeString = df.format((double) size) + "B"; 
		        
		    } else if (size < 1048576) {    
		        fileSizeString = df.format((double) size / 1024) + "KB";    
		    } else if (size < 1073741824) {    
		        fileSizeString = df.format((double) size / 1048576) + "MB";    
		    } else {    
		        fileSizeString = df.format((double) size / 1073741824) + "GB";    
		    }    
		    return fileSizeString;    
		} 
	      
	
}
