package com.selsadex.bhandroid.activities;

import com.selsadex.bhandroid.util.Constant;
import com.selsadex.bhandroid.util.WebViewControl;
import com.selsadex.bhandroid.util.WebViewControlListener;

class ArticleDetailActivity$1 implements android.view.View.OnClickListener {
  final ArticleDetailActivity this$0;
  
  ArticleDetailActivity$1(final ArticleDetailActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  // Steps to the next font size, wrapping around to the first, and notifies all web views
  public void onClick(final android.view.View v) {
    // Matching uses exact float equality, so the saved size must equal one of the FONT_SIZES
    // entries. If none matches, the size stays unchanged but is still saved and sent to the
    // listeners.
    for (int i = 0; i < Constant.FONT_SIZES.length; ++i) {
      if (this.this$0.fontSize == Constant.FONT_SIZES[i]) {
        if (i < Constant.FONT_SIZES.length - 1) {
          final ArticleDetailActivity this$0 = this.this$0;
          final float[] font_SIZES = Constant.FONT_SIZES;
          final int n = i + 1;
          this$0.fontSize = font_SIZES[n];
        }
        else {
          this.this$0.fontSize = Constant.FONT_SIZES[0];
        }
        break;
      }
    }
    // Listeners get the size as a string, e.g. 1.3f becomes "1.3".
    final String s = "" + this.this$0.fontSize;
    BHSharedPreferences.getInstance(this.this$0).saveFontSize(this.this$0.fontSize);
    for (final java.util.Map.Entry<Integer, WebViewControlListener> entry : WebViewControl.getInstance().getWebViewControlListener().entrySet()) {
      WebViewControl.getInstance().getWebViewControlListener().get(entry.getKey()).OnToggleFontSize(s);
    }
  }
}
