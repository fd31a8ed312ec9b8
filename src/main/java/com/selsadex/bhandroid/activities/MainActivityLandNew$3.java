package com.selsadex.bhandroid.activities;

import android.content.Intent;
import android.widget.Toast;

import com.selsadex.bhandroid.util.Config;

class MainActivityLandNew$3 implements android.view.View.OnClickListener {
  final MainActivityLandNew this$0;
  
  MainActivityLandNew$3(final MainActivityLandNew this$0) {
    
    this.this$0 = this$0;
  }
  
  public void onClick(final android.view.View v) {
    // Search opens only with a network available. Otherwise a long toast is shown and nothing is
    // started.
    if (Config.isNetworkAvailable(this.this$0.getApplicationContext())) {
      final Intent intent = new Intent(this.this$0.getApplicationContext(), SearchActivity.class);
      this.this$0.startActivity(intent);
    }
    else {
      Toast.makeText(this.this$0.getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
    }
  }
}
