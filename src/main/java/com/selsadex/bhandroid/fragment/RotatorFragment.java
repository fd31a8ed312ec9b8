/*
 * Lists one page of a section in a pull-to-refresh list. getData marks a load as running and hands
 * sData to SectionListingLoader.loadPage, which refills it from the database. The callback then
 * notifies the adapter, clears isGetData and ends the pull through upDatePull. onCreateView
 * requests the page held in page, which starts at 1.
 */
package com.selsadex.bhandroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.SectionListAdapter;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The top stories as a list: one page, reloaded by a pull.
 */
public class RotatorFragment extends Fragment {

	SectionListAdapter adapter;
	String section_name;
	String section_id;
	boolean isGetData;
	int page = 1;
	/**
	 * Shared with the adapter and with loadPage, which clears it and refills it with the stored
	 * rows of the requested page.
	 */
	List<SourceTable> sData = new ArrayList<>();
	private PullToRefreshListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		section_id = getArguments().getString(Constant.KEY_SECTION_ID_ARGS);
		section_name = getArguments().getString(Constant.KEY_SECTION_NAME_ARGS);
		adapter = new SectionListAdapter(getActivity(), sData, section_name);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RotatorRefreshListener(this));
		listView.setOnItemClickListener(new RotatorItemClickListener(this));
		getData(section_id, page, false, false);
		return view;
	}

	void getData(final String sectionId, final int page, boolean isRefresh, boolean isLoadMore) {
		isGetData = true;
		if (isRefresh) {
			// the refresh listener emptied the adapter: let the list know before the page comes
			adapter.notifyDataSetChanged();
		}
		// An empty start date is passed and the returned header date is ignored, so the first
		// article of the page always gets its date header.
		SectionListingLoader.loadPage(this, sectionId, page, "", sData, (listing, headerDate) -> {
			adapter.notifyDataSetChanged();
			isGetData = false;
			upDatePull();
		});
	}

	/** Ends the pull once no page is loading. */
	void upDatePull() {
		if (!isGetData) {
			listView.onRefreshComplete();
		}
	}
}
