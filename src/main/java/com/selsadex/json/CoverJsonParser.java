/*
 * Runs on its own thread to build a list of cover entries, each holding a publication date and a
 * cover value, from a JSON feed. run() picks the source by the connection flag given at
 * construction: the network through ServiceHandler, or a cover.json file on external storage. Both
 * paths parse the same array layout into the shared coverDTO list. Each then hands that list, or
 * an error string, to the callback on the UI thread via runOnUiThread. Results and errors are
 * posted through a cast of the callback to Activity, so the callback must also be an Activity.
 */
package com.selsadex.json;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.selsadex.download.PDFCover;
import com.selsadex.pdf.R;
import com.selsadex.testjson.FeedConstants;
import com.selsadex.testjson.PdfCoverCallBack;
import com.selsadex.util.PdfUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoverJsonParser extends Thread implements Runnable {

	private String url;
	private JSONArray coverJSON = null;
	/**
	 * Reached only through the accessors below; parsing stores its results in coverDTO instead.
	 */
	private ArrayList<String> pubDate = new ArrayList<String>();
	private ArrayList<String> coverImage = new ArrayList<String>();
	private PdfCoverCallBack pdfCoverCallBack;
	private boolean hasConnection;
	/**
	 * Never cleared, so each parse appends to entries from any earlier parse on the same instance,
	 * and the callback receives this same list object.
	 */
	private ArrayList<PDFCover> coverDTO = new ArrayList<PDFCover>();

	public CoverJsonParser(PdfCoverCallBack pdfCoverCallBack, String url,
			boolean hasConnection) {

		this.pdfCoverCallBack = pdfCoverCallBack;
		this.url = url;
		this.hasConnection = hasConnection;

	}

	@Override
	public void run() {

		try {

			if (hasConnection) {
				Log.d("ASL", "getJsonFromInternet getJsonFromInternet getJsonFromInternet");
				getJsonFromInternet();
			} else {

				Log.d("ASL", "No Internet Connection");
				// Cast up front so the missing-file alert can be posted on the UI thread; the
				// callback must be an Activity or this cast throws.
				final Activity act = (Activity) pdfCoverCallBack;
				String jsonCover = readJsonFromSdcard();
				Log.d("ASL","json "+jsonCover);
				// null means cover.json does not exist; an existing but unreadable or empty file
				// comes back as a string, possibly empty, and fails as JSON in the parser, which
				// reports it through errorGettingCover.
				if(jsonCover!=null){
					parseFileFromSdcard(jsonCover);
				}
				else{
					Log.d("ASL","json Calling AlertActivity");
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Shows an alert instead of calling the callback, so the callback gets
							// neither gotCover nor errorGettingCover in this case.
							PdfUtil.getAlert(act, act.getString(R.string.cover_not_found), act.getString(R.string.feed_error));
						}
					});
				}

			}

		} catch (Exception ex) {
			// Failures not handled deeper are passed as their toString text to errorGettingCover
			// on the UI thread.
			ex.printStackTrace();
			final Exception e = ex;

			((Activity) pdfCoverCallBack).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					pdfCoverCallBack.errorGettingCover(e.toString());
				}
			});
		}

	}

	public void getJsonFromInternet() {
		
		ServiceHandler sh = new ServiceHandler();

		String jsonStr;
		try {
			jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
		
			
			// A response body of exactly "401" is forwarded as the error text "401", and parsing
			// is skipped.
			if(jsonStr.equals("401")){
				
				((Activity) pdfCoverCallBack).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pdfCoverCallBack.errorGettingCover("401");
					}
				});
				return;
			}
			

			Log.d("Response: ", "> " + jsonStr);

			if (jsonStr != null) {

				JSONObject jsonObj = new JSONObject(jsonStr);

				// Expects a root object whose FEED_TAG_ROOT array holds objects with string
				// pub-date and cover fields; a missing key throws JSONException and is reported as
				// an error, and entries added before it stay in coverDTO without gotCover being
				// called.
				coverJSON = jsonObj.getJSONArray(FeedConstants.FEED_TAG_ROOT);

				int sizeArray = coverJSON.length();

				for (int i = 0; i < coverJSON.length(); i++) {
					JSONObject json = coverJSON.getJSONObject(i);

					String pub_date = json.getString(FeedConstants.FEED_TAG_PUB_DATE);
					String cover = json.getString(FeedConstants.FEED_TAG_COVER);
					
					PDFCover pdf=new PDFCover();
					pdf.setCover(cover);
					pdf.setPub_date(pub_date);
					coverDTO.add(pdf);
				}

				final Activity act = (Activity) pdfCoverCallBack;
				Log.d("activactivityityactivityactivity is ", "" + act);

				// Posted so the callback runs on the UI thread rather than on this worker thread.
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pdfCoverCallBack.gotCover(coverDTO);
					}
				});

			} else {
				Log.d("ServiceHandler", "Couldn't get any data from the url");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			final Exception e = ex;
			((Activity) pdfCoverCallBack).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					pdfCoverCallBack.errorGettingCover(e.toString());
				}
			});
		}

	}

	private String readJsonFromSdcard() {

		String results = "";
		File sdCard = Environment.getExternalStorageDirectory();
		// Resolves to <external storage root>/<FEED_TAG_ROOT_FOLDER>/cover.json.
		File pdfFolder = new File(sdCard.getAbsolutePath() + "/"
				+ FeedConstants.FEED_TAG_ROOT_FOLDER + "/cover.json");
		Log.d("ASL", "pdfFolder "+pdfFolder);
		Log.d("ASL", "pdfFolder.exists "+pdfFolder.exists());

		// If Json File exists
		if (pdfFolder.exists()) {
			try {
				FileReader pdfJson = new FileReader(pdfFolder);
				BufferedReader breader = new BufferedReader(pdfJson);
				String line;
				while ((line = breader.readLine()) != null) {
					// Lines are joined with no separator, so the line breaks of the file are
					// dropped before parsing.
					results = results + line;
					Log.d("resultsresultsresults valueee is ", "results "
							+ results);
				}
				breader.close();

			} catch (FileNotFoundException e) {

				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A read error after the file is found still returns the text gathered so far, so the
			// caller gets "" or a partial document rather than null.
			return results;
		} else {

			return null;
		}
	}

	public void parseFileFromSdcard(String jsonStr) {
		try {

			Log.d("Response: ", "> " + jsonStr);

			// A null string only logs here, and no callback is made.
			if (jsonStr != null) {

				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					Log.d("Calling saveJson", "saveJson ");

					Log.d("After saveJson", "saveJson ");

					Log.d("Getting JSON Array node: ", "jsonObj " + jsonObj);

					coverJSON = jsonObj
							.getJSONArray(FeedConstants.FEED_TAG_ROOT);

					int sizeArray = coverJSON.length();

					for (int i = 0; i < coverJSON.length(); i++) {
						JSONObject json = coverJSON.getJSONObject(i);

						String pub_date = json
								.getString(FeedConstants.FEED_TAG_PUB_DATE);
						String cover = json
								.getString(FeedConstants.FEED_TAG_COVER);

						Log.d("pubdatepubdatepubdatepubdate: ", "" + pub_date);
						Log.d("covercovercovercovercovercover: ", "" + cover);
						
						PDFCover pdf=new PDFCover();
						pdf.setCover(cover);
						pdf.setPub_date(pub_date);
						coverDTO.add(pdf);

					}

					// Delays delivery of the parsed list by two seconds on this worker thread
					// before posting it.
					Thread.sleep(2000);

					final Activity act = (Activity) pdfCoverCallBack;
					Log.d("activactivityityactivityactivity is ", "" + act);

					act.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							pdfCoverCallBack.gotCover(coverDTO);
						}
					});

				} catch (final JSONException e) {
					// A malformed file or a missing key is reported as the exception text through
					// errorGettingCover.
					e.printStackTrace();
					((Activity) pdfCoverCallBack).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pdfCoverCallBack.errorGettingCover(e.toString());
						}
					});
				}

			} else {
				Log.d("ServiceHandler", "Couldn't get any data from the url");
			}
		} catch (final Exception e) {
			e.printStackTrace();
			((Activity) pdfCoverCallBack).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pdfCoverCallBack.errorGettingCover(e.toString());
				}
			});
		}
	}

	public String getUrl() {
		return url;
	}

	/**
	 * run reads the URL and the connection flag when it executes, so changes made here only affect
	 * a run that has not yet started.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public JSONArray getCoverJSON() {
		return coverJSON;
	}

	public void setCoverJSON(JSONArray coverJSON) {
		this.coverJSON = coverJSON;
	}

	public ArrayList getPubDate() {
		return pubDate;
	}

	public void setPubDate(ArrayList pubDate) {
		this.pubDate = pubDate;
	}

	public ArrayList getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(ArrayList coverImage) {
		this.coverImage = coverImage;
	}

	public PdfCoverCallBack getPdfCoverCallBack() {
		return pdfCoverCallBack;
	}

	public void setPdfCoverCallBack(PdfCoverCallBack pdfCoverCallBack) {
		this.pdfCoverCallBack = pdfCoverCallBack;
	}

	public boolean isHasConnection() {
		return hasConnection;
	}

	public void setHasConnection(boolean hasConnection) {
		this.hasConnection = hasConnection;
	}

}
