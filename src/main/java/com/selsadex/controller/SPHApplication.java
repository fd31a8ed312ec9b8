package com.selsadex.controller;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.selsadex.custom.VerifySubscription;
import com.selsadex.custom.VerifyTagging;
import com.selsadex.testjson.FeedConstants;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Process-wide holder of download counters, session values and callbacks; every member is static,
 * so values are shared by all callers and last until the process ends.
 */
public class SPHApplication extends Application {

	/** Context of the application */
	private static Context mContext;

	/** Total PDF file count. */
	private static int totalPdfCount;
	private static int totalSuccessPdfCount;
	private static int totalFailPdfCount;
	private static String mainFolder = FeedConstants.FEED_TAG_ROOT_FOLDER;

	/** Hold the Total PDF files downloaded */
	public static TreeSet<String> totalDownloadedPdfCount = new TreeSet<String>();

	/** Hold the downloaded files name */
	public static TreeSet<String> downloadedPdfCount = new TreeSet<String>();

	/** Hold the failed downloaded files */
	public static TreeSet<String> faildPdfCount = new TreeSet<String>();

	/** HoldPDF File Names **/
	static TreeSet<String> pdfFileNames = new TreeSet<String>();

	public static int progressStatus = 0;

	public static ArrayList<String> pdfDates = new ArrayList<String>();

	private static VerifySubscription verifySubscription;
	
	private static boolean isUserLogged;
	private static String PDFSection;
	
	private static String baseUrl;
	private static String jsonUrl;
	private static String date;
	
	/**
	 * The field shares its type's name; setVerifyTagging's parameter differs from it only in case.
	 */
	private static VerifyTagging VerifyTagging;
	
	private static String userName;
	private static String password;
	private static String token;
	private static String user;
	private static String deviceID;
	
	

	@Override
	public void onCreate() {
		super.onCreate();
		// getContext and getmContext return null until this runs, unless setmContext was called
		// first.
		mContext = getApplicationContext();

	}

	/**
	 * Application Context
	 * 
	 * @return Context
	 */
	public static Context getContext() {
		return mContext;
	}

	/**
	 * @return the main folder
	 */
	public static String getMainFolder() {
		return mainFolder;
	}

	/**
	 * Resets the counters and clears the PDF file names and downloaded files.
	 */
	public static void resetAll() {
		totalPdfCount = 0;
		totalSuccessPdfCount = 0;
		totalFailPdfCount = 0;
		// totalDownloadedPdfCount, faildPdfCount and pdfDates are left untouched.
		if (pdfFileNames.size() > 0) {
			pdfFileNames.clear();
		}
		if (downloadedPdfCount.size() > 0) {
			downloadedPdfCount.clear();
		}

	}

	/**
	 * Zeroes only the three counters; every name set keeps its entries.
	 */
	public static void reset() {
		totalPdfCount = 0;
		totalSuccessPdfCount = 0;
		totalFailPdfCount = 0;

	}

	/**
	 * @param Folder
	 *            the main folder to set
	 */
	public static void setMainFolder(String Folder) {
		mainFolder = Folder;
	}

	/**
	 * @return the totalFailPdfCount
	 */
	public static int getTotalFailPdfCount() {
		return totalFailPdfCount;
	}

	/**
	 * @param totalFailPdfCount
	 *            the totalFailPdfCount to set
	 */
	public static void setTotalFailPdfCount(int totalFailPdfCount) {
		SPHApplication.totalFailPdfCount = totalFailPdfCount;
	}

	/**
	 * @param totalFailPdfCount
	 *            the amount to add to totalFailPdfCount
	 */
	public static void addTotalFailPdfCount(int totalFailPdfCount) {
		// Adds rather than replaces, e.g. a count of 2 plus 3 gives 5; a negative amount lowers
		// it.
		SPHApplication.totalFailPdfCount += totalFailPdfCount;
	}

	/**
	 * @return the totalSuccessPdfCount
	 */
	public static int getTotalSuccessPdfCount() {
		return totalSuccessPdfCount;
	}

	/**
	 * @param totalSuccessPdfCount
	 *            the totalSuccessPdfCount to set
	 */
	public static void setTotalSuccessPdfCount(int totalSuccessPdfCount) {
		SPHApplication.totalSuccessPdfCount = totalSuccessPdfCount;
	}

	/**
	 * @param totalSuccessPdfCount
	 *            the amount to add to totalSuccessPdfCount
	 */
	public static void addTotalSuccessPdfCount(int totalSuccessPdfCount) {
		Log.d("PdfCount", "addTotalSuccessPdfCount " + SPHApplication.totalSuccessPdfCount);
		SPHApplication.totalSuccessPdfCount += totalSuccessPdfCount;
		Log.d("PdfCount", "addTotalSuccessPdfCount2 " + SPHApplication.totalSuccessPdfCount);
	}

	/**
	 * @return the totalPdfCount
	 */
	public static int getTotalPdfCount() {
		return totalPdfCount;
	}

	/**
	 * @param totalPdfCount
	 *            the totalPdfCount to set
	 */
	public static void setTotalPdfCount(int totalPdfCount) {
		SPHApplication.totalPdfCount = totalPdfCount;
	}

	/**
	 * @param totalPdfCount
	 *            the amount to add to totalPdfCount
	 */
	public static void addTotalPdfCount(int totalPdfCount) {
		SPHApplication.totalPdfCount += totalPdfCount;
	}

	/**
	 * @return the PDF file names
	 */
	public static TreeSet<String> getPdfFileNames() {
		// Returns the shared set itself, so changes made by callers change the stored names.
		return pdfFileNames;
	}

	/**
	 * @param totalPdfFileNamesCount
	 *            the PDF file names to set
	 */
	public static void setPdfFileNames(TreeSet<String> totalPdfFileNamesCount) {
		// Replaces the set itself; a later resetAll clears the set passed in here.
		SPHApplication.pdfFileNames = totalPdfFileNamesCount;
	}

	/**
	 * @param totalPdfFileName
	 *            the PDF file name to add
	 */
	public static void addPdfFileNames(String totalPdfFileName) {
		SPHApplication.pdfFileNames.add(totalPdfFileName);
	}

	/**
	 * @return the application context
	 */
	public static Context getmContext() {
		return mContext;
	}

	/**
	 * @param mContext
	 *            the mContext to set
	 */
	public static void setmContext(Context mContext) {
		SPHApplication.mContext = mContext;
	}

	public static VerifySubscription getVerifySubscription() {
		return verifySubscription;
	}

	public static void setVerifySubscription(
			VerifySubscription objverifySubscription) {
		verifySubscription = objverifySubscription;
	}

	public static boolean isUserLogged() {
		return isUserLogged;
	}

	public static void setUserLogged(boolean isUserLogged) {
		SPHApplication.isUserLogged = isUserLogged;
	}	

	public static String getDate() {
		return date;
	}

	public static void setDate(String date) {
		SPHApplication.date = date;
	}

	public static String getBaseUrl() {
		return baseUrl;
	}

	public static void setBaseUrl(String baseUrl) {
		SPHApplication.baseUrl = baseUrl;
	}

	public static String getJsonUrl() {
		return jsonUrl;
	}

	public static void setJsonUrl(String jsonUrl) {
		SPHApplication.jsonUrl = jsonUrl;
	}

	public static VerifyTagging getVerifyTagging() {
		return VerifyTagging;
	}

	public static void setVerifyTagging(VerifyTagging verifyTagging) {
		VerifyTagging = verifyTagging;
	}

	public static String getPDFSection() {
		return PDFSection;
	}

	public static void setPDFSection(String pDFSection) {
		PDFSection = pDFSection;
	}
	
	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		SPHApplication.userName = userName;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		SPHApplication.password = password;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		SPHApplication.token = token;
	}

	public static String getUser_2() {
		return user;
	}

	public static void setUser(String user) {
		SPHApplication.user = user;
	}

	public static String getDeviceId_2() {
		return deviceID;
	}

	public static void setDeviceId(String deviceId) {
		SPHApplication.deviceID = deviceId;
	}

		
}
