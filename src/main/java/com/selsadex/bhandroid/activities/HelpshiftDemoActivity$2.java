package com.selsadex.bhandroid.activities;

import com.helpshift.support.Support;

class HelpshiftDemoActivity$2 implements android.view.View.OnClickListener {
  final HelpshiftDemoActivity this$0;
  
  HelpshiftDemoActivity$2(final HelpshiftDemoActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * Opens the Helpshift conversation screen, with this activity as the host.
   */
  public void onClick(final android.view.View v) {
    Support.showConversation(this.this$0);
  }
}
