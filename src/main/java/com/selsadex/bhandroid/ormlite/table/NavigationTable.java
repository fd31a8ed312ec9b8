/*
 * Maps one navigation entry to the NavigationTable table through ORMLite annotations: a section
 * name, a feed, a URL, and the SubSectionTable rows whose navigationId column refers back to this
 * row.
 */
package com.selsadex.bhandroid.ormlite.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NavigationTable")
public class NavigationTable {

	/**
	 * The database assigns this value when the row is created through a DAO, so it stays 0 on
	 * objects that have not been stored yet.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String section;

	@DatabaseField
	public String feed;

	/**
	 * Lazy: each iteration queries SubSectionTable. The field is null until a DAO reads or
	 * refreshes the object, including after the no-arg constructor.
	 */
	@ForeignCollectionField(eager = false)
	public ForeignCollection<SubSectionTable> sub_sections;

	@DatabaseField
	public String url;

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

	public ForeignCollection<SubSectionTable> getSub_sections() {
		return sub_sections;
	}

	public void setSub_sections(ForeignCollection<SubSectionTable> sub_sections) {
		this.sub_sections = sub_sections;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public NavigationTable(String section, String feed, ForeignCollection<SubSectionTable> sub_sections, String url) {
		this.section = section;
		this.feed = feed;
		this.sub_sections = sub_sections;
		this.url = url;
	}

	/**
	 * ORMLite needs a no-arg constructor to build instances from query results.
	 */
	public NavigationTable() {
	}

}
