package com.selsadex.bhandroid.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeFragment$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
  private final HomeFragment outerFragment;

  HomeFragment$1(HomeFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    // The label is built and shown on every pull, even when a running load skips the reset below.
    String label = DateUtils.formatDateTime(outerFragment.getActivity(),
        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
            | DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_ABBREV_ALL);

    // Update the LastUpdatedLabel
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

    if (!outerFragment.isGetData) {
      // Page one is reloaded from an empty state: the header date, list data and adapter contents
      // are all reset first.
      outerFragment.page = 1;
      outerFragment.lastHeaderDate = "";
      outerFragment.hData.clear();
      outerFragment.listAdapter.clearFullList();
      outerFragment.getData(outerFragment.section_id, outerFragment.page, true,
          false);

      // Rotator Image
      outerFragment.sData.clear();
      // Rotator data is reloaded in the same pass, after its list is cleared.
      outerFragment.getRotatorData(true);
    }
    outerFragment.upDatePull();
  }
}
