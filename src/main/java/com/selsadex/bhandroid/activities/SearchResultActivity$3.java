package com.selsadex.bhandroid.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsadex.bhandroid.util.Constant;

class SearchResultActivity$3 implements AdapterView.OnItemClickListener {
  final SearchResultActivity this$0;

  SearchResultActivity$3(SearchResultActivity searchresultactivity) {
    this$0 = searchresultactivity;
  }

  /**
   * Opens the tapped article. Its section is sent under both KEY_SECTION_NAME_ARGS and
   * KEY_INTENT_SECTION.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent i = new Intent(this$0.getApplicationContext(), ArticleDetailActivity.class);
    i.putExtra(Constant.KEY_INTENT_DOCUMENT_ID, this$0.adapter.getItem(position).documentid);
    i.putExtra(Constant.KEY_SECTION_NAME_ARGS, this$0.adapter.getItem(position).section);
    i.putExtra(Constant.KEY_INTENT_SECTION, this$0.adapter.getItem(position).section);
    this$0.startActivity(i);
  }
}
