package com.selsadex.bhandroid.activities;

class ArticleDetailActivity$2 implements android.view.View.OnClickListener {
  final ArticleDetailActivity this$0;
  
  ArticleDetailActivity$2(final ArticleDetailActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * The back button runs the activity's normal back handling.
   */
  public void onClick(final android.view.View v) {
    this.this$0.onBackPressed();
  }
}
