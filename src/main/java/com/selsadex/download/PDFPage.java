package com.selsadex.download;

/**
 * One page of a paper: the section's folder URL (ending in "/") and the file names of the page
 * PDF and its thumbnail inside it.
 */
public class PDFPage {

	private String url;
	private String pdf;
	private String thumb;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPdf() {
		return pdf;
	}

	public void setPdf(String pdf) {
		this.pdf = pdf;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
