/*
 * Maps one video record of an article to the VideoGalleryTable table, holding the video's id,
 * source and URL. A foreign key to SourceTable puts the record in that article's videogallery
 * collection.
 */
package com.selsadex.bhandroid.ormlite.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "VideoGalleryTable")
public class VideoGalleryTable {

	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String video_id;

	@DatabaseField
	public String videosource;

	@DatabaseField
	public String video_url;

	/**
	 * This field holds the owning article's id in the database. Because of foreignAutoRefresh,
	 * reading a video also queries the whole SourceTable row.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public SourceTable sourceTable;

	public VideoGalleryTable() {
	}

	/**
	 * The id is not set here and stays 0 until creation. The owning article must already have an
	 * id for the foreign column to link correctly.
	 */
	public VideoGalleryTable(String video_id, String videosource, String video_url, SourceTable sourceTable) {
		super();
		this.video_id = video_id;
		this.videosource = videosource;
		this.video_url = video_url;
		this.sourceTable = sourceTable;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getVideoId() {
		return video_id;
	}

	public void setVideoId(String video_id) {
		this.video_id = video_id;
	}

	public String getVideoSource() {
		return videosource;
	}

	public void setVideoSource(String videosource) {
		this.videosource = videosource;
	}

	public String getVideoUrl() {
		return video_url;
	}

	public void setVideoUrl(String video_url) {
		this.video_url = video_url;
	}

	public SourceTable getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(SourceTable sourceTable) {
		this.sourceTable = sourceTable;
	}

}
