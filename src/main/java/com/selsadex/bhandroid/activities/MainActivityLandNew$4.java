package com.selsadex.bhandroid.activities;

import com.selsadex.bhandroid.login.utils.CommonUtils;

class MainActivityLandNew$4 implements android.view.View.OnClickListener {
  final MainActivityLandNew this$0;
  
  MainActivityLandNew$4(final MainActivityLandNew this$0) {
    
    this.this$0 = this$0;
  }
  
  public void onClick(final android.view.View v) {
    // Set before the login calls, so it is already true when a status callback reaches the
    // activity.
    this.this$0.displayMessage = true;
    this.this$0.loginListenerImpl.setLoginStatusListener(this.this$0);
    this.this$0.loginListenerImpl.setFragmentActivity(this.this$0);
    // The listener and activity must be set before init(). The saved login state then chooses
    // logout or login.
    this.this$0.loginListenerImpl.init();
    if (this.this$0.loginPreferences.isLoggedIn()) {
      this.this$0.loginListenerImpl.logout(CommonUtils.INSTANCE.getLogoutRequestData(this.this$0, this.this$0.loginPreferences.getUserName()));
    }
    else {
      this.this$0.loginListenerImpl.startLogin();
    }
  }
}
