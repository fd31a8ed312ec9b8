package com.selsadex.bhandroid.slidingdrawer.model;

/**
 * A sub-section entry of the navigation drawer: its title and the feed it opens.
 */
public class NavChildItem {

	private String childTitle;
	private String childFeed;

	public NavChildItem(String childTitle, String childFeed) {
		this.childTitle = childTitle;
		this.childFeed = childFeed;
	}

	public String getChildTitle() {
		return childTitle;
	}

	public String getChildFeed() {
		return childFeed;
	}

	@Override
	public String toString() {
		return "NavChildItem{title=" + childTitle + ", feed=" + childFeed + "}";
	}

}
