/*
 * Builds the home screen: a ViewPager of rotator stories above a pull-to-refresh list of section
 * articles. List pages go through SectionListingLoader.loadPage, which stores each answer and
 * reads the page back from the database into hData. The rotator is fetched, stored and read back
 * the same way under ROTATOR_FEED. page, lastHeaderDate and isGetData are shared by the listeners
 * and callbacks. isGetData covers only the list, so a pull waits for the list page alone.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.ArticleDetailActivity;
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
	/**
	 * Date of the last header shown. It is passed on so that a page starting on the same day the
	 * previous page ended shows no second header; when it is empty, the next article always gets a
	 * header.
	 */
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
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				if (!isGetData) {
					// A refresh starts over: page 1, no header date, and the adapter's gathered
					// rows dropped, since storing page 1 also replaces the section's stored rows.
					page = 1;
					lastHeaderDate = "";
					hData.clear();
					listAdapter.clearFullList();
					getData(section_id, page, true, false);

					// Rotator Image
					sData.clear();
					// Fetched again with the list; sData was just emptied, so getRotatorData
					// notifies the pager before the request.
					getRotatorData(true);
				}
				upDatePull();
			}
		});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (!isGetData) {
					if (Config.isNetworkAvailable(getActivity())) {

						page++;
						// Emptied so that the adapter, which appends hData on each notify, adds
						// only the new page.
						hData.clear();
						getData(section_id, page, false, true);

						sendFirebaseTagging(page);
					}
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
				intent.putExtra(Constant.KEY_INTENT_DOCUMENT_ID, listAdapter.getItem(position).documentid);
				// The section name sent is always the realtime one, whatever section this list
				// shows.
				intent.putExtra(Constant.KEY_SECTION_NAME_ARGS, Constant.SECTION_NAME_REALTIME);
				intent.putExtra(Constant.KEY_INTENT_SECTION, listAdapter.getItem(position).section);
				getActivity().startActivity(intent);

			}
		});
		// First load: the rotator and page 1 are requested together, without notifying the
		// adapters, which are still empty.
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
		// On failure loadPage still fills hData with the page stored before and keeps the old
		// header date, so this callback runs the same way in both cases.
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
				// The answer may arrive after the fragment has left its activity, when there is no
				// context for the database.
				if (getActivity() == null) {
					return;
				}
				if (listing != null) {
					// Stored as page 1 with an empty header date, which first deletes the
					// rotator's older rows. Without an answer, the stories stored before are read
					// back below.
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
		// The rotator load leaves isGetData alone, so the pull can end before the rotator has
		// arrived.
		if (!isGetData) {
			listView.onRefreshComplete();
		}
	}

	void sendFirebaseTagging(int page) {
		bhAnalyticHelper.sendCustomPageView(section_name, null, section_name, section_name, page);
	}
}
