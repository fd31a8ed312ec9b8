/*
 * Lists Brightcove Video objects, with a thumbnail, a bold title and a duration on each row.
 * getView reuses cached child views through ViewHolder and loads the stillImageUri property with
 * Picasso. It formats getDuration through getDisplayTime.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brightcove.player.model.Video;
import com.selsadex.bhandroid.R;
import com.squareup.picasso.Picasso;

import java.net.URI;
import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	private ArrayList<Video> videoList = null;
	private Typeface mFontBold;

	public VideoListAdapter(Context context, ArrayList<Video> videoList) {
		this.context = context;
		this.videoList = videoList;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFontBold = Typeface.createFromAsset(this.context.getAssets(), "web/css/bodoni_bold.ttf");
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Video getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.video_list_item, null);

			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_thumbnail);
			holder.title = (TextView) convertView.findViewById(R.id.video_title);
			holder.title.setTypeface(mFontBold);
			holder.duration = (TextView) convertView.findViewById(R.id.video_duration);
			holder.duration.setTypeface(mFontBold);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final local copy of the row's ImageView, which both Picasso branches below load into.
		final ImageView thumbnail = holder.thumbnail;

		// The property map returns Object, so the still is cast to java.net.URI; a video without
		// that property yields null.
		URI uri = (URI) videoList.get(position).getProperties().get("stillImageUri");

		if (uri != null && !uri.equals("")) {
			// the java.net.URI has to be converted with Uri.parse() before Picasso can load it
			Picasso.get().load(Uri.parse(uri.toString())).placeholder(R.drawable.gallerymodule_placeholder).into(thumbnail);
		} else {
			// no still: a reused row drops the load it had under way and shows the placeholder
			Picasso.get().load((Uri) null).placeholder(R.drawable.gallerymodule_placeholder).into(thumbnail);
		}

		// The title comes from the video's name property.
		holder.title.setText(videoList.get(position).getStringProperty("name"));
		holder.duration.setText(getDisplayTime(videoList.get(position).getDuration()));

		return convertView;
	}

	/**
	 * Formats milliseconds as minutes:seconds, with seconds padded to two digits and minutes never
	 * wrapped into hours. For example, 65000 gives 1:05 and 3725000 gives 62:05.
	 */
	private String getDisplayTime(int milis) {
		String time = "";
		time += "" + milis / (60 * 1000) + "";
		// Seconds within the current minute: 65000 / 1000 = 65, and 65 % 60 = 5.
		int sec = milis / 1000 % 60;
		if (sec < 10) {
			time += ":0" + sec;
		} else {
			time += ":" + sec;
		}
		return time;
	}

	static class ViewHolder {
		public ImageView thumbnail;
		public TextView title;
		public TextView duration;
	}

}
