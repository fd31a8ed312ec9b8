package com.selsadex.bhandroid.activities;

import android.support.v4.view.ViewPager;

import com.selsadex.bhandroid.sharearticle.ShareArticle;

class ArticleDetailActivity$3 implements android.view.View.OnClickListener {
  final ArticleDetailActivity this$0;
  final ViewPager rotatorView;
  
  ArticleDetailActivity$3(final ArticleDetailActivity this$0, final ViewPager rotatorView) {
    
    this.this$0 = this$0;
    this.rotatorView = rotatorView;
  }
  
  public void onClick(final android.view.View v) {
    // The pager's current page is used as an index into adapter.rData, so the two must list
    // articles in the same order.
    new ShareArticle(this.this$0, this.this$0.adapter.rData.get(this.rotatorView.getCurrentItem()));
  }
}
