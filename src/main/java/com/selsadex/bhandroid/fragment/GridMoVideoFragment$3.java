package com.selsadex.bhandroid.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selsadex.videohandler.SPHVideoManager;

class GridMoVideoFragment$3 implements AdapterView.OnItemClickListener {
  private final GridMoVideoFragment outerFragment;

  GridMoVideoFragment$3(GridMoVideoFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The item id is read outside the try, so an adapter failure here is not caught.
    String videoId = outerFragment.adapter.getItem(position).getId();
    // Any exception while getting the manager or starting playback is shown as a toast with its
    // message.
    try {
      SPHVideoManager sphVideoManager = SPHVideoManager
          .getInstance(outerFragment.getActivity());
      sphVideoManager.playVideo(videoId);
      outerFragment.getActivity().overridePendingTransition(
          android.R.anim.fade_in, android.R.anim.fade_out);
    } catch (Exception err) {
      Toast.makeText(outerFragment.getActivity(), err.getMessage(),
          Toast.LENGTH_LONG).show();
    }
  }
}
