package com.selsadex.bhandroid.activities;

import com.selsadex.bhandroid.login.utils.CommonUtils;

class MainActivity$6 implements android.view.View.OnClickListener {
  final MainActivity this$0;
  
  MainActivity$6(final MainActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * The flag is set before any login call, so it is already true when a status callback arrives.
   */
  public void onClick(final android.view.View v) {
    this.this$0.displayMessage = true;
    this.this$0.loginListenerImpl.setLoginStatusListener(this.this$0);
    this.this$0.loginListenerImpl.setFragmentActivity(this.this$0);
    // The status listener and activity are given before init() runs. The login state then picks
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
