/*
 * Helpers for downloaded papers kept under a main folder on external storage, one subfolder per
 * paper date. They summarise and delete those folders, fetch a file in the background with
 * authenticated headers, show alert dialogs that close the activity, and hit-test touch points
 * against ad and interactive rectangles. No method keeps state between calls.
 */
package com.selsadex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.classified.db.model.AdCoordinate;
import com.classified.db.model.InteractiveDataPage;
import com.selsadex.controller.SPHApplication;
import com.selsadex.custom.DeletePdfByDate;
import com.selsadex.download.AutoDeleteOldPapers;
import com.selsadex.pdf.PdfDateAndSize;
import com.selsadex.testjson.FeedConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class PdfUtil {
	private static final String TAG = "PdfUtil";
	
	/**
	 * Builds one entry per dated subfolder that contains the PDF subfolder, pairing the
	 * reformatted folder name with a readable total size such as 1 MB. Folders without that
	 * subfolder are skipped.
	 */
	public static ArrayList<PdfDateAndSize> getPdfDateAndSizes(){
		PdfDateAndSize pdfDateAndSize;
		ArrayList<PdfDateAndSize> pdfSizes=new ArrayList<PdfDateAndSize>();
		try {
			File file = Environment.getExternalStorageDirectory();
			
			File mainFolder = new File(file.getAbsolutePath()+"/"+SPHApplication.getMainFolder());
			PaperDateUtility paperDateUtility=new PaperDateUtility();
			Log.d("ASL", "rootFolder is  "+mainFolder);
			File[] files = mainFolder.listFiles();
			int count=0;
			for (int j = 0; j < files.length; j++) {
				if (files[j].isDirectory()) {
					count++;
					Log.d("ASL", "count is  "+count);
					Log.d("ASL", "files is  "+files[j]);
					File pdfFolder = new File(files[j]+"/"+FeedConstants.FEED_TAG_PDFS);
					Log.d("ASL", "pdfFolder is  "+pdfFolder);
					if (pdfFolder.exists()) {
						long size = FileUtils.sizeOfDirectory(pdfFolder);
						Log.d("ASL", "pdfSizes size is  "+pdfSizes.size());
						pdfDateAndSize=new PdfDateAndSize();
						Log.d("ASL", "setDate is  "+getDatefromPath(files[j].toString()));
						pdfDateAndSize.setDate(paperDateUtility.reFormatPaperDate(getDatefromPath(files[j].toString())));
						pdfDateAndSize.setSize(FileUtils.byteCountToDisplaySize(size));
						pdfSizes.add(pdfDateAndSize);
						Log.d("ASL", "FileUtils.byteCountToDisplaySize(size) is  "+FileUtils.byteCountToDisplaySize(size));
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing main folder whose listing is null, ends the scan
			// and returns only the entries gathered so far.
			e.printStackTrace();
		}
		return pdfSizes;
	
	}
	/**
	 * Returns at once. The download and write run on a new thread and report failure only to the
	 * log, so callers get no completion signal.
	 */
	public static void saveJsonFile(final String fileName,final File pdfFolder, final String url) {
		
		Thread thread = new Thread(new Runnable() {
			public void run() {
				File path = Environment.getExternalStorageDirectory();
				try {
					URL u = new URL(url);
					URLConnection urlConnection = u.openConnection();

					// Basic authorization is built from the stored user name and password; NO_WRAP
					// keeps the encoded value on one header line. Three custom headers follow.
					String encodedpassword = Base64.encodeToString((SPHApplication.getUserName() + ":" + SPHApplication.getPassword()).getBytes(),Base64.NO_WRAP);
					urlConnection.setRequestProperty("Authorization", "Basic " + encodedpassword);
					urlConnection.setRequestProperty("username", SPHApplication.getUser_2());
					urlConnection.setRequestProperty("token", SPHApplication.getToken());
					urlConnection.setRequestProperty("deviceid", SPHApplication.getDeviceId_2());

					InputStream input = urlConnection.getInputStream();
					// The whole response is held in memory before anything is written, so a failed
					// read leaves no file behind.
					ByteArrayOutputStream bout = new ByteArrayOutputStream();
					while (true)
					{
						int result = input.read();
						if(result == -1)
							break;
					    bout.write(result);
					}
					Log.d("ASl", "Url"+url);
					bout.flush();
					input.close();
					bout.close();
					byte[] saveBytearray = bout.toByteArray();
					// pdfFolder is used as a path relative to the storage root: its text is
					// appended after the root rather than replacing it.
					File file = new File(path.getAbsolutePath() + File.separator + pdfFolder + File.separator+ fileName);
					file.getParentFile().mkdirs();
                    FileOutputStream fOut = new FileOutputStream(file);

					Log.d("ASL","pdfFolder "+ pdfFolder);
					Log.d("ASL","fileName "+ fileName);
					Log.d("ASl", "Url"+url);

            for(int i = 0; i < saveBytearray.length; i++) {

            	fOut.write(saveBytearray[i]);
				Log.d("ASL", "outStream"+i);
			}

					fOut.close();
					Log.d("ASL", "Json file saved successfully!!");

				} catch (Exception e) {
					Log.d("XYZ ", "PDF jsonFile "+e.toString());
					e.printStackTrace();
				}

			}

		});
		thread.start();
	}
	
	/**
	 * Detects an Espresso run by whether its class can be loaded. Outside tests the lookup fails
	 * and false is returned.
	 */
	public static boolean isRunningTest(){
		  try{
		     Class.forName("android.support.test.espresso.Espresso");
		     return true;
		   }
		  catch(ClassNotFoundException e){
		    Log.e(TAG, e.getMessage());
		  }
		  return false;
		}
	
	/**
	 * Returns the last segment after splitting on '/'; for example, root/main/abc gives abc.
	 * Because split drops trailing empty strings, root/main/abc/ also gives abc.
	 */
	public static String getDatefromPath(String path){
		String[] pathSplit = path.split("/");
		int xLength=pathSplit.length;
		return pathSplit[xLength-1];
	}
	
	public static void deletePdfDate(String deleteDate, DeletePdfByDate deletePdfByDate, int dateLastsyncPosition){
		ArrayList<PdfDateAndSize> pdfDateSizes=new ArrayList<PdfDateAndSize>();
		try {
			File file = Environment.getExternalStorageDirectory();
			File mainFile = new File(file.getAbsolutePath()+"/"+SPHApplication.getMainFolder()+"/"+deleteDate);
			// A true result passes the caller's position back to the success callback and false
			// calls the failure callback. An exception calls neither.
			Boolean dActive=AutoDeleteOldPapers.deleteDirectory(mainFile);
			if(dActive)
				deletePdfByDate.deleteSuccessPdfByDate(dateLastsyncPosition);
			else
				deletePdfByDate.deleteFailPdfByDate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	
	/**
	 * OK both dismisses the dialog and finishes the activity, so the screen closes whatever the
	 * message. pdfAlert below behaves the same.
	 */
	public static void getAlert(final Activity activity, String message, String title) {
		new AlertDialog.Builder(activity).
				setIcon(android.R.drawable.ic_dialog_alert).
				setTitle(title).
				setMessage(message).
				setPositiveButton("OK", new DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
				}
			}).show();
	}
	
	public static void pdfAlert(final Activity activity, String message, String title) {
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								activity.finish();
							}
						}).show();
	}
	
	public static String getVersionName(Activity mContext) {
		String versionName = "versionNotFound";
		try {

			versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;

		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, ""+e.getMessage());
		}
		return versionName;
	}
	
	/**
	 * Half-open box: x runs from X1 inclusive to X2 exclusive, and y runs from above Y1 up to Y2
	 * inclusive. Boxes with X1 >= X2 or Y1 >= Y2 never match. With X1=10, X2=20, Y1=5 and Y2=15,
	 * the point (10,15) matches, but (20,10) and (15,5) do not.
	 */
	public static boolean contains(AdCoordinate adCoordinate, int touchPointX, int touchPointY) {
		boolean flag = false;
		if ((adCoordinate.getX1() < adCoordinate.getX2())
				&& (adCoordinate.getY1() < adCoordinate.getY2())
				&& (touchPointX >= adCoordinate.getX1())
				&& (touchPointX < adCoordinate.getX2())
				&& (touchPointY <= adCoordinate.getY2())
				&& (touchPointY > adCoordinate.getY1())) {
			flag = true;
		}
		return flag;
	}
	
	public static boolean containsInteractivePage(float pdfPageHeight,
			List<InteractiveDataPage> interactiveDataPageslist,int touchX,int touchY) {
		boolean isContains = false;

		for (InteractiveDataPage interactiveData : interactiveDataPageslist) {

			// initialising top left and right data from interactive links
			// from servers with our standard
			float topLeftX = interactiveData.getX1();
			// Flips the y axis using the page height. With height 800, Y1=100 and Y2=200 become
			// top 600 and bottom 700, and the same half-open test as contains is then applied.
			float topLeftY = pdfPageHeight - interactiveData.getY2();
			float bottomRightX = interactiveData.getX2();
			float bottomRightY = pdfPageHeight - interactiveData.getY1();

			boolean flag = false;
			if ((topLeftX < bottomRightX) && (topLeftY < bottomRightY)
					&& (touchX >= topLeftX) && (touchX < bottomRightX)
					&& (touchY <= bottomRightY) && (touchY > topLeftY)) {
				flag = true;
			}
			if (flag) {
				isContains = true;
				// The first matching rectangle ends the search. An empty list returns false.
				break;
			}
		}
		return isContains;
		
	}
}
