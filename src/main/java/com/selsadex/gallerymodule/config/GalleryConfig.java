/*
 * Holds three serializable on/off switches for gallery features (captions, thumbnails, social
 * sharing), each false until its setter turns it on.
 */
package com.selsadex.gallerymodule.config;

import java.io.Serializable;

public class GalleryConfig implements Serializable {
	private boolean hasCaption = false;
	private boolean hasThumbnail = false;
	private boolean hasSocial = false;

	public void setHasCaption(boolean flag) {
		hasCaption = flag;
	}

	public boolean hasCaption() {
		return hasCaption;
	}

	public void setHasThumbnail(boolean flag) {
		hasThumbnail = flag;
	}

	public boolean hasThumbnail() {
		return hasThumbnail;
	}

	public void setHasSocial(boolean flag) {
		hasSocial = flag;
	}

	public boolean hasSocial() {
		return hasSocial;
	}

}
