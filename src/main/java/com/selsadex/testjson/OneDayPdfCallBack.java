package com.selsadex.testjson;

import com.selsadex.download.PDFPaper;

import java.util.ArrayList;

/**
 * Receives one day's sections from PdfJsonParser. The implementation must be an Activity: the
 * parser posts to it with runOnUiThread.
 */
public interface OneDayPdfCallBack {

	void gotPaper(ArrayList<PDFPaper> papers);

	/** error is "token_error" when the server refuses the token, otherwise an exception's text. */
	void errorGettingPaper(String error);
}
