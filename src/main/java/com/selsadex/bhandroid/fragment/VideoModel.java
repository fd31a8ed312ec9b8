package com.selsadex.bhandroid.fragment;

/**
 * One video of a feed-based video grid: its type ("movideo" or "youtube"), the link to play and
 * a thumbnail URL.
 */
public class VideoModel {

	private String type;
	private String link;
	private String thumbnail;

	public VideoModel(String type, String link, String thumbnail) {
		this.type = type;
		this.link = link;
		this.thumbnail = thumbnail;
	}

	public String getType() {
		return type;
	}

	public String getLink() {
		return link;
	}

	public String getThumbnail() {
		return thumbnail;
	}

}
