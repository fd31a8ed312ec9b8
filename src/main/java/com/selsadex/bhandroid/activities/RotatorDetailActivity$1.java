package com.selsadex.bhandroid.activities;

import android.view.View;

class RotatorDetailActivity$1 implements View.OnClickListener {
  final RotatorDetailActivity this$0;

  RotatorDetailActivity$1(RotatorDetailActivity rotatordetailactivity) {
    this$0 = rotatordetailactivity;
  }

  /**
   * The click has no effect.
   */
  public void onClick(View v) {
  }
}
