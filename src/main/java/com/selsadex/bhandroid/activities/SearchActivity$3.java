package com.selsadex.bhandroid.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SearchHistoryTable;
import com.selsadex.bhandroid.util.Constant;

class SearchActivity$3 implements AdapterView.OnItemClickListener {
  final SearchActivity this$0;

  SearchActivity$3(SearchActivity searchactivity) {
    this$0 = searchactivity;
  }

  /**
   * Tapping a suggestion saves it to search history, then opens results for that word.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this$0.hideSoftKeyboard();
    //add to db
    String searchWord = this$0.adapter.getItem(position).text;
    // Milliseconds divided down to whole seconds, for example 123456 ms becomes 123.
    long timestamp =
        System.currentTimeMillis() / 1000; //In seconds
    SearchHistoryTable searchHistoryDbObj =
        new SearchHistoryTable(searchWord, this$0.adapter.getItem(position).score, timestamp);
    // Passes the same SEARCH_HISTORY_LIMIT that is used when history is read back.
    DatabaseManager.getInstance(this$0.getApplicationContext())
        .addSearchHistoryTable(searchHistoryDbObj, Constant.SEARCH_HISTORY_LIMIT);
    
    //start search result activity
    Intent i = new Intent(this$0.getApplicationContext(), SearchResultActivity.class);
    i.putExtra(Constant.KEY_INTENT_SEARCHKEYWORD, searchWord);
    this$0.startActivity(i);
  }
}
