package com.selsadex.bhandroid.fragment;

import android.view.View;

import com.outbrain.OBSDK.Outbrain;
import com.selsadex.bhandroid.util.CommonUtils;

class ArticleDetailsFragment$1 implements View.OnClickListener {
  private final ArticleDetailsFragment outerFragment;

  ArticleDetailsFragment$1(ArticleDetailsFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onClick(View view) {
    // Flags the fragment as loaded before the about page opens in an external browser.
    outerFragment.isLoaded = true;
    String url = Outbrain.getOutbrainAboutURL();
    CommonUtils.launchInBrowser(outerFragment.getActivity(), url);
  }
}
