package com.selsadex.gallerymodule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.martinappl.components.ui.containers.FeatureCoverFlow;
import com.selsadex.gallerymodule.adapter.CoverflowAdapter;
import com.selsadex.gallerymodule.adapter.CoverflowCaptionAdapter;
import com.selsadex.gallerymodule.model.GalleryModel;

import java.util.ArrayList;

/**
 * Carousel of the gallery's covers; tapping a photo opens the full-screen gallery in the same mode.
 */
public class CoverflowActivity extends Activity implements VideoCallback {

	ArrayList<GalleryModel> photo;
	int GConfig;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallerymodule_coverflow);

		Bundle extras = getIntent().getExtras();
		photo = (ArrayList<GalleryModel>) extras.getSerializable(GalleryModule.G_PHOTO_LIST);
		GConfig = extras.getInt(GalleryModule.G_CONFIG);

		FeatureCoverFlow coverFlow = (FeatureCoverFlow) findViewById(R.id.gallerymodule_coverflow);
		coverFlow.getLayoutParams().height = extras.getInt(GalleryModule.G_COVERFLOW_HEIGHT);
		coverFlow.setCoverWidth(extras.getInt(GalleryModule.G_COVERFLOW_WIDTH));
		// Modes without a caption show bare covers; every other value (as in loadFullscreenIntent's
		// default) has captions.
		boolean caption = GConfig != GalleryModule.ORIGINAL_MODE && GConfig != GalleryModule.THUMBNAIL_MODE
				&& GConfig != GalleryModule.SOCIAL_MODE && GConfig != GalleryModule.THUMBNAIL_SOCIAL_MODE;
		coverFlow.setAdapter(caption ? new CoverflowCaptionAdapter(this, photo) : new CoverflowAdapter(this, photo));
		coverFlow.setOnItemClickListener(new CoverflowItemClickListener(this));
	}

	/**
	 * Opening the full-screen gallery from here makes this the module's video callback, so video
	 * items tapped there play in an outside player, as they do from the carousel.
	 */
	@Override
	public void userTapOnVideo(String url, GalleryModule.VIDEO_TYPES type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		startActivity(intent);
	}
}
