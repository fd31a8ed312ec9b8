/*
 * Pull-to-refresh handler for RotatorFragment. It updates the last-updated label, then reloads the
 * first page when no fetch is in progress.
 */
package com.selsadex.bhandroid.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RotatorRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RotatorFragment outer;

	RotatorRefreshListener(RotatorFragment outer) {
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
			// Both sData and the adapter's full list are cleared so that none of the earlier items
			// remain before page 1 is fetched again.
			outer.sData.clear();
			outer.adapter.clearFullList();
			outer.getData(outer.section_id, outer.page, true, false);
		}
		outer.upDatePull();
	}
}
