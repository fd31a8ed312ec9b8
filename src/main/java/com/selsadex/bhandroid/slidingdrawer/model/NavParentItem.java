package com.selsadex.bhandroid.slidingdrawer.model;

import java.util.List;

/**
 * A top-level entry of the navigation drawer: its title, feed, an optional web URL (null when the
 * entry is not a web page) and its sub-section entries.
 */
public class NavParentItem {

	private String parentTitle;
	private String parentFeed;
	private String parentUrl;
	private List<NavChildItem> childItem;

	public NavParentItem(String parentTitle, String parentFeed, String parentUrl, List<NavChildItem> childItem) {
		this.parentTitle = parentTitle;
		this.parentFeed = parentFeed;
		this.parentUrl = parentUrl;
		this.childItem = childItem;
	}

	public String getParentTitle() {
		return parentTitle;
	}

	public String getParentFeed() {
		return parentFeed;
	}

	public String getParentUrl() {
		return parentUrl;
	}

	public List<NavChildItem> getChildItem() {
		return childItem;
	}

	@Override
	public String toString() {
		return "NavParentItem{title=" + parentTitle + ", feed=" + parentFeed + ", url=" + parentUrl + ", children=" + childItem + "}";
	}

}
