package com.selsadex.bhandroid.activities;

import android.view.View;

class SearchActivity$4 implements View.OnClickListener {
  final SearchActivity this$0;

  SearchActivity$4(SearchActivity searchactivity) {
    this$0 = searchactivity;
  }

  /**
   * Back button: finishes the search screen.
   */
  public void onClick(View v) {
    this$0.finish();
  }
}
