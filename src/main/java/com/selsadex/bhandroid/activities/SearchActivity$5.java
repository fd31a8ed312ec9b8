package com.selsadex.bhandroid.activities;

import android.view.View;

import com.selsadex.bhandroid.ormlite.db.DatabaseManager;

class SearchActivity$5 implements View.OnClickListener {
  final SearchActivity this$0;

  SearchActivity$5(SearchActivity searchactivity) {
    this$0 = searchactivity;
  }

  /**
   * Clear-history button. It empties the stored table and both in-memory lists, hides itself and
   * refreshes the list.
   */
  public void onClick(View v) {
    DatabaseManager.getInstance(this$0.getApplicationContext()).truncateSearchHistoryTable();
    this$0.keywordData.clear();
    this$0.searchHistoryData.clear();
    this$0.clear_history.setVisibility(View.GONE);
    this$0.adapter.notifyDataSetChanged();
  }
}
