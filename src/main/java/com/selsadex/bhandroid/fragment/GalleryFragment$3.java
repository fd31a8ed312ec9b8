package com.selsadex.bhandroid.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.gallerymodule.GalleryModule;

class GalleryFragment$3 implements AdapterView.OnItemClickListener {
  private final GalleryFragment outerFragment;

  GalleryFragment$3(GalleryFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position,
      long id) {
    // Shows a toast instead when there is no photo list or the position is past its end.
    if (outerFragment.photo == null || outerFragment.photo.size() <= position) {
      Toast.makeText(outerFragment.getActivity(),
          R.string.preview_not_available, Toast.LENGTH_LONG).show();
    } else {
      // Callbacks, highlight colour and asset fonts go on the shared module instance before
      // loadFullscreenIntent. That call opens the viewer at the tapped position.
      GalleryModule.getInstance().setTaggingCallback(outerFragment);
      GalleryModule.getInstance().setSocialShareCallback(outerFragment);
      GalleryModule.getInstance().setHighlightColor(Config.GalleryModuleHighlightColor);
      GalleryModule.getInstance()
              .setCaptionFont(Typeface.createFromAsset(outerFragment.getActivity().getAssets(),
                      "web/css/bodoni_reg.ttf"));
      GalleryModule.getInstance()
              .setActionBarFont(Typeface.createFromAsset(outerFragment.getActivity().getAssets(),
                      "web/css/bodoni_bold.ttf"));
      GalleryModule.getInstance().loadFullscreenIntent(outerFragment.getActivity(), 8,
              outerFragment.photo, position, outerFragment);
    }
  }
}
