package com.selsadex.bhandroid.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.selsadex.bhandroid.gsonmodel.SearchSuggestModel;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SearchHistoryTable;
import com.selsadex.bhandroid.util.Constant;

/*
   This class called when keyword type in
 */
class SearchActivity$1 implements TextWatcher {
  final SearchActivity this$0;

  SearchActivity$1(SearchActivity searchactivity) {
    this$0 = searchactivity;
  }

  /**
   * Runs after every edit, after onTextChanged has already stopped the queue.
   */
  public void afterTextChanged(Editable s) {
    Log.d("after", s.toString());
    this$0.searchText = s.toString();
    // Any pending trigger is removed first, so fast typing fires only one search, after the last
    // pause, and none once the box is back under three characters. Three or more characters
    // schedule a search after DELAY_IN_MS; one or two change nothing else here.
    this$0.handler.removeMessages(this$0.TRIGGER_SEARCH);
    if (this$0.searchText.length() >= 3) {
      this$0.handler
          .sendEmptyMessageDelayed(this$0.TRIGGER_SEARCH, this$0.DELAY_IN_MS); //pause after typing
      this$0.clear_history.setVisibility(View.GONE);
    } else if (this$0.searchText.length() == 0) { // clear content show search history
      this$0.keywordData.clear();
      this$0.searchHistoryData.clear();
      // Reloads at most SEARCH_HISTORY_LIMIT entries and turns each into a suggestion row flagged
      // as history.
      this$0.searchHistoryData = DatabaseManager.getInstance(this$0.getApplicationContext())
          .getSearchHistory(Constant.SEARCH_HISTORY_LIMIT);

      for (int i = 0; i < this$0.searchHistoryData.size(); i++) {
        SearchSuggestModel model = new SearchSuggestModel();
        model.text = ((SearchHistoryTable) this$0.searchHistoryData.get(i)).keyword;
        model.score = ((SearchHistoryTable) this$0.searchHistoryData.get(i)).score;
        model.isHistory = true;
        this$0.keywordData.add(model);
      }
      if (this$0.searchHistoryData.size() > 0) {
        this$0.clear_history.setVisibility(View.VISIBLE);
      } else {
        // With no history, both the status message and the clear button are hidden.
        this$0.status_msg.setVisibility(View.GONE);
        this$0.clear_history.setVisibility(View.GONE);
      }
      this$0.adapter.notifyDataSetChanged();
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    Log.d("before", count + "");
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
    Log.d("ontextchanged", s + "");
    // Stops the queue on every change, before afterTextChanged can schedule the next search.
    this$0.queue.stop();
  }
}
