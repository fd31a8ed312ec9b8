/*
 * Pull-to-refresh handler for VideoFragment's grid. When no fetch is running, it empties both the
 * video list and sData and reloads from page 1. upDatePull runs in every case.
 */
package com.selsadex.bhandroid.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final VideoFragment outer;

	VideoRefreshListener(VideoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// Do work to refresh the list here.
		if (!outer.isGetData) {
			outer.page = 1;
			outer.video.clear();
			outer.sData.clear();
			outer.getData(outer.section_id, outer.page, true, false);
		}
		outer.upDatePull();
	}

}
