/*
 * Holds only data: ShareIntent makes the title the subject and joins each non-empty field, one per
 * line, into the shared text.
 */
package com.selsadex.socialsharingmodule.model;

/**
 * What one share carries; any field may be null.
 */
public class ShareInfo {

	/**
	 * Left out of the shared text when it equals articleUrl.
	 */
	private String imageUrl;
	private String articleUrl;
	/**
	 * Also sent on its own as the share's subject.
	 */
	private String articleTitle;
	private String articleDescription;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getArticleDescription() {
		return articleDescription;
	}

	public void setArticleDescription(String articleDescription) {
		this.articleDescription = articleDescription;
	}

}
