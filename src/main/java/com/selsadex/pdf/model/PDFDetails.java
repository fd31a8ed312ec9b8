package com.selsadex.pdf.model;

import java.io.Serializable;

/**
 * What the reader needs to open one paper, passed as the Intent extra "PDF_PAGE_INFO_ARG_NAME".
 * date is the paper date as yyyyMMdd.
 */
public class PDFDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String classifiedBaseUrl;
	private String publicationDisplayName;
	private String baseUrl;
	private String date;

	public String getClassifiedBaseUrl() {
		return classifiedBaseUrl;
	}

	public void setClassifiedBaseUrl(String classifiedBaseUrl) {
		this.classifiedBaseUrl = classifiedBaseUrl;
	}

	public String getPublicationDisplayName() {
		return publicationDisplayName;
	}

	public void setPublicationDisplayName(String publicationDisplayName) {
		this.publicationDisplayName = publicationDisplayName;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
