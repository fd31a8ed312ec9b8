package com.selsadex.testjson;

import com.selsadex.bhandroid.util.Config;

/**
 * JSON keys of the cover and paper feeds, and the folder names the downloads are stored under.
 */
public class FeedConstants {

	/**
	 * The storage folder under external storage, the same as the "mainFolder" the host hands to
	 * the PDF module ("." + Config.PDF_FOLDER).
	 */
	public static final String FEED_TAG_ROOT_FOLDER = "." + Config.PDF_FOLDER;

	/** Root array of both feeds. */
	public static final String FEED_TAG_ROOT = "bh";

	/** Cover feed entry keys. */
	public static final String FEED_TAG_PUB_DATE = "pub_date";
	public static final String FEED_TAG_COVER = "cover";

	/** Paper feed section keys. FEED_TAG_PDFS and FEED_TAG_PDF_THUMBS also name the sub-folders of a paper date. */
	public static final String FEED_TAG_CATEGORY = "category";
	public static final String FEED_TAG_CATEGORY_CN = "category_cn";
	public static final String FEED_TAG_PDFS = "pdfs";
	public static final String FEED_TAG_PDF_THUMBS = "thumbs";
	public static final String FEED_TAG_PDF_PREVIEWS = "previews";
	public static final String FEED_TAG_URL = "url";
}
