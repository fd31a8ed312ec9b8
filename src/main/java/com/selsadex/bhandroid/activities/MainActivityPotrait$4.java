package com.selsadex.bhandroid.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selsadex.bhandroid.util.Config;

class MainActivityPotrait$4 implements View.OnClickListener {
  final MainActivityPotrait this$0;

  MainActivityPotrait$4(MainActivityPotrait mainactivityportrait) {
    this$0 = mainactivityportrait;
  }

  /**
   * Search opens only with a network connection. Without one, a long toast is shown and the user
   * stays on this screen.
   */
  public void onClick(View v) {
    if (Config.isNetworkAvailable(
        this$0.getApplicationContext())) { // search needs a network connection
      Intent i = new Intent(this$0.getApplicationContext(), SearchActivity.class);
      this$0.startActivity(i);

    } else {
      Toast.makeText(this$0.getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG)
          .show();
    }
  }
}
