/*
 * Reuses HomeFragment's screen and first loads, then sets its own refresh, load-more and
 * item-click listeners on the same list. These replace the listeners the parent set just before.
 * They work on the parent's shared page, lastHeaderDate, hData and isGetData in the same way.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsadex.bhandroid.activities.ArticleDetailActivity;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;

/**
 * The tablet home page: HomeFragment's screen (the adapters pick their tablet rows) with the
 * tablet's own listeners.
 */
public class HomeFragmentTablet extends HomeFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent builds the views, sets its listeners and already starts the rotator load, the
		// page 1 load and the first page view report, so none of that is repeated here.
		View view = super.onCreateView(inflater, container, savedInstanceState);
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
					page = 1;
					lastHeaderDate = "";
					hData.clear();
					listAdapter.clearFullList();
					getData(section_id, page, true, false);

					// Rotator Image
					sData.clear();
					getRotatorData(true);
				}
				upDatePull();
			}
		});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Both checks come before page++, so a load-more while offline or while loading
				// leaves page unchanged.
				if (!isGetData && Config.isNetworkAvailable(getActivity())) {
					page++;
					// Emptied before the load so the adapter appends only the new page when it is
					// notified.
					hData.clear();
					getData(section_id, page, false, true);

					sendFirebaseTagging(page);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
				intent.putExtra(Constant.KEY_INTENT_DOCUMENT_ID, listAdapter.getItem(position).documentid);
				// Sent as the realtime section, as on the phone list.
				intent.putExtra(Constant.KEY_SECTION_NAME_ARGS, Constant.SECTION_NAME_REALTIME);
				intent.putExtra(Constant.KEY_INTENT_SECTION, listAdapter.getItem(position).section);
				getActivity().startActivity(intent);

			}
		});
		return view;
	}
}
