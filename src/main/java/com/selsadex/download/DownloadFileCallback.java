package com.selsadex.download;

/**
 * Told by the download threads how a DownloadFile ended. data is the paper date, or whatever the
 * forwarding DownloadPdf passes on (a count or a file name).
 */
public interface DownloadFileCallback {

	void downloadSuccess(DownloadFile df, String data);

	void downloadFail(DownloadFile df, String reason, String data);

	void downloadingFile(DownloadFile df, String data);
}
