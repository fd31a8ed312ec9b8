package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.RotatorPagerAdapter;
import com.selsadex.bhandroid.adapter.SectionListAdapter;
import com.selsadex.bhandroid.gsonmodel.SectionListingGson;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * The home page: the top stories rotator above the latest articles of the first section. The top
 * stories are stored under the rotator's feed, where RotatorFragment keeps them too.
 */
public class HomeFragment extends Fragment {

	static final String ROTATOR_FEED = "app_rotator";

	BHAnalyticHelper bhAnalyticHelper;
	boolean isGetData;
	int page = 1;
	String lastHeaderDate = "";
	String section_id;
	/** The list page being shown; the adapter appends it on each notify. */
	List<SourceTable> hData = new ArrayList<>();
	SectionListAdapter listAdapter;
	/** The rotator's stories. */
	List<SourceTable> sData = new ArrayList<>();
	String section_name;
	PullToRefreshListView listView;
	private RotatorPagerAdapter rotatorAdapter;

	@Override
	public void onAttach(Context context) {
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		section_id = getArguments().getString(Constant.KEY_SECTION_ID_ARGS);
		section_name = getArguments().getString(Constant.KEY_SECTION_NAME_ARGS);
		rotatorAdapter = new RotatorPagerAdapter(getActivity(), sData);
		((ViewPager) view.findViewById(R.id.rotator_pager)).setAdapter(rotatorAdapter);
		listAdapter = new SectionListAdapter(getActivity(), hData, section_name);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_list);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(new HomeFragment$1(this));
		listView.setOnLastItemVisibleListener(new HomeFragment$2(this));
		listView.setOnItemClickListener(new HomeFragment$3(this));
		getRotatorData(false);
		getData(section_id, page, false, false);
		sendFirebaseTagging(page);
		return view;
	}

	void getData(final String sectionId, final int page, boolean isRefresh, boolean isLoadMore) {
		isGetData = true;
		if (isRefresh) {
			// the refresh listener emptied the adapter: let the list know before the page comes
			listAdapter.notifyDataSetChanged();
		}
		SectionListingLoader.loadPage(this, sectionId, page, lastHeaderDate, hData, (listing, headerDate) -> {
			lastHeaderDate = headerDate;
			listAdapter.notifyDataSetChanged();
			isGetData = false;
			upDatePull();
		});
	}

	void getRotatorData(boolean isRefresh) {
		if (isRefresh) {
			rotatorAdapter.notifyDataSetChanged();
		}
		SectionListingLoader.request(getActivity(), Config.ROTATOR_URL, new SectionListingLoader.Listener() {
			@Override
			public void onListing(SectionListingGson listing) {
				if (getActivity() == null) {
					return;
				}
				if (listing != null) {
					SectionListingLoader.store(getActivity(), listing, ROTATOR_FEED, 1, "");
				}
				sData.clear();
				sData.addAll(DatabaseManager.getInstance(getActivity()).getSourceTable(ROTATOR_FEED, 1));
				rotatorAdapter.notifyDataSetChanged();
			}
		});
	}

	/** Ends the pull once the list page has loaded. */
	void upDatePull() {
		if (!isGetData) {
			listView.onRefreshComplete();
		}
	}

	void sendFirebaseTagging(int page) {
		bhAnalyticHelper.sendCustomPageView(section_name, null, section_name, section_name, page);
	}
}
