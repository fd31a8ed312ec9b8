/*
 * Runs on its own thread to turn a JSON feed of paper sections into PDFPaper objects. Each one
 * holds its section's PDF, thumbnail and preview arrays, its URL and category, and the last URL
 * segment as its date. The connection flag chosen at construction decides whether run() fetches
 * the feed through ServiceHandler or reads PdfJson.json from a date-named folder on external
 * storage. Both parsers walk the same FEED_TAG_ROOT array and post the list, or an error string,
 * to the callback on the UI thread, so the callback must be an Activity. The array fields keep the
 * values of the last parsed section for the accessors.
 */
package com.selsadex.json;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.selsadex.controller.SPHApplication;
import com.selsadex.download.PDFPaper;
import com.selsadex.pdf.R;
import com.selsadex.testjson.FeedConstants;
import com.selsadex.testjson.OneDayPdfCallBack;
import com.selsadex.util.PdfUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfJsonParser extends Thread implements Runnable {

	JSONArray sectionArray = null;
	JSONArray bhArray = null;
	JSONArray pdfArray = null;
	JSONArray thumbsArray = null;
	JSONArray previewsArray = null;
	String pdfURL = null;
	private OneDayPdfCallBack oneDaycallBack;
	private boolean hasConnection;
	private String url;
	/**
	 * Set only by the four-argument constructor; with the three-argument one it stays null, and
	 * string concatenation puts the text "null" into the offline file path.
	 */
	private String date;
	/**
	 * Filled by the online parser only and never cleared, so a second online parse on the same
	 * instance appends to the first; the offline parser builds its own list.
	 */
	ArrayList<PDFPaper> pdfList = new ArrayList<PDFPaper>();

	public PdfJsonParser(OneDayPdfCallBack oneDaycallBack, String url,
			boolean hasConnection) {

		this.oneDaycallBack = oneDaycallBack;
		this.url = url;
		this.hasConnection = hasConnection;

	}

	// For sending extra date param
	public PdfJsonParser(OneDayPdfCallBack oneDaycallBack, String url,
			boolean hasConnection, String date) {

		this.oneDaycallBack = oneDaycallBack;
		this.url = url;
		this.date = date;
		this.hasConnection = hasConnection;

	}

	@Override
	public void run() {

		try {

			if (hasConnection) {
				Log.d("hasConnection: ", "hasConnection " + hasConnection);
				getJsonFromInternet();
			} else {
				Log.d("hasConnection: ", "hasConnection " + hasConnection);

				// get json from sd card
				if (readJsonFromSdcard() != null) {
					parseFileFromSdcard(readJsonFromSdcard());
				} else {
					final Activity act = (Activity) oneDaycallBack;
					act.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							PdfUtil.getAlert(act, act.getString(R.string.pdf_not_found), act.getString(R.string.feed_error));
						}
					});
				}
			}

		} catch (Exception ex) {
			// Exceptions that escape either branch are only printed; the callback is not told.
			ex.printStackTrace();
		}

	}

	public void getJsonFromInternet() {
		ServiceHandler sh = new ServiceHandler();

		// Making a request to url and getting response
		String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

		Log.d("ASL: ", "jsonStr is " + jsonStr);

		if (jsonStr != null) {
			try {
				final JSONObject jsonObj = new JSONObject(jsonStr);

				// return if error present in json
				if (jsonObj.has("error")) {
					final Activity act = (Activity) oneDaycallBack;
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								String errorStr = jsonObj.getString("error");
								if (errorStr.contains("Token missing")
										|| errorStr.contains("Invalid User Token")) {
									oneDaycallBack
											.errorGettingPaper("token_error");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					return;
				}
				bhArray = jsonObj.getJSONArray(FeedConstants.FEED_TAG_ROOT);
				Log.d("ASL", "bhArray bhArray " + bhArray);

				JSONObject jsonObject = new JSONObject(jsonStr);

				int sizeArray = bhArray.length();

				for (int i = 0; i < bhArray.length(); i++) {
					JSONObject json = bhArray.getJSONObject(i);

					String category = json
							.getString(FeedConstants.FEED_TAG_CATEGORY);
					String category_cn = json
							.getString(FeedConstants.FEED_TAG_CATEGORY_CN);

					// Called once per section in feed order, and only on the online path.
					SPHApplication.setPDFSection(category);

					pdfArray = json.getJSONArray(FeedConstants.FEED_TAG_PDFS);
					thumbsArray = json
							.getJSONArray(FeedConstants.FEED_TAG_PDF_THUMBS);
					previewsArray = json
							.getJSONArray(FeedConstants.FEED_TAG_PDF_PREVIEWS);
					pdfURL = json.getString(FeedConstants.FEED_TAG_URL);

					// The date is the text after the last slash: "a/b/c.pdf" gives "c.pdf";
					// because split drops trailing empty strings, "a/b/" gives "b", and a URL with
					// no slash gives the whole URL.
					String[] separated = pdfURL.split("/");
					String dateWithpdf = separated[separated.length - 1];

					PDFPaper pdf = new PDFPaper();

					pdf.setPdf(pdfArray);
					pdf.setThumb(thumbsArray);
					pdf.setPreview(previewsArray);
					pdf.setUrl(pdfURL);
					pdf.setDate(dateWithpdf);
					pdf.setCategory(category);
					pdfList.add(pdf);

				}

				try {
					final Activity act = (Activity) oneDaycallBack;
					Log.d("activactivityityactivityactivity is ", "" + act);

					// Posted so gotPaper runs on the UI thread with the accumulated field list.
					act.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							oneDaycallBack.gotPaper(pdfList);

						}
					});

				} catch (Exception e) {
					e.printStackTrace();

				}

			} catch (JSONException e) {
				// Malformed JSON or a missing key reports the exception text; sections parsed
				// before the failure stay in pdfList, but gotPaper is not called.
				Log.d("JSONException", "Couldn't get any data from the url");
				final JSONException ex = e;
				final Activity act = (Activity) oneDaycallBack;
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						oneDaycallBack.errorGettingPaper(ex.toString());
					}
				});
			} catch (Exception e) {
				// Other exceptions are only logged and printed, with no callback.
				Log.d("Exception", "Couldn't get any data from the url");
				e.printStackTrace();
			}
		} else {
			// No response (a network error) is reported like an unreadable one.
			Log.d("ServiceHandler", "Couldn't get any data from the url");
			((Activity) oneDaycallBack).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					oneDaycallBack.errorGettingPaper("Couldn't get any data from the url");
				}
			});
		}

	}

	private String readJsonFromSdcard() {

		File sdCard = Environment.getExternalStorageDirectory();
		// Resolves to <external storage root>/<main folder>/<date>/PdfJson.json.
		File pdfFolder = new File(sdCard.getAbsolutePath() + "/"
				+ SPHApplication.getMainFolder() + "/" + date
				+ "/PdfJson.json");

		Log.d("pdfFolderpdfFolderpdfFolder", "pdfFolder " + pdfFolder);
		try {
			FileReader pdfJson = new FileReader(pdfFolder);
			BufferedReader breader = new BufferedReader(pdfJson);
			String line;
			String results = "";
			while ((line = breader.readLine()) != null) {
				results = results + line;
				Log.d("resultsresultsresults valueee is ", "results " + results);
			}
			breader.close();
			return results;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void parseFileFromSdcard(String jsonStr) {
		// This local list shadows the pdfList field, so each offline parse delivers a fresh list
		// and leaves the field untouched.
		final ArrayList<PDFPaper> pdfList = new ArrayList<PDFPaper>();

		Log.d("jsonStrjsonStrjsonStrjsonStrjsonStrjsonStr: ", "jsonStr is "
				+ jsonStr);
		if (jsonStr != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);

				// Unlike the online path, this neither checks for an "error" key nor calls
				// SPHApplication.setPDFSection.
				bhArray = jsonObj.getJSONArray(FeedConstants.FEED_TAG_ROOT);

				int sizeArray = bhArray.length();

				for (int i = 0; i < bhArray.length(); i++) {
					JSONObject json = bhArray.getJSONObject(i);

					String category = json
							.getString(FeedConstants.FEED_TAG_CATEGORY);
					String category_cn = json
							.getString(FeedConstants.FEED_TAG_CATEGORY_CN);
					pdfArray = json.getJSONArray(FeedConstants.FEED_TAG_PDFS);
					thumbsArray = json
							.getJSONArray(FeedConstants.FEED_TAG_PDF_THUMBS);
					previewsArray = json
							.getJSONArray(FeedConstants.FEED_TAG_PDF_PREVIEWS);
					pdfURL = json.getString(FeedConstants.FEED_TAG_URL);

					String[] separated = pdfURL.split("/");
					String dateWithpdf = separated[separated.length - 1];

					PDFPaper pdf = new PDFPaper();

					pdf.setPdf(pdfArray);
					pdf.setThumb(thumbsArray);
					pdf.setPreview(previewsArray);
					pdf.setUrl(pdfURL);
					pdf.setDate(dateWithpdf);
					pdf.setCategory(category);
					pdfList.add(pdf);

				}

				try {
					final Activity act = (Activity) oneDaycallBack;
					Log.d("activactivityityactivityactivity is ", "" + act);

					act.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							oneDaycallBack.gotPaper(pdfList);

						}
					});

				} catch (Exception e) {
					e.printStackTrace();

				}

			} catch (final JSONException e) {

				((Activity) oneDaycallBack).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Called for a malformed file or a missing key; sections parsed before the
						// failure are not delivered.
						oneDaycallBack.errorGettingPaper(e.toString());
					}
				});
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A null string only logs here; run checks for null before calling this method.
			Log.d("ServiceHandler", "Couldn't get any data from the url");
		}
	}

	/**
	 * These accessors return the arrays and URL of the last section parsed, or null before any
	 * parse.
	 */
	public JSONArray getPdfArray() {
		return pdfArray;
	}

	public JSONArray getThumbsArray() {
		return thumbsArray;
	}

	public JSONArray getPreviewsArray() {
		return previewsArray;
	}

	public String getPdfURL() {
		return pdfURL;
	}

	public void setPdfArray(JSONArray pdfArray) {
		this.pdfArray = pdfArray;
	}

	public void setThumbsArray(JSONArray thumbsArray) {
		this.thumbsArray = thumbsArray;
	}

	public void setPreviewsArray(JSONArray previewsArray) {
		this.previewsArray = previewsArray;
	}

	public void setPdfURL(String pdfURL) {
		this.pdfURL = pdfURL;
	}

	public boolean isHasConnection() {
		return hasConnection;
	}

	public void setHasConnection(boolean hasConnection) {
		this.hasConnection = hasConnection;
	}

}
