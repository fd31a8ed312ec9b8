/*
 * Loads the photo section page by page through SectionListingLoader.loadPage into sData, turns
 * every photo of each article into a GalleryModel appended to photo, and shows those in a
 * pull-to-refresh grid. isGetData keeps loads from overlapping; a refresh starts again at page 1,
 * and reaching the last cell loads the next page while page is below totalPages, a count kept in
 * BHSharedPreferences between visits. Tapping a cell configures the shared GalleryModule with this
 * fragment as its callbacks and opens the full-screen viewer at that index. Those callbacks report
 * photo views, share content and play one video type.
 */
package com.selsadex.bhandroid.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.BHSharedPreferences;
import com.selsadex.bhandroid.adapter.GalleryGridViewAdapter;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.sharearticle.ShareArticle;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.gallerymodule.GalleryModule;
import com.selsadex.gallerymodule.SocialShareCallback;
import com.selsadex.gallerymodule.TaggingCallback;
import com.selsadex.gallerymodule.VideoCallback;
import com.selsadex.gallerymodule.model.GalleryModel;
import com.selsadex.videohandler.SPHVideoManager;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * The photo section as a grid of every photo of its galleries, page by page; a tap opens the
 * gallery module full screen.
 */
public class GalleryFragment extends Fragment implements TaggingCallback, SocialShareCallback, VideoCallback {

	BHAnalyticHelper bhAnalyticHelper;
	boolean isGetData;
	int page = 1;
	/**
	 * Seeded from preferences in onCreateView and replaced by each listing that arrives.
	 */
	int totalPages;
	/** Every photo shown so far, as the grid and the gallery module take them. */
	ArrayList<GalleryModel> photo = new ArrayList<>();
	/** The articles of the page being loaded. */
	List<SourceTable> sData = new ArrayList<>();
	String section_id;
	private String section_name;
	private GalleryGridViewAdapter adapter;
	private PullToRefreshGridView gridView;

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so the analytics helper is available by the time
		// onCreateView runs.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_grid, container, false);
		section_id = getArguments().getString(Constant.KEY_SECTION_ID_ARGS);
		section_name = getArguments().getString(Constant.KEY_SECTION_NAME_ARGS);
		// Example: a stored 5 from the last visit lets load-more ask for up to page 5 before the
		// first reply arrives.
		totalPages = BHSharedPreferences.getInstance(getActivity()).getGalleryPhotoTotalPages();
		adapter = new GalleryGridViewAdapter(getActivity(), photo);
		gridView = (PullToRefreshGridView) view.findViewById(R.id.pull_grid);
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// Unlike load-more, a refresh does not check the network; it empties both lists,
				// so the grid restarts from page 1.
				if (!isGetData) {
					page = 1;
					photo.clear();
					sData.clear();
					getData(section_id, page, true, false);
				}
				upDatePull();
			}
		});
		gridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (!isGetData) {
					// Example: with totalPages 3, pages 2 and 3 load as the end is reached, and
					// then loading stops.
					if (Config.isNetworkAvailable(getActivity())) {
						if (page < totalPages) {
							page++;
							// Only this page's articles are left in sData to be turned into
							// photos; photo keeps those from earlier pages.
							sData.clear();
							getData(section_id, page, false, true);
							// One page view is reported for each page requested, including the
							// first in onCreateView.
							sendFirebaseTagging(page);
						}
					}
				}
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Shows a toast instead when there is no photo list or the position is past its end.
				if (photo == null || photo.size() <= position) {
					Toast.makeText(getActivity(), R.string.preview_not_available, Toast.LENGTH_LONG).show();
				} else {
					// GalleryModule is a shared instance, so its callbacks, colour and fonts are
					// set again before every open.
					GalleryModule.getInstance().setTaggingCallback(GalleryFragment.this);
					GalleryModule.getInstance().setSocialShareCallback(GalleryFragment.this);
					GalleryModule.getInstance().setHighlightColor(Config.GalleryModuleHighlightColor);
					GalleryModule.getInstance()
							.setCaptionFont(Typeface.createFromAsset(getActivity().getAssets(),
									"web/css/bodoni_reg.ttf"));
					GalleryModule.getInstance()
							.setActionBarFont(Typeface.createFromAsset(getActivity().getAssets(),
									"web/css/bodoni_bold.ttf"));
					// The whole photo list is passed with the tapped index, which matches because
					// the grid's adapter was built on the same list.
					GalleryModule.getInstance().loadFullscreenIntent(getActivity(), GalleryModule.CAPTION_THUMBNAIL_SOCIAL_MODE,
							photo, position, GalleryFragment.this);
				}
			}
		});
		getData(section_id, page, false, false);
		sendFirebaseTagging(page);
		return view;
	}

	void getData(final String sectionId, final int page, boolean isRefresh, boolean isLoadMore) {
		isGetData = true;
		// A refresh notifies right away, so the just-emptied grid clears before the first page
		// comes back.
		if (isRefresh) {
			adapter.notifyDataSetChanged();
		}
		// sData is handed to loadPage and read back in this callback, where its articles are
		// turned into photos.
		SectionListingLoader.loadPage(this, sectionId, page, "", sData, (listing, headerDate) -> {
			if (listing != null) {
				totalPages = listing.totalPages;
				// Saved so the next onCreateView can allow load-more before any reply arrives.
				BHSharedPreferences.getInstance(getActivity()).setGalleryPhotoTotalPages(totalPages);
			}
			for (SourceTable article : sData) {
				// Each photo becomes its own cell: an article with 3 photos adds 3 entries, all
				// with its headline, URL and byline.
				for (PhotoGalleryTable p : article.photogallery) {
					GalleryModel model = new GalleryModel();
					model.setPath(p.large);
					model.setThumbnail(p.thumbnail);
					model.setCaption(p.caption);
					model.setTitle(article.headline_en);
					model.setArticleUrl(article.articleurl);
					model.setAuthor(article.byline_en);
					// A photo counts as free only when the article's paid and premium flags are
					// both other than 1.
					model.setisFree(article.paid != 1 && article.premium != 1);
					photo.add(model);
				}
			}
			adapter.notifyDataSetChanged();
			// Cleared only after the photos are added, so no new load can begin before this page
			// is in the grid.
			isGetData = false;
			upDatePull();
		});
	}

	/** Ends the pull once no page is loading. */
	void upDatePull() {
		if (!isGetData) {
			gridView.onRefreshComplete();
		}
	}

	void sendFirebaseTagging(int page) {
		// section_name fills the section, title and id slots, and the page number goes in the last
		// one.
		bhAnalyticHelper.sendCustomPageView(section_name, null, section_name, section_name, page);
	}

	/** A photo viewed full screen. */
	@Override
	public void sendTagging(String photoId, String contentId, String title, int position, String type, String mode) {
		// The photo's position in the viewer goes in the slot that page views use for the page
		// number.
		bhAnalyticHelper.sendCustomPageView(section_name, null, title, photoId, position);
	}

	@Override
	public void userShareContent(Activity activity, String imageUrl, String articleUrl, String title, String caption) {
		new ShareArticle(activity, imageUrl, articleUrl, title, caption);
	}

	@Override
	public void userTapOnVideo(String url, GalleryModule.VIDEO_TYPES type) {
		// Only MOVIDEO videos are played; taps on any other type do nothing, and a failure to play
		// is shown as a toast with its message.
		if (type == GalleryModule.VIDEO_TYPES.MOVIDEO) {
			try {
				SPHVideoManager.getInstance(getActivity()).playVideo(url);
			} catch (Exception e) {
				Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
