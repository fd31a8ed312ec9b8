package com.selsadex.bhandroid.activities;

class MainActivity$3 implements android.view.View.OnClickListener {
  final MainActivity this$0;
  
  MainActivity$3(final MainActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * Toggles the left drawer: it closes if open and opens otherwise.
   */
  public void onClick(final android.view.View v) {
    if (this.this$0.mDrawerLayout.isDrawerOpen(this.this$0.mDrawerLeftMenu)) {
      this.this$0.mDrawerLayout.closeDrawer(this.this$0.mDrawerLeftMenu);
    }
    else {
      this.this$0.mDrawerLayout.openDrawer(this.this$0.mDrawerLeftMenu);
    }
  }
}
