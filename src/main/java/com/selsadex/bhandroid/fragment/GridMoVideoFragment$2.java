package com.selsadex.bhandroid.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsadex.bhandroid.util.Config;

class GridMoVideoFragment$2 implements PullToRefreshBase.OnLastItemVisibleListener {
  private final GridMoVideoFragment outerFragment;

  GridMoVideoFragment$2(GridMoVideoFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onLastItemVisible() {
    if (!outerFragment.isGetData) {
      if (Config.isNetworkAvailable(outerFragment.getActivity())) {
        // Loading stops once the page reaches totalPages. The tagging call receives the page
        // number after it has been incremented.
        if (outerFragment.page < outerFragment.totalPages) {
          outerFragment.page++;
          outerFragment.getData(outerFragment.section_id);
          outerFragment.sendFirebaseTagging(outerFragment.page);
        }
      }
    }
  }
}
