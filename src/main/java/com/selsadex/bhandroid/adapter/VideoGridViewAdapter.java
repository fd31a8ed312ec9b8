/*
 * Shows video thumbnails in a grid, loading each VideoModel's thumbnail URL with Glide. Glide
 * fetches over a Volley queue that all instances share. The constructor creates that static queue
 * once, and getView registers it with Glide before starting the load into the row's cached
 * ImageView.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.fragment.VideoModel;

import java.io.InputStream;
import java.util.ArrayList;

public class VideoGridViewAdapter extends BaseAdapter {

	private Context ctx;
	/**
	 * Static: it is created with the first adapter's context and kept for every later instance.
	 */
	private static RequestQueue rq;
	private LayoutInflater inflater;
	private ArrayList<VideoModel> video;

	public VideoGridViewAdapter(Context ctx, ArrayList<VideoModel> video) {
		this.ctx = ctx;
		this.video = video;

		inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (rq == null) {
			rq = Volley.newRequestQueue(this.ctx);
		}
	}

	public class ViewHolder {

		ImageView thumbnail;

	}

	@Override
	public int getCount() {

		return video.size();
	}

	@Override
	public Object getItem(int position) {

		return video.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_grid_item, null);
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.gallery_grid_thumbnail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String thumbnail = video.get(position).getThumbnail();

		// This registration runs on every bind, routing Glide's GlideUrl loading through the
		// shared Volley queue before each load.
		Glide.get(parent.getContext()).register(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(rq));
		// The play_button drawable shows until the thumbnail arrives, and fitCenter scales the
		// image to fit inside the view.
		Glide.with(parent.getContext()).load(thumbnail).placeholder(R.drawable.play_button).fitCenter().into(holder.thumbnail);

		return convertView;
	}

	/**
	 * Gives callers the same static queue that Glide is registered with.
	 */
	public RequestQueue getGlideRequestQueue() {
		return rq;
	}
}
