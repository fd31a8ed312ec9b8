/*
 * Gives the gallery one shared entry point that holds optional tagging, share and video callbacks
 * plus caption and action bar fonts. It forwards events to a callback only when one is set. The
 * two launch methods pack the photo list and config numbers into intent extras and start the
 * matching activity in a new task. Each launch also replaces the stored video callback, so the
 * caller must pass one every time a screen opens.
 */
package com.selsadex.gallerymodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import com.selsadex.gallerymodule.model.GalleryModel;

import java.util.ArrayList;

/**
 * Custom Image Gallery Module
 * 
 */
public class GalleryModule {

	/**
	 * These stay null until set, and the forwarding methods then drop the event without any
	 * effect.
	 */
	private TaggingCallback taggingCallback;
	private SocialShareCallback socialShareCallback;
	/**
	 * No setter exists for this one, so only the two launch methods assign it.
	 */
	private VideoCallback videoCallback;

	public static enum VIDEO_TYPES {
		MOVIDEO, YOUTUBE, DIRECT_URL
	}

	// intent type
	public static final int ORIGINAL_MODE = 1;
	public static final int CAPTION_MODE = 2;
	public static final int THUMBNAIL_MODE = 3;
	public static final int SOCIAL_MODE = 4;

	// mix of type
	public static final int CAPTION_THUMBNAIL_MODE = 5;
	public static final int CAPTION_SOCIAL_MODE = 6;
	public static final int THUMBNAIL_SOCIAL_MODE = 7;
	/**
	 * Values 5 to 8 combine the single modes above, and any number outside 1 to 8 falls back to
	 * the mode 8 activity.
	 */
	public static final int CAPTION_THUMBNAIL_SOCIAL_MODE = 8;

	/**
	 * These are the bundle keys the launchers write under, and they are not final, so reassigning
	 * one changes the key for every later launch.
	 */
	public static String G_CONFIG = "GalleryConfig";
	public static String G_PHOTO_INITIAL_POSITION = "initial_position";
	public static String G_PHOTO_LIST = "PHOTO";
	public static String G_COVERFLOW_WIDTH = "coverflow_width";
	public static String G_COVERFLOW_HEIGHT = "coverflow_height";
	
	/**
	 * This is static, so every instance shares it. It stays half-transparent black until
	 * setHighlightColor is called.
	 */
	public static int highlightColor = 0x80000000;

	private static GalleryModule instance = null;

	/**
	 * The first call creates the instance and later calls return the same object, so callbacks and
	 * fonts set through it are shared by all screens.
	 */
	public static GalleryModule getInstance() {
		if (instance == null) {
			instance = new GalleryModule();
		}
		return instance;
	}
	
	/**
	 * Forwards only if a launch method has stored a callback, otherwise the tap is ignored.
	 */
	public  void userTapVideo(String url, VIDEO_TYPES type) {
		if(videoCallback != null) {
			videoCallback.userTapOnVideo(url, type);
		}
	}

	/**
	 * Passes all six values through unchanged, and nothing happens when no tagging callback is
	 * set.
	 */
	public  void sendTagging(String data_photoid, String data_contentid, String data_title, int position, String type, String mode) {
		if(taggingCallback != null) {
			taggingCallback.sendTagging(data_photoid, data_contentid, data_title, position, type, mode);
		}
	}

	public  void setTaggingCallback(TaggingCallback target) {
		taggingCallback = target;
	}

	public  void setSocialShareCallback(SocialShareCallback target) {
		socialShareCallback = target;
	}

	public  void userShareContent(Activity activity, String imageUrl, String articleUrl, String title, String caption) {
		if (socialShareCallback != null) {
			socialShareCallback.userShareContent(activity, imageUrl, articleUrl, title, caption);
		}
	}
	
	public  void setHighlightColor(int color) {
		highlightColor = color;
	}

	public  int getHighlightColor() {
		return highlightColor;
	}
	
	/**
	 * Public and null until set, so the getters return whatever was last stored, including null.
	 */
	public Typeface mCaptionFont = null;
	public Typeface mActionBarFont = null;
	
	public  void setCaptionFont(Typeface target) {
		mCaptionFont = target;
	}
	public  Typeface getCaptionFont() {
		return mCaptionFont;
	}
	
	public  void setActionBarFont(Typeface target) {
		mActionBarFont = target;
	}
	public  Typeface getActionBarFont() {
		return mActionBarFont;
	}

	/**
	 * The height and width are stored under separate keys, so their swapped parameter order
	 * matters only to callers.
	 */
	public void loadCoverflowIntent (Context context, int GConfig, ArrayList<GalleryModel> photo, int height, int width, VideoCallback videoCallback) {
		
		this.videoCallback = videoCallback;
		
		Intent intent = new Intent(context, CoverflowActivity.class);

		// passing in data into def model via bundle extras
		Bundle intentBundle = new Bundle();
		intentBundle.putSerializable(G_PHOTO_LIST, photo);
		intentBundle.putInt(G_CONFIG, GConfig);
		intentBundle.putInt(G_COVERFLOW_HEIGHT, height);
		intentBundle.putInt(G_COVERFLOW_WIDTH, width);

		intent.putExtras(intentBundle);

		// New-task is required because callers may pass an application context, as the coverflow
		// tap listener does, and starting an activity from a non-activity context needs this flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public  void loadFullscreenIntent (Context context, int GConfig, ArrayList<GalleryModel> photo, int position, VideoCallback videoCallback) {
		
		this.videoCallback = videoCallback;
		
		Intent intent;

		// Example: GConfig 6 opens FullscreenCaptionSocialActivity, and GConfig 3 opens
		// FullscreenThumbnailActivity.
		switch (GConfig) {

		case ORIGINAL_MODE:
			intent = new Intent(context, FullscreenActivity.class);
			break;
		case CAPTION_MODE:
			intent = new Intent(context, FullscreenCaptionActivity.class);
			break;
		case THUMBNAIL_MODE:
			intent = new Intent(context, FullscreenThumbnailActivity.class);
			break;
		case SOCIAL_MODE:
			intent = new Intent(context, FullscreenSocialActivity.class);
			break;

		case CAPTION_THUMBNAIL_MODE:
			intent = new Intent(context, FullscreenCaptionThumbnailActivity.class);
			break;

		case CAPTION_SOCIAL_MODE:
			intent = new Intent(context, FullscreenCaptionSocialActivity.class);
			break;

		case THUMBNAIL_SOCIAL_MODE:
			intent = new Intent(context, FullscreenThumbnailSocialActivity.class);
			break;

		case CAPTION_THUMBNAIL_SOCIAL_MODE:
			intent = new Intent(context, FullscreenCaptionThumbnailSocialActivity.class);
			break;

		// Example: 0 or 9 lands here and opens the caption, thumbnail and social screen.
		default:
			// back to default full config
			intent = new Intent(context, FullscreenCaptionThumbnailSocialActivity.class);
			break;

		}

		// passing in data into def model via bundle extras
		Bundle intentBundle = new Bundle();
		intentBundle.putSerializable(G_PHOTO_LIST, photo);
		// The raw GConfig is stored even when the default branch ran, so a value such as 9 reaches
		// the started activity unchanged.
		intentBundle.putInt(G_CONFIG, GConfig);
		intentBundle.putInt(G_PHOTO_INITIAL_POSITION, position);

		intent.putExtras(intentBundle);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
