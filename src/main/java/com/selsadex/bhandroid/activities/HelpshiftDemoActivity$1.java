package com.selsadex.bhandroid.activities;

import com.helpshift.support.Support;

class HelpshiftDemoActivity$1 implements android.view.View.OnClickListener {
  final HelpshiftDemoActivity this$0;
  
  HelpshiftDemoActivity$1(final HelpshiftDemoActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * Opens the Helpshift FAQ list, with this activity as the host.
   */
  public void onClick(final android.view.View v) {
    Support.showFAQs(this.this$0);
  }
}
