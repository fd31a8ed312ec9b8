/*
 * Loads the next page of SectionFragment's list when its last item becomes visible, as long as no
 * fetch is running, the network is up and more pages remain.
 */
package com.selsadex.bhandroid.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsadex.bhandroid.util.Config;

class SectionLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final SectionFragment outer;

	SectionLastItemVisibleListener(SectionFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onLastItemVisible() {
		// Load the next page when the list end is reached
		if (!outer.isGetData) {
			if (Config.isNetworkAvailable(outer.getActivity())) {
				// Example: page 2 with totalPages 3 advances to page 3, while page 3 with
				// totalPages 3 stops here.
				if (outer.page < outer.totalPages) {
					outer.page = outer.page + 1;
					outer.sData.clear();
					outer.getData(outer.section_id, outer.page, false, true);
					outer.sendFirebaseTagging(outer.page);
				}
			}
		}
	}
}
