package com.selsadex.bhandroid.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsadex.bhandroid.util.Config;

class HomeFragmentTablet$2 implements PullToRefreshBase.OnLastItemVisibleListener {
  private final HomeFragmentTablet outerTablet;

  HomeFragmentTablet$2(HomeFragmentTablet outerTablet) {
    this.outerTablet = outerTablet;
  }

  @Override
  public void onLastItemVisible() {
    if (!outerTablet.isGetData
        && Config.isNetworkAvailable(outerTablet.getActivity())) {
      // There is no upper page bound here. Each last-item event while idle and online requests the
      // next page.
      outerTablet.page++;
      outerTablet.hData.clear();
      outerTablet.getData(outerTablet.section_id, outerTablet.page, false,
          true);

      outerTablet.sendFirebaseTagging(outerTablet.page);
    }
  }
}
