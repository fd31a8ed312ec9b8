package com.selsadex.bhandroid.activities;

import android.content.DialogInterface;

class ConfirmDialogActivity$1 implements android.content.DialogInterface.OnClickListener {
  final ConfirmDialogActivity this$0;
  
  ConfirmDialogActivity$1(final ConfirmDialogActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * The button pressed is ignored. Any button closes the dialog and then finishes the activity.
   */
  public void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
    this.this$0.finish();
  }
}
