package com.selsadex.testjson;

import com.selsadex.download.PDFCover;

import java.util.ArrayList;

/**
 * Receives the cover list from CoverJsonParser. The implementation must be an Activity: the
 * parser posts to it with runOnUiThread.
 */
public interface PdfCoverCallBack {

	void gotCover(ArrayList<PDFCover> covers);

	/** error is "401" when the server refuses the credentials, otherwise an exception's text. */
	void errorGettingCover(String error);
}
