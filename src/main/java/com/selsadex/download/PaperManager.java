package com.selsadex.download;

import android.content.Context;
import android.os.Environment;

import com.selsadex.testjson.FeedConstants;
import com.selsadex.util.PaperDateUtility;

/**
 * Where downloaded papers live. Everything is on external storage, so the context may be null
 * (DownloadPdf passes null).
 */
public class PaperManager {

	public PaperManager(Context context) {
	}

	/**
	 * The local file name of a cover, the same as PaperDateUtility.getFileNamefromUrl, so the cover
	 * screen finds what DownloadPdf stored.
	 */
	public String getSimpleDate(String coverUrl) {
		return new PaperDateUtility().getFileNamefromUrl(coverUrl);
	}

	/**
	 * The folder holding one yyyyMMdd folder per downloaded paper.
	 */
	public String getRootFolderForPapers() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER;
	}
}
