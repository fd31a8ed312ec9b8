/*
 * Pull-to-refresh handler for MoVideoFragment's list. It stamps the current date and time as the
 * last-updated label and, when no fetch is running, restarts paging at page 1 with an emptied
 * video list.
 */
package com.selsadex.bhandroid.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MoVideoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MoVideoFragment outer;

	MoVideoRefreshListener(MoVideoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(outer.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Do work to refresh the list here.
		if (!outer.isGetData) {
			outer.page = 1;
			outer.videoList.clear();
			outer.getData(outer.section_id);
		}
		// upDatePull runs even when a fetch was already in progress.
		outer.upDatePull();
	}

}
