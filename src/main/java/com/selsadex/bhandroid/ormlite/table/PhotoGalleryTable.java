package com.selsadex.bhandroid.ormlite.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One photo of an article, linked through sourceTable; these rows make up
 * SourceTable.photogallery. Sizes are kept as the feed's text.
 */
@DatabaseTable(tableName = "PhotoGalleryTable")
public class PhotoGalleryTable {

	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String height;

	@DatabaseField
	public String thumbnail;

	@DatabaseField
	public String width;

	@DatabaseField
	public String caption;

	@DatabaseField
	public String medium;

	@DatabaseField
	public String large;

	@DatabaseField
	public String credit;

	/**
	 * Only the article's id is stored, so the article must be created first to have one.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public SourceTable sourceTable;

	public PhotoGalleryTable() {
	}

	public PhotoGalleryTable(String height, String thumbnail, String width, String caption, String medium, String large,
			String credit, SourceTable sourceTable) {
		this.height = height;
		this.thumbnail = thumbnail;
		this.width = width;
		this.caption = caption;
		this.medium = medium;
		this.large = large;
		this.credit = credit;
		this.sourceTable = sourceTable;
	}

}
