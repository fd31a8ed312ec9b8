package com.selsadex.download;

/**
 * One entry of the cover feed: the paper date as the feed gives it ("2020-01-15") and the
 * absolute URL of its cover image.
 */
public class PDFCover {

	private String cover;
	private String pub_date;

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getPub_date() {
		return pub_date;
	}

	public void setPub_date(String pub_date) {
		this.pub_date = pub_date;
	}
}
