package com.selsadex.bhandroid.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsadex.bhandroid.util.Config;

class HomeFragment$2 implements PullToRefreshBase.OnLastItemVisibleListener {
  private final HomeFragment outerFragment;

  HomeFragment$2(HomeFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onLastItemVisible() {
    if (!outerFragment.isGetData) {
      if (Config.isNetworkAvailable(outerFragment.getActivity())) {

        // There is no upper page bound here. Each last-item event while idle and online requests
        // the next page.
        outerFragment.page++;
        outerFragment.hData.clear();
        outerFragment.getData(outerFragment.section_id, outerFragment.page,
            false, true);

        outerFragment.sendFirebaseTagging(outerFragment.page);
      }
    }
  }
}
