package com.selsadex.bhandroid.activities;

import android.view.View;

class RotatorDetailActivity$2 implements View.OnClickListener {
  final RotatorDetailActivity this$0;

  RotatorDetailActivity$2(RotatorDetailActivity rotatordetailactivity) {
    this$0 = rotatordetailactivity;
  }

  /**
   * Back button: finishes the detail screen.
   */
  public void onClick(View v) {
    this$0.finish();
  }
}
