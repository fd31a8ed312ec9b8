/*
 * Reads the photo list, mode number and start index from the launching intent and builds one
 * full-screen pager, choosing its adapter from the three flags a subclass sets in its constructor.
 * Share and thumbnail listeners are requested only when their flag is on, so the hooks' null
 * defaults are never installed. The first page and every later page change go through showPhoto,
 * which keeps the title, the strip selection and the tagging in step.
 */
package com.selsadex.gallerymodule;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.selsadex.gallerymodule.adapter.FullScreenAdapter;
import com.selsadex.gallerymodule.adapter.FullScreenCaptionAdapter;
import com.selsadex.gallerymodule.adapter.FullScreenCaptionThumbnailAdapter;
import com.selsadex.gallerymodule.adapter.FullScreenThumbnailAdapter;
import com.selsadex.gallerymodule.adapter.HorizontalScrollAdapter;
import com.selsadex.gallerymodule.config.GalleryConfig;
import com.selsadex.gallerymodule.model.GalleryModel;
import com.selsadex.gallerymodule.util.Util;

import java.util.ArrayList;

/**
 * Full-screen photo pager shared by the eight Fullscreen*Activity modes. Each mode is a subclass
 * that sets its caption/thumbnail/social flags and hands over its own listeners.
 */
abstract class FullscreenGalleryActivity extends Activity {

	ArrayList<GalleryModel> photo;
	ViewPager mViewPager;
	/**
	 * Mode number from the G_CONFIG extra; it is only sent to tagging as text and never picks the
	 * layout.
	 */
	int GConfig;

	/**
	 * Filled in the constructor, before onCreate reads it.
	 */
	private final GalleryConfig config = new GalleryConfig();
	private HorizontalListView hl;
	private HorizontalScrollAdapter thumbnailAdapter;
	private TextView title;

	FullscreenGalleryActivity(boolean caption, boolean thumbnail, boolean social) {
		config.setHasCaption(caption);
		config.setHasThumbnail(thumbnail);
		config.setHasSocial(social);
	}

	abstract View.OnClickListener closeListener();

	/** Social modes return their share listener. */
	View.OnClickListener shareListener() {
		return null;
	}

	/** Thumbnail modes return their thumbnail click listener. */
	AdapterView.OnItemClickListener thumbnailClickListener() {
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallerymodule_fullscreen);

		// The extras must carry the list, and the start position must index into it, since
		// showPhoto calls photo.get with it.
		Bundle extras = getIntent().getExtras();
		photo = (ArrayList<GalleryModel>) extras.getSerializable(GalleryModule.G_PHOTO_LIST);
		GConfig = extras.getInt(GalleryModule.G_CONFIG);
		int position = extras.getInt(GalleryModule.G_PHOTO_INITIAL_POSITION);

		mViewPager = (ViewPager) findViewById(R.id.gallerymodule_pager);
		hl = (HorizontalListView) findViewById(R.id.gallerymodule_thumbnails);
		title = (TextView) findViewById(R.id.gallerymodule_title);
		title.setTypeface(GalleryModule.getInstance().getActionBarFont());
		findViewById(R.id.gallerymodule_close).setOnClickListener(closeListener());

		View share = findViewById(R.id.gallerymodule_share);
		if (config.hasSocial()) {
			share.setOnClickListener(shareListener());
		} else {
			share.setVisibility(View.GONE);
		}

		// thumbnailAdapter stays null without a strip, which is how showPhoto knows to skip the
		// strip update.
		if (config.hasThumbnail()) {
			thumbnailAdapter = new HorizontalScrollAdapter(this, photo);
			hl.setAdapter(thumbnailAdapter);
			hl.setOnItemClickListener(thumbnailClickListener());
		} else {
			hl.setVisibility(View.GONE);
		}

		PagerAdapter adapter;
		if (config.hasCaption()) {
			// One adapter per caption and strip pair; the strip variants also receive hl.
			adapter = config.hasThumbnail() ? new FullScreenCaptionThumbnailAdapter(this, photo, hl)
					: new FullScreenCaptionAdapter(this, photo);
		} else {
			adapter = config.hasThumbnail() ? new FullScreenThumbnailAdapter(this, photo, hl)
					: new FullScreenAdapter(this, photo);
		}
		mViewPager.setAdapter(adapter);
		// Jumps without animation; the listener is attached after this, so the start page is shown
		// by the explicit call below.
		mViewPager.setCurrentItem(position, false);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPhoto(position);
			}
		});
		showPhoto(position);
	}

	/** Titles, highlights and scrolls the strip to the photo on screen, and tags its view. */
	private void showPhoto(int position) {
		// Example: swiping to index 3 sets photo 3's title, selects and redraws strip item 3,
		// scrolls the strip within the screen width and tags position 3.
		GalleryModel model = photo.get(position);
		title.setText(model.getTitle());
		if (thumbnailAdapter != null) {
			thumbnailAdapter.setSelectedItem(position);
			thumbnailAdapter.notifyDataSetChanged();
			Util.thumbnailListAutoScroll(this, position, Util.getDeviceScreenSize(this).x, hl);
		}
		GalleryModule.getInstance().sendTagging(model.getPath(), model.getArticleUrl(), model.getTitle(),
				position, model.isPhoto() ? "photo" : "video", String.valueOf(GConfig));
	}
}
