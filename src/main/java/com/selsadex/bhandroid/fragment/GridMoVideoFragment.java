/*
 * Shows the playlist videos in a pull-to-refresh grid, PAGE_SIZE at a time, and plays a video
 * through SPHVideoManager when it is tapped. Every load fetches the whole playlist and copies only
 * the current page's slice into videoList, which the adapter reads. Each answer also resets
 * totalPages. isGetData is the shared busy flag: a pull or reaching the end starts a load only
 * while it is clear, and upDatePull ends the pull animation only then.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.brightcove.player.model.Video;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.MoVideoGridViewAdapter;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.videohandler.SPHVideoManager;
import com.selsadex.videohandler.VideoListCallback;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * The video section on tablets: the videos of the app's Brightcove playlist as a grid, PAGE_SIZE
 * more each time its end is reached.
 */
public class GridMoVideoFragment extends Fragment {

	private static final int PAGE_SIZE = 12;

	BHAnalyticHelper bhAnalyticHelper;
	MoVideoGridViewAdapter adapter;
	boolean isGetData;
	/**
	 * page counts from 1. totalPages starts at 1 so the first load can run before any answer has
	 * come, and after that it comes from each answer.
	 */
	int page = 1;
	int totalPages = 1;
	ArrayList<Video> videoList = new ArrayList<>();
	String section_id;
	private String section_name;
	private PullToRefreshGridView gridView;

	@Override
	public void onAttach(Context context) {
		// Injection runs here, before onCreateView, which already reports a page view through
		// bhAnalyticHelper.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_grid, container, false);
		section_id = getArguments().getString(Constant.KEY_SECTION_ID_ARGS);
		section_name = getArguments().getString(Constant.KEY_SECTION_NAME_ARGS);
		adapter = new MoVideoGridViewAdapter(getActivity(), videoList);
		gridView = (PullToRefreshGridView) view.findViewById(R.id.pull_grid);
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				if (!isGetData) {
					// A refresh starts again from page 1 with an empty list; getData notifies the
					// grid before fetching, so the old cells go away at once.
					page = 1;
					videoList.clear();
					getData(section_id);
				}
				// This runs even when a load was busy; then it does nothing, and that load's
				// callback ends the pull.
				upDatePull();
			}
		});
		gridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (!isGetData) {
					if (Config.isNetworkAvailable(getActivity())) {
						// Stops at the last page: with 30 videos totalPages is 3, so page climbs
						// 1, 2, 3 and no further.
						if (page < totalPages) {
							page++;
							getData(section_id);
							sendFirebaseTagging(page);
						}
					}
				}
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String videoId = adapter.getItem(position).getId();
				try {
					SPHVideoManager sphVideoManager = SPHVideoManager.getInstance(getActivity());
					sphVideoManager.playVideo(videoId);
					getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				} catch (Exception err) {
					Toast.makeText(getActivity(), err.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
		getData(section_id);
		sendFirebaseTagging(page);
		return view;
	}

	/** Adds page `page` of the videos of Config.VIDEO_PLAYLIST_ID, the section's playlist. */
	void getData(String sectionId) {
		isGetData = true;
		adapter.notifyDataSetChanged();
		SPHVideoManager.getInstance(getActivity()).getVideoList(Config.VIDEO_PLAYLIST_ID, new VideoListCallback() {
			@Override
			public void onSuccess(List<Video> videos) {
				// Ceiling division: 30 videos give (30 + 11) / 12 = 3 pages. An empty playlist
				// gives 0, so no further page is asked for.
				totalPages = (videos.size() + PAGE_SIZE - 1) / PAGE_SIZE;
				// Both ends are clamped to the size, so page 3 of 30 videos adds items 24 to 29,
				// and a page past the end adds nothing instead of throwing.
				videoList.addAll(videos.subList(Math.min((page - 1) * PAGE_SIZE, videos.size()),
						Math.min(page * PAGE_SIZE, videos.size())));
				adapter.notifyDataSetChanged();
				isGetData = false;
				upDatePull();
			}

			@Override
			public void onFail(String error) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
				}
				isGetData = false;
				upDatePull();
			}
		});
	}

	/** Ends the pull once the videos have loaded. */
	void upDatePull() {
		// While a load is running the pull stays open; getData's callbacks call this again once
		// isGetData is cleared.
		if (!isGetData) {
			gridView.onRefreshComplete();
		}
	}

	void sendFirebaseTagging(int page) {
		bhAnalyticHelper.sendCustomPageView(section_name, null, section_name, section_name, page);
	}
}
