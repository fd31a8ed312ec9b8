package com.selsadex.bhandroid.activities;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchActivity$2 implements TextView.OnEditorActionListener {
  final SearchActivity this$0;

  SearchActivity$2(SearchActivity searchactivity) {
    this$0 = searchactivity;
  }

  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Blank or whitespace-only input is consumed with a toast, whatever the action. Non-blank text
    // searches only on IME_ACTION_SEARCH; other actions return false for default handling.
    if (!v.getText().toString().trim().isEmpty()) {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        Log.d("search", v.getText().toString());
        //key pressed
        this$0.intentSearch(v.getText().toString(), 0);
        return true;
      }
    } else {
      Toast.makeText(this$0.getApplicationContext(), "Please enter text to search",
          Toast.LENGTH_SHORT).show();
      return true;
    }
    return false;
  }
}
