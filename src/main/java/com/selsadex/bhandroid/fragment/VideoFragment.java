/*
 * Turns the articles of a section's listing pages into a grid of videos. getData loads a page
 * through SectionListingLoader.loadPage into sData. It then walks each article's video gallery and
 * appends one VideoModel per video to video, the list behind the grid adapter. Finally it clears
 * isGetData and ends the pull. Videos build up across pages in video, while sData holds only the
 * latest page.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.VideoGridViewAdapter;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.ormlite.table.VideoGalleryTable;
import com.selsadex.bhandroid.util.Constant;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * A grid of the videos in a section's articles, page by page, each with its article's first
 * photo.
 */
public class VideoFragment extends Fragment {

	BHAnalyticHelper bhAnalyticHelper;
	/** Every video shown so far. */
	ArrayList<VideoModel> video = new ArrayList<>();
	/** The articles of the page being loaded. */
	List<SourceTable> sData = new ArrayList<>();
	boolean isGetData;
	int page = 1;
	/**
	 * Taken from each listing that arrives; a failed request leaves it unchanged.
	 */
	int totalPages = 1;
	String section_id;
	private String section_name;
	private VideoGridViewAdapter adapter;
	private PullToRefreshGridView gridView;

	@Override
	public void onAttach(Context context) {
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_grid, container, false);
		section_id = getArguments().getString(Constant.KEY_SECTION_ID_ARGS);
		section_name = getArguments().getString(Constant.KEY_SECTION_NAME_ARGS);
		adapter = new VideoGridViewAdapter(getActivity(), video);
		gridView = (PullToRefreshGridView) view.findViewById(R.id.pull_grid);
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(new VideoRefreshListener(this));
		gridView.setOnLastItemVisibleListener(new VideoLastItemVisibleListener(this));
		gridView.setOnItemClickListener(new VideoItemClickListener(this));
		getData(section_id, page, false, false);
		sendFirebaseTagging(page);
		return view;
	}

	void getData(final String sectionId, final int page, boolean isRefresh, boolean isLoadMore) {
		isGetData = true;
		if (isRefresh) {
			adapter.notifyDataSetChanged();
		}
		// The grid shows no date headers, so an empty start date is passed and the returned one is
		// ignored.
		SectionListingLoader.loadPage(this, sectionId, page, "", sData, (listing, headerDate) -> {
			if (listing != null) {
				totalPages = listing.totalPages;
			}
			for (SourceTable article : sData) {
				// The first photo in the collection's iteration order gives the thumbnail, and
				// every video of that article shares it. An article with no photos gets null.
				String thumbnail = article.photogallery.isEmpty() ? null
						: ((PhotoGalleryTable) article.photogallery.toArray()[0]).thumbnail;
				// the app plays its Brightcove videos as "movideo"
				for (VideoGalleryTable v : article.videogallery) {
					// Example: an article with one photo and two videos adds two models with the
					// same thumbnail. An article without videos adds none.
					video.add(new VideoModel("movideo", v.video_id, thumbnail));
				}
			}
			adapter.notifyDataSetChanged();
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
		bhAnalyticHelper.sendCustomPageView(section_name, null, section_name, section_name, page);
	}
}
