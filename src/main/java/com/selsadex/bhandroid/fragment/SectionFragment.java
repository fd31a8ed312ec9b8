/*
 * Shows a section's articles page by page in a pull-to-refresh list, tracking the page count and
 * the last date header across pages. getData flags a load and passes lastHeaderDate and sData to
 * SectionListingLoader.loadPage. In the callback it records totalPages and the new header date
 * before notifying the adapter and ending the pull. Refresh, last-item and click handling are in
 * listener classes that receive this fragment.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Context;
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
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * A news section: its articles with date headers and in-list ads, page by page.
 */
public class SectionFragment extends Fragment {

	BHAnalyticHelper bhAnalyticHelper;
	SectionListAdapter adapter;
	String section_name;
	String section_id;
	boolean isGetData;
	int page = 1;
	/**
	 * Overwritten only when a listing arrives; a failed request leaves the previous count in
	 * place.
	 */
	int totalPages = 1;
	/**
	 * The date of the last header stored, carried into the next page so that a day spanning two
	 * pages gets only one header. Example: page 1 ends with articles of one day and page 2 starts
	 * on the same day, so page 2's first article is stored with an empty header.
	 */
	String lastHeaderDate = "";
	/** The page being shown; the adapter appends it on each notify. */
	List<SourceTable> sData = new ArrayList<>();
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
		section_name = getArguments().getString(Constant.KEY_SECTION_NAME_ARGS);
		adapter = new SectionListAdapter(getActivity(), sData, section_name);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new SectionRefreshListener(this));
		listView.setOnLastItemVisibleListener(new SectionLastItemVisibleListener(this));
		listView.setOnItemClickListener(new SectionItemClickListener(this));
		getData(section_id, page, false, false);
		sendFirebaseTagging(page);
		return view;
	}

	void getData(final String sectionId, final int page, boolean isRefresh, boolean isLoadMore) {
		isGetData = true;
		if (isRefresh) {
			// the refresh listener emptied the adapter: let the list know before the page comes
			adapter.notifyDataSetChanged();
		}
		// When the request failed, headerDate is the lastHeaderDate passed in, so the header chain
		// continues unchanged.
		SectionListingLoader.loadPage(this, sectionId, page, lastHeaderDate, sData, (listing, headerDate) -> {
			if (listing != null) {
				totalPages = listing.totalPages;
			}
			lastHeaderDate = headerDate;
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

	void sendFirebaseTagging(int page) {
		bhAnalyticHelper.sendCustomPageView(section_name, null, section_name, section_name, page);
	}
}
