/*
 * Plays the video tapped in VideoFragment's grid through SPHVideoManager, using the model's link
 * and branching on its type.
 */
package com.selsadex.bhandroid.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selsadex.videohandler.SPHVideoManager;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final VideoFragment outer;

	VideoItemClickListener(VideoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items are read from outer.video by grid position, not through an adapter.
		VideoModel videoModel = outer.video.get(position);
		// Types are compared ignoring case, so MoVideo or YOUTUBE also match. Any other type makes
		// the tap do nothing.
		if (videoModel.getType().equalsIgnoreCase("movideo")) {
			try {
				SPHVideoManager.getInstance(outer.getActivity()).playVideo(
						videoModel.getLink());
			} catch (final Exception e) {
				// A playback failure shows the exception message in a long toast instead of
				// propagating from the click handler.
				Toast.makeText(outer.getActivity(), e.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		} else if (videoModel.getType().equalsIgnoreCase(
				"youtube")) {
			// For youtube items a short toast showing the link appears first, followed by the same
			// playback call used for movideo items.
			Toast.makeText(outer.getActivity(), "youtube : " + videoModel.getLink(),
					Toast.LENGTH_SHORT).show();
			try {
				SPHVideoManager.getInstance(outer.getActivity()).playVideo(
						videoModel.getLink());
			} catch (final Exception e) {
				Toast.makeText(outer.getActivity(), e.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
