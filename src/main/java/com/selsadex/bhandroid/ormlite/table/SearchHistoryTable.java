package com.selsadex.bhandroid.ormlite.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One searched keyword. DatabaseManager queries the keyword and time columns by name; time is in
 * seconds since the epoch.
 */
@DatabaseTable(tableName = "SearchHistoryTable")
public class SearchHistoryTable {

	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String keyword;

	@DatabaseField
	public float score;

	@DatabaseField
	public long time;

	public SearchHistoryTable() {
	}

	public SearchHistoryTable(String keyword, float score, long time) {
		this.keyword = keyword;
		this.score = score;
		this.time = time;
	}

}
