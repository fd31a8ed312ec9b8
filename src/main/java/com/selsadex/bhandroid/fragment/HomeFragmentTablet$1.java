package com.selsadex.bhandroid.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeFragmentTablet$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
  private final HomeFragmentTablet outerTablet;

  HomeFragmentTablet$1(HomeFragmentTablet outerTablet) {
    this.outerTablet = outerTablet;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    // The label is built and shown on every pull, even when a running load skips the reset below.
    String label = DateUtils.formatDateTime(outerTablet.getActivity(),
        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
            | DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_ABBREV_ALL);

    // Update the LastUpdatedLabel
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    if (!outerTablet.isGetData) {
      // Page one is reloaded from an empty state: the header date, list data and adapter contents
      // are all reset first.
      outerTablet.page = 1;
      outerTablet.lastHeaderDate = "";
      outerTablet.hData.clear();
      outerTablet.listAdapter.clearFullList();
      outerTablet.getData(outerTablet.section_id, outerTablet.page, true,
          false);

      // Rotator Image
      outerTablet.sData.clear();
      // Rotator data is reloaded in the same pass, after its list is cleared.
      outerTablet.getRotatorData(true);
    }
    outerTablet.upDatePull();
  }
}
