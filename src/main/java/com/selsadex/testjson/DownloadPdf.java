/*
 * Queues downloads of page PDFs, page thumbnails and cover images into per-date folders under
 * external storage, and skips any file whose target path already exists. Each request builds or
 * reuses a DownloadFile, tags it with a file type, and hands it to a BackgroundDownloadQueue
 * created for that date, on the normal or the priority queue, then starts that queue's thread.
 * Download events come back through downloadSuccess, downloadFail and downloadingFile, which
 * forward to Success, Fail and downloading; those post to the UI thread of the object given to
 * setCallback, so it must be set before any result arrives. Static name sets and counters, shared
 * by every instance, track how many distinct PDFs were requested and how many have finished.
 */
package com.selsadex.testjson;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.selsadex.controller.SPHApplication;
import com.selsadex.download.AutoDeleteOldPapers;
import com.selsadex.download.BackgroundDownloadQueue;
import com.selsadex.download.DownloadFile;
import com.selsadex.download.DownloadFileCallback;
import com.selsadex.download.PDFCover;
import com.selsadex.download.PDFPage;
import com.selsadex.download.PaperManager;
import com.selsadex.download.PdfDownloadFileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

import org.json.JSONArray;

public class DownloadPdf implements DownloadFileCallback, PdfDownloadFileCallback {

	/**
	 * Names of PDFs that downloadPdf and downloadPriorityPdf found missing on disk. The set is
	 * static, so it is shared across instances, and it lets each name raise totalPdfCount only
	 * once.
	 */
	public static TreeSet<String> totalPdfNames = new TreeSet<String>();
	/**
	 * Names of PDFs that have ended, whether by success or by failure. It keeps downloadedPdfCount
	 * to distinct names: if "p1.pdf" succeeds and later fails, the count still rises by 1.
	 */
	public static TreeSet<String> downloadedPdfNames = new TreeSet<String>();
	/**
	 * Receiver of forwarded download events. Success, Fail and downloading cast it to Activity to
	 * reach runOnUiThread.
	 */
	private DownloadFileCallback callback;

	/**
	 * Overwritten by every download method with the target folder of the current request, so it
	 * holds whichever folder was computed last.
	 */
	String pathPdfs, pathThumbs;
	private static DownloadPdf instance;
	/**
	 * Distinct PDF names queued through downloadPdf or downloadPriorityPdf; the other PDF methods
	 * leave it unchanged.
	 */
	private static int totalPdfCount;
	/**
	 * Raised on every PDF success, with no check for duplicates, and passed as text to the
	 * callback as the running success count.
	 */
	private static int pdfCount;
	/**
	 * Raised on every PREVIEW success and passed to the callback the same way as pdfCount.
	 */
	private static int coverCount;
	/**
	 * Distinct PDF names that ended, by success or by failure; compared with totalPdfCount through
	 * the static getters.
	 */
	private static int downloadedPdfCount;
	/**
	 * Used by cover and covers to derive the local file name from a cover URL.
	 */
	PaperManager paperManager;
	private String userName, password;
	private Activity act;
	private JSONArray thumbsArray = null;
	private JSONArray previewsArray = null;
	private String pdfURL = null;
	private PdfDownloadFileCallback pdfCallback;
	private PdfCancelDownload pdfCancelCallback;

	/**
	 * @param act
	 */
	public DownloadPdf(Activity act) {
		super();
		this.act = act;
		// The Activity stored here is also passed to every queue call below.
		this.paperManager = new PaperManager(this.act);
	}

	/**
	 * Singleton Implementation for DownloadPdf
	 */
	protected DownloadPdf(String userName, String password) {
		this.paperManager = new PaperManager(act);
		// Credentials go to SPHApplication's static setters; this class's userName and password
		// fields are not assigned.
		SPHApplication.setUserName(userName);
		SPHApplication.setPassword(password);

	}

	/**
	 * Lazy singleton. The credentials are used only by the call that creates the instance; later
	 * calls return it unchanged and ignore their arguments.
	 */
	public static DownloadPdf getInstance(String userName, String password) {
		if (instance == null) {
			instance = new DownloadPdf(userName, password);
		}
		return instance;
	}

	/**
	 * Queues each page of the list on the normal queue into <root>/<date>/<pdfs folder>. The URL
	 * is getUrl() followed directly by getPdf() with no slash added: "base/" and "p1.pdf" give
	 * "base/p1.pdf". totalPdfNames and totalPdfCount are not touched.
	 */
	public void pdf(ArrayList<PDFPage> pdfPageList, String date) {
		pathPdfs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + date + "/"
				+ FeedConstants.FEED_TAG_PDFS).toString();
		// A null or empty list queues nothing.
		if (pdfPageList != null && pdfPageList.size() > 0) {
			for (int i = 0; i < pdfPageList.size(); i++) {
				try {
					if (!new File(pathPdfs + "/" + pdfPageList.get(i).getPdf()).exists()) {
						Log.d("pdfPageList.get(i).getUrl()", ""+pdfPageList.get(i).getUrl());
						Log.d("pdfPageList.get(i).getPdf()", ""+pdfPageList.get(i).getPdf());
						Log.d("pathPdfspathPdfs", ""+pathPdfs);
						Log.d("datedatedatedatedatedatedatedate", ""+date);
						DownloadFile df = new DownloadFile(pdfPageList.get(i).getUrl() + pdfPageList.get(i).getPdf(), pathPdfs, ""
								+ pdfPageList.get(i).getPdf(), null, date);
						df.setFileType(DownloadFile.FILE_TYPE.PDF);
						df.setDownloadFileCallback(this);
						// A new queue object is created for each file, keyed by the date.
						BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(date);
						bgdq.addToNormalQueue(df, act);
						bgdq.triggerNormalThread(act);
					}
				} catch (Exception e) {
					// Builds an equivalent DownloadFile only to report the failure; when no
					// callback is set, the error is only printed.
					DownloadFile df = new DownloadFile(pdfPageList.get(i).getUrl() + pdfPageList.get(i).getPdf(), pathPdfs, ""
							+ pdfPageList.get(i).getPdf(), null, date);
					if (callback != null)
						callback.downloadFail(df, e.toString(), "");
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Rebuilds a fresh DownloadFile from df's date, name and URL rather than queueing df itself,
	 * and joins URL and name with "/". URL "base" and name "p3.pdf" give "base/p3.pdf", saved as
	 * <root>/<date>/<pdfs folder>/p3.pdf. The fragment is attached to the new object.
	 */
	public void downloadPdf(DownloadFile df, Fragment fragment) {
		String tempDate = df.getPaperDate();
		String tempPdfName = df.getFileName();
		String tempPdfUrl = df.getUrl();
		
		
		File sdCard = Environment.getExternalStorageDirectory();
		File pdfFolder = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate + "/" + FeedConstants.FEED_TAG_PDFS);
		pathPdfs = pdfFolder.toString();
		
		Log.d("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYY: ", "pdfFolder " + pdfFolder);
		Log.d("YYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYY: ", "fileName " + tempPdfName);
		
		try {
			// If the file already exists, nothing is queued and the counters stay the same.
			if (!new File(pathPdfs + "/" + tempPdfName).exists()) {
				// Calling twice for "p3.pdf" before it exists adds it once, so totalPdfCount rises
				// by 1 only.
				if (!totalPdfNames.contains(tempPdfName)) {
					totalPdfNames.add(tempPdfName);
					totalPdfCount++;
				}
				Log.d("ABC", "getFileName " + tempPdfName);
				Log.d("ABC", "pathPdfs " + pathPdfs);
				Log.d("ABC", "totalPdfCount " + totalPdfCount);
				Log.d("ABC", "--------------------------------------------------- ");
				DownloadFile tempDf = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);
				tempDf.setFileType(DownloadFile.FILE_TYPE.PDF);
				tempDf.setDownloadFileCallback(this);
				tempDf.setFragment(fragment);
				BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
				bgdq.addToNormalQueue(tempDf, act);
				bgdq.triggerNormalThread(act);
			}
		} catch (Exception e) {
			DownloadFile tempDf = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);
			if (callback != null)
				callback.downloadFail(tempDf, e.toString(), "");
			e.printStackTrace();
		}
	}
	
	
	
	
	/**
	 * Per element, this does what downloadPdf does but never records names in totalPdfNames. Each
	 * element may carry its own date, so the folder is recomputed in every pass.
	 */
	public void downloadAllPdf(ArrayList<DownloadFile> df, Fragment fragment) {
		DownloadFile tempDf;
		
		
		File sdCard = Environment.getExternalStorageDirectory();
		
		for(int i = 0; i < df.size(); i++){
			
			tempDf = df.get(i);
			
			String tempDate = tempDf.getPaperDate();
			String tempPdfName = tempDf.getFileName();
			String tempPdfUrl = tempDf.getUrl();
			File pdfFolder = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate + "/" + FeedConstants.FEED_TAG_PDFS);
			pathPdfs = pdfFolder.toString();
			
			Log.d("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX: ", "pdfFolder " + pdfFolder);
			Log.d("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX: ", "thumbName " + tempPdfName);
			
			// The try sits inside the loop, so a failing element is reported and the remaining
			// elements are still processed.
			try {
				if (!new File(pathPdfs + "/" + tempPdfName).exists()) {
					DownloadFile tempDf1 = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);
					tempDf1.setFileType(DownloadFile.FILE_TYPE.PDF);
					tempDf1.setDownloadFileCallback(this);
					tempDf1.setFragment(fragment);
					BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
					bgdq.addToNormalQueue(tempDf1, act);
					bgdq.triggerNormalThread(act);
				}
			} catch (Exception e) {
				DownloadFile tempDf1 = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);
				if (callback != null)
					callback.downloadFail(tempDf1, e.toString(), "");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same steps as downloadPdf, including the total-name bookkeeping, but the file goes on the
	 * priority queue and that queue's thread is triggered.
	 */
	public void downloadPriorityPdf(DownloadFile df, Fragment fragment) {
		String tempDate = df.getPaperDate();
		String tempPdfName = df.getFileName();
		String tempPdfUrl = df.getUrl();
		
		
		File sdCard = Environment.getExternalStorageDirectory();
		pathPdfs = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate + "/" + FeedConstants.FEED_TAG_PDFS).toString();

		try {
			if (!new File(pathPdfs + "/" + tempPdfName).exists()) {
				if (!totalPdfNames.contains(tempPdfName)) {
					totalPdfNames.add(tempPdfName);
					totalPdfCount++;
				}
				Log.d("ABC", "getFileName " + tempPdfName);
				Log.d("ABC", "pathPdfs " + pathPdfs);
				Log.d("ABC", "totalPdfCount " + totalPdfCount);
				Log.d("ABC", "--------------------------------------------------- ");
				DownloadFile tempDf = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);
				tempDf.setFileType(DownloadFile.FILE_TYPE.PDF);
				tempDf.setDownloadFileCallback(this);
				tempDf.setFragment(fragment);
				BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
				bgdq.addToPriorityQueue(tempDf, act);
				bgdq.triggerPriorityThread(act);
			}
		} catch (Exception e) {
			DownloadFile tempDf = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);
			if (callback != null)
				callback.downloadFail(tempDf, e.toString(), "");
			e.printStackTrace();
		}
	}

	/**
	 * Downloads one thumbnail into <root>/<date>/<thumbs folder> on the priority queue. df's
	 * ImageView is carried into the new DownloadFile.
	 */
	public void downloadThumbnails(DownloadFile df, Fragment fragment) {
		df.setImageView(df.getImageView());
		String tempDate = df.getPaperDate();
		String tempPdfName = df.getFileName();
		String tempPdfUrl = df.getUrl();
		
		
		File sdCard = Environment.getExternalStorageDirectory();
		pathPdfs = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate + "/" + FeedConstants.FEED_TAG_PDF_THUMBS).toString();
		Log.d("JORDAN: ", "df.getImageView() " + df.getFileName());
		Log.d("JORDAN: ", "df.getImageView() " + df.getImageView());
		
		try {
			if (!new File(pathPdfs + "/" + tempPdfName).exists()) {
				DownloadFile tempDf = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, df.getImageView(), tempDate);
				tempDf.setFileType(DownloadFile.FILE_TYPE.THUMBNAIL);
				tempDf.setDownloadFileCallback(this);
				tempDf.setFragment(fragment);
				
				BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
				bgdq.addToPriorityQueue(tempDf, act);
				bgdq.triggerPriorityThread(act);
			
			}
		} catch (Exception e) {
			// The failure report carries no ImageView.
			DownloadFile tempDf = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);
			if (callback != null)
				callback.downloadFail(tempDf, e.toString(), "");
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Queues every listed thumbnail on the priority queue; unlike the single-file overload, no
	 * ImageView is passed to the new DownloadFile.
	 */
	public void downloadAllThumbnails(ArrayList<DownloadFile> df, Fragment fragment) {
		DownloadFile tempDf;
		
		File sdCard = Environment.getExternalStorageDirectory();
		
		for(int i = 0; i < df.size(); i++){
			tempDf = df.get(i);
			String tempDate = tempDf.getPaperDate();
			String tempPdfName = tempDf.getFileName();
			String tempPdfUrl = tempDf.getUrl();
			File pdfFolder = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate + "/" + FeedConstants.FEED_TAG_PDF_THUMBS);
			pathPdfs = pdfFolder.toString();
			
			Log.d("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX: ", "pdfFolder " + pdfFolder);
			Log.d("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX: ", "thumbName " + tempPdfName);

			try {
				if (!new File(pathPdfs + "/" + tempPdfName).exists()) {
					DownloadFile tempDf1 = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);

					tempDf1.setFileType(DownloadFile.FILE_TYPE.THUMBNAIL);
					tempDf1.setDownloadFileCallback(this);
					tempDf1.setFragment(fragment);
					BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
					bgdq.addToPriorityQueue(tempDf1, act);
					bgdq.triggerPriorityThread(act);
				}
			} catch (Exception e) {
				DownloadFile tempDf1 = new DownloadFile(tempPdfUrl + "/" + tempPdfName, pathPdfs, tempPdfName, null, tempDate);
				if (callback != null)
					callback.downloadFail(tempDf1, e.toString(), "");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same steps as pdf, but every page goes on the priority queue.
	 */
	public void pdfPriorityDownload(ArrayList<PDFPage> pdfPageList, String date) {
		pathPdfs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + date + "/"
				+ FeedConstants.FEED_TAG_PDFS).toString();
		if (pdfPageList != null && pdfPageList.size() > 0) {
			for (int i = 0; i < pdfPageList.size(); i++) {
				try {
					if (!new File(pathPdfs + "/" + pdfPageList.get(i).getPdf()).exists()) {
						Log.d("pdfPageList.get(i).getUrl()", ""+pdfPageList.get(i).getUrl());
						Log.d("pdfPageList.get(i).getPdf()", ""+pdfPageList.get(i).getPdf());
						Log.d("pathPdfspathPdfs", ""+pathPdfs);
						Log.d("datedatedatedatedatedatedatedate", ""+date);
						DownloadFile df = new DownloadFile(pdfPageList.get(i).getUrl() + pdfPageList.get(i).getPdf(), pathPdfs, ""
								+ pdfPageList.get(i).getPdf(), null, date);
						df.setFileType(DownloadFile.FILE_TYPE.PDF);
						df.setDownloadFileCallback(this);
						BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(date);
						bgdq.addToPriorityQueue(df, act);
						bgdq.triggerPriorityThread(act);
					}
				} catch (Exception e) {
					DownloadFile df = new DownloadFile(pdfPageList.get(i).getUrl() + pdfPageList.get(i).getPdf(), pathPdfs, ""
							+ pdfPageList.get(i).getPdf(), null, date);
					if (callback != null)
						callback.downloadFail(df, e.toString(), "");
					e.printStackTrace();
				}
			}

		}
	}

	public void downloadPDFWithPages(ArrayList mPageList) {

	}

	/**
	 * Names each file by getThumb() and expects a non-null list. It sets no download callback on
	 * the DownloadFile objects, and a failure here is only printed, not passed to callback.
	 */
	public void downloadThumbnails(ArrayList<PDFPage> thumbsList, String date) {
		pathPdfs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + date + "/"
				+ FeedConstants.FEED_TAG_PDF_THUMBS).toString();
		Log.d("thumbFolderthumbFolderthumbFolderthumbFolder", ""+pathPdfs);
		for (int i = 0; i < thumbsList.size(); i++) {
			try {
				if (!new File(pathPdfs + "/" + thumbsList.get(i).getThumb()).exists()) {
					DownloadFile df = new DownloadFile(thumbsList.get(i).getUrl() + thumbsList.get(i).getThumb(), pathPdfs, ""
							+ thumbsList.get(i).getThumb(), null, date);
					df.setFileType(DownloadFile.FILE_TYPE.THUMBNAIL);
					BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(date);
					bgdq.addToPriorityQueue(df, act);
					bgdq.triggerPriorityThread(act);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * paperManager.getSimpleDate turns the cover URL into the local file name. That name is both
	 * checked on disk and used for the download.
	 */
	public void cover(PDFCover pp, Fragment fragment) {
				// cover pages are stored per paper date, with the dashes removed
				String tempDate = pp.getPub_date();
				File sdCard = Environment.getExternalStorageDirectory();
				// Only the folder uses the date without dashes; the DownloadFile and the queue
				// still receive the original pub date string.
				pathPdfs = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate.replace("-", "") + "/coverpages").toString();
				
				Log.d("INSIDEEE cover", ""+pathPdfs);

		try {
			String simple = paperManager.getSimpleDate(pp.getCover().toString());
			File pdfFileSD = new File(pathPdfs + "/" + simple);
			Log.d("pathPdfs", pathPdfs + "/" + simple);
			Log.d("simple" + simple, "" + pdfFileSD.exists());
			if (!pdfFileSD.exists()) {
				DownloadFile df = new DownloadFile(pp.getCover().toString(), pathPdfs, simple, null, tempDate);
				df.setDownloadFileCallback(this);
				// The PREVIEW type means a success here raises coverCount in Success.
				df.setFileType(DownloadFile.FILE_TYPE.PREVIEW);
				df.setFragment(fragment);
				BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
				bgdq.addToNormalQueue(df, act);
				bgdq.triggerNormalThread(act);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Queues the given df itself, not a copy, so its own URL and name are used as they are. It
	 * mutates df by setting the callback, the type and the fragment. The existence check uses the
	 * coverpages folder built from df's paper date; df's file path is only logged.
	 */
	public void downloadCover(DownloadFile df, Fragment fragment) {
		Log.d("INSIDEEE cover", ""+df.getFileName()+"/"+df.getFilePath());
		
		String tempDate = df.getPaperDate();
		File sdCard = Environment.getExternalStorageDirectory();
		pathPdfs = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate.replace("-", "") + "/coverpages").toString();
		
		Log.d("INSIDEEE cover", ""+pathPdfs);

		try {
			File pdfFileSD = new File(pathPdfs + "/" + df.getFileName());
			if (!pdfFileSD.exists()) {
				df.setDownloadFileCallback(this);
				df.setFileType(DownloadFile.FILE_TYPE.PREVIEW);
				df.setFragment(fragment);
				BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
				bgdq.addToNormalQueue(df, act);
				bgdq.triggerNormalThread(act);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same steps as downloadCover, but df goes on the priority queue.
	 */
	public void downloadPriorityCover(DownloadFile df, Fragment fragment) {
		
		Log.d("INSIDEEE cover", ""+df.getFileName()+"/"+df.getFilePath());
		
		String tempDate = df.getPaperDate();
		File sdCard = Environment.getExternalStorageDirectory();
		File pdfFolder = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate.replace("-", "") + "/coverpages");
		
		String fname = df.getFileName();
		pathPdfs = pdfFolder.toString();
		
		Log.d("INSIDEEE cover", ""+pathPdfs);

		try {
			File pdfFileSD = new File(pathPdfs + "/" + fname);
			if (!pdfFileSD.exists()) {
				df.setDownloadFileCallback(this);
				df.setFileType(DownloadFile.FILE_TYPE.PREVIEW);
				df.setFragment(fragment);
				BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
				bgdq.addToPriorityQueue(df, act);
				bgdq.triggerPriorityThread(act);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fragment-less overload of downloadPriorityCover: df's fragment is left as it was.
	 */
	public void downloadPriorityCover(DownloadFile df) {
		
		Log.d("INSIDEEE cover", ""+df.getFileName()+"/"+df.getFilePath());
		
		String tempDate = df.getPaperDate();
		File sdCard = Environment.getExternalStorageDirectory();
		File pdfFolder = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate.replace("-", "") + "/coverpages");
		
		String fname = df.getFileName();
		pathPdfs = pdfFolder.toString();
		
		Log.d("INSIDEEE cover", ""+pathPdfs);

		try {
			File pdfFileSD = new File(pathPdfs + "/" + fname);
			if (!pdfFileSD.exists()) {
				df.setDownloadFileCallback(this);
				df.setFileType(DownloadFile.FILE_TYPE.PREVIEW);
				BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
				bgdq.addToPriorityQueue(df, act);
				bgdq.triggerPriorityThread(act);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Queues each cover as HIGHRESIMAGE on the normal queue, naming the file through paperManager.
	 * No callback is set, and Success has no branch for this type.
	 */
	public void covers(ArrayList<PDFCover> pp) {
		for (int i = 0; i < pp.size(); i++) {
			String tempDate = pp.get(i).getPub_date();
			
			File sdCard = Environment.getExternalStorageDirectory();
			pathPdfs = new File(sdCard.getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/" + tempDate.replace("-", "") + "/coverpages").toString();
			
			try {
				PDFCover pdf = pp.get(i);
				String simple = paperManager.getSimpleDate(pdf.getCover().toString());
				File pdfFileSD = new File(pathPdfs + "/" + simple);
				Log.d("pathPdfs", pathPdfs + "/" + simple);
				Log.d("simple" + simple, "" + pdfFileSD.exists());
				if (!pdfFileSD.exists()) {
					DownloadFile df = new DownloadFile(pp.get(i).getCover().toString(), pathPdfs, simple, null, tempDate);
					df.setFileType(DownloadFile.FILE_TYPE.HIGHRESIMAGE);
					BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(tempDate);
					bgdq.addToNormalQueue(df, act);
					bgdq.triggerNormalThread(act);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void deleteAllDownloadedFiles() {
		try {
			// Removes the whole root folder, covering every date; the static name sets and
			// counters are left as they are.
			AutoDeleteOldPapers.deleteDirectory(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER + "/"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancelAllCurrentDownload() {

	}

	@Override
	public void downloadSuccess(DownloadFile df, String data) {
		try {
			Log.d("paperTagpaperTagpaperTagpaperTagpaperTag", ""+data);
			Log.d("downloadFiledownloadFiledownloadFiledownloadFile is ", ""+df);
			Success(df, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void downloadFail(DownloadFile df, String reason, String data) {
		try {
			Log.d("downloadFaildownloadFail", ""+data);
			Fail(df, reason, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void downloadingFile(DownloadFile df, String data) {
		try {
			Log.d("downloadingFiledownloadingFile", ""+data);
			downloading(df, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Success(final DownloadFile df, final String data) {
		// Every branch, counter updates included, runs inside a Runnable on callback's UI thread.
		// Types other than PDF, PREVIEW and THUMBNAIL, such as HIGHRESIMAGE, produce no callback.
		try {
			((Activity) callback).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (df.getFileType() == DownloadFile.FILE_TYPE.PDF) {
						
						pdfCount++;
						if (!downloadedPdfNames.contains(df.getFileName())) {
							downloadedPdfNames.add(df.getFileName());
							downloadedPdfCount++;
						}
						// data is the running PDF success count as text; the third PDF success
						// sends "3".
						callback.downloadSuccess(df, Integer.toString(pdfCount));
						Log.d("ABC", "totalPdfCount " + totalPdfCount);
						Log.d("ABC", "getFileName " + df.getFileName());
						Log.d("ABC", "completedPdfCount " + downloadedPdfCount);
					}
					if (df.getFileType() == DownloadFile.FILE_TYPE.PREVIEW) {
						
						coverCount++;
						callback.downloadSuccess(df, Integer.toString(coverCount));
					}
					if (df.getFileType() == DownloadFile.FILE_TYPE.THUMBNAIL) {

						// For thumbnails, data is the file name rather than a count.
						callback.downloadSuccess(df, df.getFileName().toString());
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void Fail(final DownloadFile df, final String reason, final String data) {
		try {
			// Unlike Success, the counter update below runs on the calling thread; only the
			// notification is posted to the UI thread.
			Activity act = (Activity) callback;
			if (df.getFileType() == DownloadFile.FILE_TYPE.PDF) {
				// a failed page still counts as finished
				if (!downloadedPdfNames.contains(df.getFileName())) {
					downloadedPdfNames.add(df.getFileName());
					downloadedPdfCount++;
				}
				Log.d("ABC", "totalPdfCount " + totalPdfCount);
				Log.d("ABC", "getFileName " + df.getFileName());
				Log.d("ABC", "completedPdfCount " + downloadedPdfCount);
			}
			act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// reason and data pass through unchanged for every file type.
					callback.downloadFail(df, reason, data);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void downloading(final DownloadFile df, final String data) {
		try {
			((Activity) callback).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Progress data is forwarded unchanged on the UI thread.
					callback.downloadingFile(df, data);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void downloadOnPriorty() {

	}

	/**
	 * @return the callback
	 */
	public DownloadFileCallback getCallback() {
		return callback;
	}

	/**
	 * @param callback
	 *            the callback to set
	 */
	public void setCallback(DownloadFileCallback callback) {
		// Must be set, and must be an Activity, before any download event arrives, because the
		// forwarding methods cast it.
		this.callback = callback;
	}

	public void cancelDownloads(String data) {
		try {
			// Builds a queue for the given key, which the other methods fill with a paper date,
			// and cancels it. Then it notifies pdfCancelCallback with a fixed string, so
			// pdfCancelCallback must be set for that notice to go out.
			BackgroundDownloadQueue bgdq = new BackgroundDownloadQueue(data);
			bgdq.cancelDownload();
			pdfCancelCallback.cancelAllDownload("callbacksssssssssss");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reDownloadPage() {

	}

	public void getDownloadedissueFolderNames() {

	}

	public void getDownloadedWithPDFissuesFolderNames() {

	}

	/**
	 * @return the pdfCallback
	 */
	public PdfDownloadFileCallback getPdfCallback() {
		return pdfCallback;
	}

	/**
	 * @param pdfCallback
	 *            the pdfCallback to set
	 */
	public void setPdfCallback(PdfDownloadFileCallback pdfCallback) {
		this.pdfCallback = pdfCallback;
	}

	/**
	 * @return the pdfCancelCallback
	 */
	public PdfCancelDownload getPdfCancelCallback() {
		return pdfCancelCallback;
	}

	/**
	 * @param pdfCancelCallback
	 *            the pdfCancelCallback to set
	 */
	public void setPdfCancelCallback(PdfCancelDownload pdfCancelCallback) {
		this.pdfCancelCallback = pdfCancelCallback;
	}

	public static int getTotalPdfCount() {
		// Paired with getCompletedPdfCount: progress is completed out of this total.
		return totalPdfCount;
	}

	public static void setTotalPdfCount(int totalPdfCount) {
		DownloadPdf.totalPdfCount = totalPdfCount;
	}

	public static int getCompletedPdfCount() {
		// Counts distinct PDFs that finished or failed, since Fail counts failures too.
		return downloadedPdfCount;
	}

	public static void setCompletedPdfCount(int completedPdfCount) {
		DownloadPdf.downloadedPdfCount = completedPdfCount;
	}

	/**
	 * Clears only these two counters. pdfCount, coverCount and both name sets keep their values.
	 * Because totalPdfNames is not cleared, requesting a name recorded before the reset leaves
	 * totalPdfCount at 0.
	 */
	public static void resetPdfCounts() {
		DownloadPdf.downloadedPdfCount = 0;
		DownloadPdf.totalPdfCount = 0;
	}
}
