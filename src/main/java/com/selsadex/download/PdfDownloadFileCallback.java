package com.selsadex.download;

/**
 * DownloadPdf's own step of DownloadFileCallback: it passes each result on to its registered
 * callback on that Activity's UI thread.
 */
public interface PdfDownloadFileCallback {

	void Success(DownloadFile df, String data);

	void Fail(DownloadFile df, String reason, String data);

	void downloading(DownloadFile df, String data);
}
