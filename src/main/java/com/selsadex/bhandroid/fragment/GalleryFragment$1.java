package com.selsadex.bhandroid.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GalleryFragment$1 implements PullToRefreshBase.OnRefreshListener<GridView> {
  private final GalleryFragment outerFragment;

  GalleryFragment$1(GalleryFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onRefresh(PullToRefreshBase<GridView> refreshView) {
    // While a load is running the reset is skipped. upDatePull still runs either way.
    if (!outerFragment.isGetData) {
      outerFragment.page = 1;
      outerFragment.photo.clear();
      outerFragment.sData.clear();
      outerFragment.getData(outerFragment.section_id, outerFragment.page, true, false);
    }
    outerFragment.upDatePull();
  }
}
