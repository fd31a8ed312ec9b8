package com.selsadex.download;

import org.json.JSONArray;

/**
 * One section of a day's paper as the paper feed lists it: its name (category), its page PDFs,
 * thumbnails and previews, the folder URL holding them, and the paper date (the URL's last segment, yyyyMMdd).
 */
public class PDFPaper {

	private JSONArray pdf;
	private JSONArray thumb;
	private JSONArray preview;
	private String url;
	private String date;
	private String category;

	public JSONArray getPdf() {
		return pdf;
	}

	public void setPdf(JSONArray pdf) {
		this.pdf = pdf;
	}

	public JSONArray getThumb() {
		return thumb;
	}

	public void setThumb(JSONArray thumb) {
		this.thumb = thumb;
	}

	public JSONArray getPreview() {
		return preview;
	}

	public void setPreview(JSONArray preview) {
		this.preview = preview;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
