/*
 * Lists the files in a folder and prints each hidden entry. One method takes the path as given,
 * the other resolves it under external storage. Each records the storage-based folder in a field.
 */
package com.selsadex.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class ImageDetails {
File imageFolder,pdfFolder;



/**
 * Lists the directory at path exactly as given, not resolved against external storage; imageFolder
 * is only logged. Hidden entries are printed but still returned; a missing directory gives null.
 */
public File[] getFile(String path) {

	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		File directory = Environment.getExternalStorageDirectory();
		imageFolder = new File(directory.getAbsolutePath() + path);
	}

	String imagePdf = path.toString();
	File file = new File(imagePdf);
	File[] downloadeFile = file.listFiles();
	if (downloadeFile == null) {
		return null;
	}
	
	Log.d("imageFolder", "" + imageFolder );
	Log.d("rootPaperFolder", "" + imagePdf );
	Log.d("file", "" + file );
	Log.d("downloadeFile", "" + downloadeFile );
	
	if (downloadeFile.length > 0) Log.d("downloadeFile", "" + downloadeFile[0] );
	Log.d("downloadeFile", "" + downloadeFile );
	System.out.println("list" + file.listFiles().length);
	
			for (int currentIndex = 0; currentIndex < file.listFiles().length; currentIndex++) {
				if (downloadeFile[currentIndex].isHidden())
					System.out.println(
							"hidden path files.." + downloadeFile[currentIndex].getAbsolutePath());
			}
	return downloadeFile;

}

/**
 * Same listing as getFile, but the path is appended to the external storage root, and null is not
 * checked before the length is read.
 */
public File[] getPdf(String path) {

	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		File directory = Environment.getExternalStorageDirectory();
		// The path needs a leading separator, since it is concatenated onto the storage root
		// without one.
		pdfFolder = new File(directory.getAbsolutePath() + path);
	}

	// When storage is not mounted, this reuses whatever pdfFolder an earlier call on the same
	// instance left behind.
	String imagePdf = pdfFolder.toString();
	File file = new File(imagePdf);
	File[] downloadeFile = file.listFiles();
	
	Log.d("file.listFiles().length", "" + file.listFiles().length );
	System.out.println("list" + file.listFiles().length);
	
			for (int currentIndex = 0; currentIndex < file.listFiles().length; currentIndex++) {

				if (downloadeFile[currentIndex].isHidden())
					System.out.println("hidden path files.." + downloadeFile[currentIndex].getAbsolutePath());
			}
	return downloadeFile;
	

}


}
