/*
 * Gson mapping of the section listing feed, which SectionListingLoader.store turns into database
 * rows for articles, photos, videos and attachments.
 */
package com.selsadex.bhandroid.gsonmodel;

import java.util.List;

/**
 * Section listing feed: {"totalPages": n, "hits": [{"_source": {...}}]}.
 */
public class SectionListingGson {

	/** Number of pages the section has, for the listing fragments' totalPages. */
	public int totalPages;

	/**
	 * Each hit wraps one article under _source, and store reads the hits in feed order.
	 */
	public List<Hit> hits;

	public static class Hit {
		public Source _source;
	}

	public static class Source {
		public String body_en;
		public String teaser;
		public String publicationdate;
		public String weight;
		public String byline_en;
		public String articleurl;
		/**
		 * premium and paid arrive as numbers and are passed to SourceTable as int values.
		 */
		public int premium;
		public String copyright;
		public String expirydate;
		public String kicker;
		public String headline_en;
		public String subheadline_en;
		public String publication;
		public int paid;
		public String displaytime;
		public String source;
		public String documentid;
		/**
		 * store iterates photogallery and videogallery directly and checks only attachments for
		 * null, so each article must carry both galleries, even as empty lists.
		 */
		public List<Photo> photogallery;
		public List<Video> videogallery;
		public List<AttachmentGson> attachments;
	}

	public static class Photo {
		public String height;
		public String thumbnail;
		public String width;
		public String caption;
		public String medium;
		public String large;
		public String credit;
	}

	public static class Video {
		public String id;
		public String videosource;
		public String video;
	}

}
