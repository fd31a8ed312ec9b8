/*
 * Shows a pull-to-refresh list of videos fetched through SPHVideoManager for one fixed playlist.
 * onCreateView binds the adapter to videoList and starts the first load. getData raises isGetData
 * and asks for the playlist. Either callback clears the flag and calls upDatePull, so the pull
 * indicator ends on success and on failure alike. The adapter and the success callback share the
 * same videoList instance.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brightcove.player.model.Video;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.VideoListAdapter;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.videohandler.SPHVideoManager;
import com.selsadex.videohandler.VideoListCallback;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * The video section on phones: the videos of the app's Brightcove playlist as a list.
 */
public class MoVideoFragment extends Fragment {

	BHAnalyticHelper bhAnalyticHelper;
	VideoListAdapter adapter;
	/**
	 * True from the start of getData until either callback runs; upDatePull ends the pull only
	 * while it is false.
	 */
	boolean isGetData;
	int page = 1;
	/**
	 * The adapter is built on this same list instance, so videos added here appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<Video> videoList = new ArrayList<>();
	String section_id;
	private PullToRefreshListView listView;

	@Override
	public void onAttach(Context context) {
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		section_id = getArguments().getString(Constant.KEY_SECTION_ID_ARGS);
		adapter = new VideoListAdapter(getActivity(), videoList);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new MoVideoRefreshListener(this));
		listView.setOnItemClickListener(new MoVideoItemClickListener(this));
		getData(section_id);
		return view;
	}

	/** The section's videos are those of Config.VIDEO_PLAYLIST_ID. */
	void getData(String sectionId) {
		isGetData = true;
		adapter.notifyDataSetChanged();
		SPHVideoManager.getInstance(getActivity()).getVideoList(Config.VIDEO_PLAYLIST_ID, new VideoListCallback() {
			@Override
			public void onSuccess(List<Video> videos) {
				// Results are appended to whatever videoList already holds, not swapped in.
				videoList.addAll(videos);
				adapter.notifyDataSetChanged();
				isGetData = false;
				upDatePull();
			}

			@Override
			public void onFail(String error) {
				// The toast needs the activity as its context. Once the fragment has left its
				// activity, only the flag and the pull state are reset.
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
		if (!isGetData) {
			listView.onRefreshComplete();
		}
	}
}
