package com.selsadex.bhandroid.activities;

import com.helpshift.support.Support;

class HelpshiftDemoActivity$3 implements android.view.View.OnClickListener {
  final HelpshiftDemoActivity this$0;
  
  HelpshiftDemoActivity$3(final HelpshiftDemoActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * The literal string is passed to Helpshift as the section publish id.
   */
  public void onClick(final android.view.View v) {
    Support.showFAQSection(this.this$0, "SECTION_PUBLISH_ID");
  }
}
