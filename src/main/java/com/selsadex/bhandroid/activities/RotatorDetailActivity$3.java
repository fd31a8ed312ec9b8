package com.selsadex.bhandroid.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selsadex.bhandroid.sharearticle.ShareArticle;

class RotatorDetailActivity$3 implements View.OnClickListener {
  final RotatorDetailActivity this$0;
  final ViewPager rotatorView;

  RotatorDetailActivity$3(RotatorDetailActivity rotatordetailactivity, ViewPager viewpager) {
    this$0 = rotatordetailactivity;
    rotatorView = viewpager;
  }

  public void onClick(View v) {
    // Shares the item the pager currently shows. The pager's current index must be a valid index
    // into adapter.rData.
    new ShareArticle(this$0, this$0.adapter.rData.get(rotatorView.getCurrentItem()));
  }
}
