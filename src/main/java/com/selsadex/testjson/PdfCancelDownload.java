package com.selsadex.testjson;

/**
 * Told by DownloadPdf.cancelDownloads once the download workers have been stopped.
 */
public interface PdfCancelDownload {

	void cancelAllDownload(String data);
}
