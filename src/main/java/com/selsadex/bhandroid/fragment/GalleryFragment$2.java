package com.selsadex.bhandroid.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsadex.bhandroid.util.Config;

class GalleryFragment$2 implements PullToRefreshBase.OnLastItemVisibleListener {
  private final GalleryFragment outerFragment;

  GalleryFragment$2(GalleryFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onLastItemVisible() {
    if (!outerFragment.isGetData) {
      if (Config.isNetworkAvailable(outerFragment.getActivity())) {
        // Loading stops at totalPages. The page is advanced first, so the request and the tagging
        // both use the new number.
        if (outerFragment.page < outerFragment.totalPages) {
          outerFragment.page++;
          outerFragment.sData.clear();
          outerFragment.getData(outerFragment.section_id, outerFragment.page,
              false, true);
          outerFragment.sendFirebaseTagging(outerFragment.page);
        }
      }
    }
  }
}
