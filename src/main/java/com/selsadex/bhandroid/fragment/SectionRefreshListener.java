/*
 * Pull-to-refresh handler for SectionFragment. It stamps the current time as the last-updated
 * label and, unless a fetch is already running, restarts from page 1 with empty data.
 */
package com.selsadex.bhandroid.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SectionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SectionFragment outer;

	SectionRefreshListener(SectionFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Update the LastUpdatedLabel
		final String label = DateUtils.formatDateTime(outer.getActivity(), System
				.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Do work to refresh the list here.
		if (!outer.isGetData) {
			outer.page = 1;
			// lastHeaderDate is reset together with sData and the adapter's full list, so the
			// reload starts without state from the previous load.
			outer.lastHeaderDate = "";
			outer.sData.clear();
			outer.adapter.clearFullList();
			outer.getData(outer.section_id, outer.page, true, false);
		}
		outer.upDatePull();
	}

}
