package com.selsadex.bhandroid.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GridMoVideoFragment$1 implements PullToRefreshBase.OnRefreshListener<GridView> {
  private final GridMoVideoFragment outerFragment;

  GridMoVideoFragment$1(GridMoVideoFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onRefresh(PullToRefreshBase<GridView> refreshView) {
    // Page one is reloaded only when no load is running. upDatePull runs in both cases.
    if (!outerFragment.isGetData) {
      outerFragment.page = 1;
      outerFragment.videoList.clear();
      outerFragment.getData(outerFragment.section_id);
    }
    outerFragment.upDatePull();
  }
}
