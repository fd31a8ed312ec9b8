/*
 * Maps one child navigation entry to the SubSectionTable table, holding a section name, a feed and
 * a reference to its parent NavigationTable row.
 */
package com.selsadex.bhandroid.ormlite.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SubSectionTable")
public class SubSectionTable {

	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String section;

	@DatabaseField
	public String feed;

	/**
	 * The column stores only the parent's id. foreignAutoRefresh makes ORMLite load the parent's
	 * fields on each query, and this column is what the parent's sub_sections collection matches
	 * on.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public NavigationTable navigationId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getFeed() {
		return feed;
	}

	public void setFeed(String feed) {
		this.feed = feed;
	}

	public NavigationTable getNavigationId() {
		return navigationId;
	}

	public void setNavigationId(NavigationTable navigationId) {
		this.navigationId = navigationId;
	}

	public SubSectionTable(String section, String feed, NavigationTable navigationId) {
		this.section = section;
		this.feed = feed;
		this.navigationId = navigationId;
	}

	public SubSectionTable() {
	}
}
