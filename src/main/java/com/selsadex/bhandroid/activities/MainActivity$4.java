package com.selsadex.bhandroid.activities;

import android.content.Intent;
import android.widget.Toast;

import com.selsadex.bhandroid.util.Config;

class MainActivity$4 implements android.view.View.OnClickListener {
  final MainActivity this$0;
  
  MainActivity$4(final MainActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  /**
   * Search starts only when a network is available. Otherwise a long toast is shown and nothing is
   * started.
   */
  public void onClick(final android.view.View v) {
    if (Config.isNetworkAvailable(this.this$0.getApplicationContext())) {
      final Intent intent = new Intent(this.this$0.getApplicationContext(), SearchActivity.class);
      this.this$0.startActivity(intent);
    }
    else {
      Toast.makeText(this.this$0.getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
    }
  }
}
