package com.selsadex.bhandroid.ormlite.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One attachment of an article, linked through sourceTable; these rows make up
 * SourceTable.attachments. attachment_id is the feed's id, id is the row's own.
 */
@DatabaseTable(tableName = "AttachmentTable")
public class AttachmentTable {

	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String attachment_id;

	@DatabaseField
	public String name;

	@DatabaseField
	public String url;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public SourceTable sourceTable;

	public AttachmentTable() {
	}

	public AttachmentTable(String attachment_id, String name, String url, SourceTable sourceTable) {
		this.attachment_id = attachment_id;
		this.name = name;
		this.url = url;
		this.sourceTable = sourceTable;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

}
