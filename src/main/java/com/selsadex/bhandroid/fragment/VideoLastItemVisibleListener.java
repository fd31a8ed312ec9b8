/*
 * Fetches the next page for VideoFragment's grid when the last item scrolls into view. This
 * happens only if no fetch is running, the network is available and page is below totalPages.
 */
package com.selsadex.bhandroid.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsadex.bhandroid.util.Config;

class VideoLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final VideoFragment outer;

	VideoLastItemVisibleListener(VideoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onLastItemVisible() {
		// Load the next page when the grid end is reached
		if (!outer.isGetData) {
			if (Config.isNetworkAvailable(outer.getActivity())) {
				if (outer.page < outer.totalPages) {
					outer.page = outer.page + 1;
					outer.sData.clear();
					outer.getData(outer.section_id, outer.page, false, true);
					// The analytics tagging receives the page number that was just advanced to.
					outer.sendFirebaseTagging(outer.page);
				}
			}
		}
	}
}
