package com.selsadex.bhandroid.activities;

import com.helpshift.support.Support;

class HelpshiftDemoActivity$4 implements android.view.View.OnClickListener {
  final HelpshiftDemoActivity this$0;
  
  HelpshiftDemoActivity$4(final HelpshiftDemoActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * The literal string is passed to Helpshift as the question publish id.
   */
  public void onClick(final android.view.View v) {
    Support.showSingleFAQ(this.this$0, "QUESTION_PUBLISH_ID");
  }
}
