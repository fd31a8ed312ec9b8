/*
 * Deletes downloaded paper folders whose yyyyMMdd names fall more than seven days before now. The
 * work runs on a background thread through one shared instance. Only one deletion thread runs at a
 * time: a call made while one is active is ignored, and the thread clears its own reference when
 * it finishes. deleteDirectory removes a folder tree depth first and returns whether the top
 * folder itself was removed.
 */
package com.selsadex.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AutoDeleteOldPapers {
	
	public static AutoDeleteOldPapers instance = new AutoDeleteOldPapers();
	private Thread deleteThread = null;
	
	private AutoDeleteOldPapers() {
		
	}
	
	public void deletePapersOlderThanOneWeekInBackground(final Context context) {
		
		if(deleteThread == null) {
			deleteThread = new Thread()
			{
				@Override
				public void run() {
					Calendar calendar = Calendar.getInstance();
					// The cutoff keeps the current time of day, while a folder name parses to
					// midnight; run at 10:00, the folder named for the day seven days earlier is
					// already before the cutoff and is deleted.
					calendar.add(Calendar.DAY_OF_YEAR, -7);
					Date sevenDaysBack = calendar.getTime();
					Log.d("sevenDaysBack","sevenDaysBackDELETEOLD" + sevenDaysBack);
					PaperManager paperManager = new PaperManager(context);
					String rootFolder = paperManager.getRootFolderForPapers();
					File f = new File(rootFolder);
					File[] files = f.listFiles();

					//20121212
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
					Log.d("dateFormat","dateFormat" + dateFormat);
					if(files != null) {
						for(File file : files) {
							// Only directories are considered; loose files in the root are left
							// alone.
							if(file.isDirectory()) {
								String date = file.getName();
								// A name that fails to parse throws, is logged and skipped, so the
								// loop goes on with the other folders.
								try {
									Date fileDate = dateFormat.parse(date);

									if(fileDate.before(sevenDaysBack)) {
										Log.d("DELETEOLD", "DELETEOLD: " + date);
										deleteDirectory(file);
									}
								} catch (Exception e) {
									Log.d("DELETEOLD", "DELETEOLD exception: " + e.getMessage());
								}
							}
						}
					}

					// Cleared at the end so a later call can start a new pass.
					deleteThread = null;
				}
			};
			deleteThread.start();
		} else {
			Log.d("DELETEOLD", "DELETEOLD: ignore");
		}
	}
	public static boolean deleteDirectory(File path) {
		Log.d("ASL","deleteDirectory "+path);
		Log.d("ASL","path.exists() "+path.exists());
		try{
			if( path.exists() ) {
				File[] files = path.listFiles();
				// A null listing returns true at once without trying to delete the path.
				if(files == null){
					return true;
				}
				for(int i=0; i<files.length; i++) {
					if(files[i].isDirectory()) {
						deleteDirectory(files[i]);
					}
					else {
						files[i].delete();
						Log.d("ASL","DELETEOLD: ignore" + files[i]);
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Children are removed first because delete fails on a non-empty directory; the result
		// reflects only this path.
		return(path.delete());
	}
}
