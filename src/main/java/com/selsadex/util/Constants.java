/*
 * Shared constants for a publication reader: a display date pattern, labels used to classify
 * tapped interactive objects and their actions, the publication name and two classified-ad base
 * URLs.
 */
package com.selsadex.util;

import java.text.SimpleDateFormat;

public class Constants {

	public final static SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("EEE dd MMM, yyyy");

	/**
	 * The string constant used to extract the ATI activity on clicking the
	 * interactive objects.
	 */
	public static final String ATI_PHOTO_OBJ = "Photo";
	public static final String ATI_GRAPHIC_OBJ = "Graphic";
	public static final String ATI_ARTICLE_OBJ = "Article";
	public static final String ATI_ADS_OBJ = "Ads";
	public static final String ATI_CROPPED_OBJ = "Cropped";
	public static final String ATI_ACTION_MESSAGE_NAME = "message";
	public static final String ATI_ACTION_EMAIL_NAME = "email";
	public static final String ATI_ACTION_CALL_NAME = "call";
	public static final String ATI_ACTION_WEBSITE_NAME = "website";
	public static final String ATI_ACTION_SHARE_NAME = "share";
    public static final String ATI_OBJ_TYPE_PHOTO_NAME = "photo";
	public static final String ATI_OBJ_TYPE_ADS_NAME = "ads";
	public static final String ATI_OBJ_TYPE_ARTICLE_NAME = "article";
	public static final String ATI_OBJ_TYPE_CROPPED_NAME = "cropped";
	public static final String PUBLICATION_NAME = "Berita Harian";
	/**
	 * Unlike the other constants, these two are not final, so any code may reassign them at
	 * runtime and later readers see the new value.
	 */
	public static String CLASSIFIED_URL = "https://classified.example/PDF/";
	public static String CLASSIFIED_TEST_URL = "https://test.example/tdd/bh_interactive_ad/";

}
