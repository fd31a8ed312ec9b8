package com.selsadex.bhandroid.activities;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selsadex.bhandroid.util.Config;

class SearchResultActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
  final SearchResultActivity this$0;

  SearchResultActivity$1(SearchResultActivity searchresultactivity) {
    this$0 = searchresultactivity;
  }

  public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
    // The label shows the current date and time, abbreviated.
    String label =
        DateUtils.formatDateTime(this$0.getApplicationContext(), System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(label);

    // Restarts from page 1 only when no load is running and a network is available. The pull state
    // is updated either way.
    if (!this$0.isGetData && Config.isNetworkAvailable(this$0.getApplicationContext())) {
      this$0.page = 1;
      this$0.lastHeaderDate = "";
      this$0.articleData.clear();
      this$0.adapter.clearFullList();
      this$0.getData(this$0.keyword, this$0.page);
    }
    this$0.upDatePull();
  }
}
