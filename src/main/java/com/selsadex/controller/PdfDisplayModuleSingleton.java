/*
 * Holds one shared configuration for the PDF viewer and launches its screens. The argument-taking
 * getInstance must be called first, since only the first creation stores the context, URLs,
 * folder, callbacks and credentials. Later arguments are ignored until setNull clears the
 * instance. start opens the cover flow screen and copies credentials and callbacks into
 * SPHApplication. userVerifiedSuccessfully opens the PDF screen from the base URL and date already
 * held there.
 */
package com.selsadex.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selsadex.bhandroid.util.Config;
import com.selsadex.custom.VerifySubscription;
import com.selsadex.custom.VerifyTagging;
import com.selsadex.pdf.CoverFlowActivity;
import com.selsadex.pdf.CoverPageActivity;
import com.selsadex.pdf.PDFActivity;
import com.selsadex.pdf.model.PDFDetails;

public class PdfDisplayModuleSingleton {

	private static PdfDisplayModuleSingleton instance = null;

	private Context context;
	private String baseUrl;
	private String coverUrl;
	private String mActionBarFontName = "";
	private String mCaptionFontName = "";
	private String mainFolder;
	private VerifySubscription verifySubscription;
	private VerifyTagging verifyTagging;
	private String userName;
	private String password;

	protected PdfDisplayModuleSingleton() {

	}

	protected PdfDisplayModuleSingleton(Context _context, String _baseUrl,
			String _coverUrl,String mainFolder,
			VerifySubscription verifySubscription,VerifyTagging verifyTagging,String userName,String password) {
		this.context = _context;
		this.baseUrl = _baseUrl;
		this.coverUrl = _coverUrl;
		this.mainFolder = mainFolder;
		this.verifySubscription = verifySubscription;
		this.verifyTagging = verifyTagging;
		this.userName = userName;
		this.password = password;
	}

	public static PdfDisplayModuleSingleton getInstance(Context _context,
			String _baseUrl, String _coverUrl,String mainFolder,VerifySubscription verifySubscription,VerifyTagging verifyTagging,String userName,String password) {
		if (instance == null) {
			// Only runs when no instance exists, so a second call with different URLs still
			// returns the first configuration.
			instance = new PdfDisplayModuleSingleton(_context, _baseUrl, _coverUrl,mainFolder,verifySubscription,verifyTagging,userName,password);

		}
		return instance;
	}
	
	public static PdfDisplayModuleSingleton getInstance() {
		if (instance == null) {
			// An instance built here has a null context and URLs. The argument-taking getInstance
			// returns any existing instance, so only setNull lets a configured one replace it.
			instance = new PdfDisplayModuleSingleton();
		}
		return instance;
	}

	/**
	 * Fonts default to empty strings and only reach the viewer if set before start builds its
	 * intent.
	 */
	public void setActionBarFont(String fontName) {

		this.mActionBarFontName = fontName;
	}

	public void setCaptionFont(String fontName) {

		this.mCaptionFontName = fontName;
	}

	public void start() {

		try {
			
			Intent intent = new Intent(this.context, CoverFlowActivity.class);
			// Required when starting an activity from a non-Activity context such as the
			// application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("baseUrl", baseUrl);
			intent.putExtra("coverUrl", coverUrl);
			// The folder gets a leading dot, so "news" is passed as ".news"; deletePdfByDate
			// applies the same prefix.
			intent.putExtra("mainFolder", "."+mainFolder);
			intent.putExtra("actionBarFont", mActionBarFontName);
			intent.putExtra("captionFont", mCaptionFontName);
		
			// Credentials and callbacks go into SPHApplication's static fields, not the intent
			// extras. Any exception in start is only printed.
			SPHApplication.setUserName(userName);
			SPHApplication.setPassword(password);
			
			Log.d("PdfDisplayModule","contex :"+context);
			Log.d("PdfDisplayModule","baseUrl :"+baseUrl);	
			Log.d("PdfDisplayModule","coverUrl :"+coverUrl);
			
			SPHApplication.setVerifySubscription(verifySubscription);
			SPHApplication.setVerifyTagging(verifyTagging);
			context.startActivity(intent);
		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	void testMissingPdf()
	{
		Intent intent = new Intent(this.context, CoverPageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("baseUrl", baseUrl);
		intent.putExtra("coverUrl", coverUrl);
		context.startActivity(intent);
		
	}
	
	public void userVerifiedSuccessfully(String token,String user,String deviceId)
	{

			Intent intent = new Intent(context, PDFActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Base URL and date come from SPHApplication, so they must be set there before this
			// runs; the token, user and device id are stored there as well.
			String mBaseUrl = SPHApplication.getBaseUrl();
			String mDate = SPHApplication.getDate();

			SPHApplication.setUserName(userName);
			SPHApplication.setPassword(password);
			SPHApplication.setToken(token);
			SPHApplication.setUser(user);
			SPHApplication.setDeviceId(deviceId);

				Log.d("ASL","baseUrl "+mBaseUrl);	
				Log.d("ASL","date "+mDate);	
				PDFDetails pdfDetails = new PDFDetails();
				
				pdfDetails.setClassifiedBaseUrl(Config.CLASSIFIED_URL);
				pdfDetails.setPublicationDisplayName("The Berita Harian");
				pdfDetails.setBaseUrl(mBaseUrl);
				pdfDetails.setDate(mDate);

				// The details object travels as an intent extra under the key that PDFActivity
				// defines.
				intent.putExtra(PDFActivity.PDF_PAGE_INFO_ARG_NAME, pdfDetails);

				context.startActivity(intent);

	}
	
	
	public void deletePdfByDate(Activity act,String mainFolder)
	{
		
			DeletePdfByDateHandler deletePdfByDate = new DeletePdfByDateHandler(act,this.context,"."+mainFolder);
			deletePdfByDate.deletePdfByDate();
	
	}

	public void setNull()
	{
		if(instance!=null)
		{
			// Clearing the static makes the next argument-taking getInstance build a fresh
			// configuration; the toasts still use this object's context.
			instance=null;
			if(instance == null)
			{
				Toast.makeText(context, "instance value is null", 2000).show();
			}
			else
				Toast.makeText(context, "instance value is not null", 2000).show();
		}
		
	}

}
