package com.selsadex.bhandroid.activities;

import android.view.View;

import com.ps.bt.login.LoginListenerImpl;
import com.selsadex.bhandroid.login.utils.CommonUtils;

class MainActivityPotrait$6 implements View.OnClickListener {
  final MainActivityPotrait this$0;

  MainActivityPotrait$6(MainActivityPotrait mainactivityportrait) {
    this$0 = mainactivityportrait;
  }

  /**
   * Login button. A signed-in user is logged out; otherwise the login flow starts.
   */
  public void onClick(View view) {
    this$0.displayMessage = true;
    this$0.loginListenerImpl.setLoginStatusListener(this$0);
    this$0.loginListenerImpl.setFragmentActivity(this$0);
    // The status listener and host activity are attached before init runs, and init runs before
    // either logout or startLogin.
    this$0.loginListenerImpl.init();
    if (this$0.loginPreferences.isLoggedIn()) {
      LoginListenerImpl loginlistenerimpl = this$0.loginListenerImpl;
      CommonUtils commonutils = CommonUtils.INSTANCE;
      MainActivityPotrait mainactivityportrait = this$0;
      loginlistenerimpl.logout(commonutils
          .getLogoutRequestData(mainactivityportrait, this$0.loginPreferences.getUserName()));
    } else {
      this$0.loginListenerImpl.startLogin();
    }
  }
}
