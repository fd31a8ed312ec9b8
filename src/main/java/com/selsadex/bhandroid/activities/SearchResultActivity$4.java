package com.selsadex.bhandroid.activities;

import android.view.View;

class SearchResultActivity$4 implements View.OnClickListener {
  final SearchResultActivity this$0;

  SearchResultActivity$4(SearchResultActivity searchresultactivity) {
    this$0 = searchresultactivity;
  }

  /**
   * Back button: finishes the results screen.
   */
  public void onClick(View v) {
    this$0.finish();
  }
}
