/*
 * Serializable holder for one gallery item's media path, text, video and access details, whose
 * title and article URL getters fall back to the caption and the path when their own value was
 * never set.
 */
package com.selsadex.gallerymodule.model;

import com.selsadex.gallerymodule.GalleryModule;

import java.io.Serializable;

public class GalleryModel implements Serializable {
	private String path = null;
	private String caption = null;
	private String description = null;
	private String thumnail = null;
	private String articleurl = null;
	/**
	 * Public unlike the other fields, so it can be assigned directly; getTitle still applies the
	 * caption fallback whenever it is null.
	 */
	public String title;
	private GalleryModule.VIDEO_TYPES type = null;
	private String video = null;
	/**
	 * An item counts as a photo and as free unless a setter says otherwise.
	 */
	private boolean isPhoto = true;
	private String author = null;
	private boolean isFree = true;

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}

	public void setThumbnail(String path) {
		this.thumnail = path;
	}

	public String getThumbnail() {
		return this.thumnail;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setIsPhoto(boolean isPhoto) {
		this.isPhoto = isPhoto;
	}

	public boolean isPhoto() {
		return this.isPhoto;
	}

	public void setDesc(String description) {
		this.description = description;
	}

	public String getDesc() {
		return this.description;
	}

	public void setArticleUrl(String articleurl) {
		this.articleurl = articleurl;
	}

	public String getArticleUrl() {
		// With no article URL set, the media path is returned instead, so callers get the path
		// rather than null.
		if (this.articleurl == null) {
			return this.getPath();
		}

		return this.articleurl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		// A null title yields the caption, which may itself be null.
		if (this.title == null) {
			return this.getCaption();
		}
		return this.title;
	}

	public void setType(GalleryModule.VIDEO_TYPES type) {
		this.type = type;
	}

	public GalleryModule.VIDEO_TYPES getType() {
		return this.type;
	}

	/**
	 * To pass in media file
	 * 
	 * @param video
	 */
	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideo() {
		return this.video;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setisFree(boolean isFree) {
		this.isFree = isFree;
	}

	public boolean getIsFree() {
		return this.isFree;
	}
}
