package com.selsadex.bhandroid.activities;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultActivity$2 implements PullToRefreshBase.OnLastItemVisibleListener {
  final SearchResultActivity this$0;

  SearchResultActivity$2(SearchResultActivity searchresultactivity) {
    this$0 = searchresultactivity;
  }

  public void onLastItemVisible() {
    // Fetches the next page only when no load is running. articleData is cleared before each page
    // request.
    if (!this$0.isGetData) {
      this$0.page++;
      this$0.articleData.clear();
      this$0.getData(this$0.keyword, this$0.page);
    }
  }
}
