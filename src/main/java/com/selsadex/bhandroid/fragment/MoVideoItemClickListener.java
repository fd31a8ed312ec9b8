/*
 * Handles taps on MoVideoFragment's video list by recording a video detail analytics event and
 * then asking SPHVideoManager to play the tapped video.
 */
package com.selsadex.bhandroid.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selsadex.videohandler.SPHVideoManager;

class MoVideoItemClickListener implements AdapterView.OnItemClickListener {
	final MoVideoFragment outer;

	MoVideoItemClickListener(MoVideoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The tapped item's id is used as the code handed to the player.
		String playerCode = outer.adapter.getItem(position).getId();
		// The event is sent before playback starts, so it is recorded even when playing fails.
		outer.bhAnalyticHelper.sendVideoDetailEvent("Galeri Video", outer.adapter.getItem(position).getStringProperty("name"));

		try {
			SPHVideoManager.getInstance(outer.getActivity()).playVideo(playerCode);
			outer.getActivity().overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		} catch (final Exception e) {
			// A playback failure is shown as a long toast with the exception message instead of
			// leaving the click handler.
			Toast.makeText(outer.getActivity(), e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
