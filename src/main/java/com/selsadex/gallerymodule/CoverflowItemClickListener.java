/*
 * Handles taps on coverflow items by opening photos in the fullscreen gallery and handing other
 * items to any app that can view video.
 */
package com.selsadex.gallerymodule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class CoverflowItemClickListener implements AdapterView.OnItemClickListener {
	final CoverflowActivity activity;

	CoverflowItemClickListener(CoverflowActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(activity.photo.get(position).isPhoto()){
			GalleryModule mGalleryModule = GalleryModule.getInstance();
			// The activity is passed as the video callback, replacing the one held by the shared
			// GalleryModule, and the tapped index becomes the first page shown.
			mGalleryModule.loadFullscreenIntent(activity.getApplicationContext(), activity.GConfig, activity.photo, position, activity );
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(activity.photo.get(position).getVideo()), "video/*");
			activity.startActivity(intent);
		}
	}

}
