/*
 * Fills a grid with video thumbnails from the player library's Video objects, reusing the gallery
 * grid layouts and a ViewHolder kept in each cell's tag. Each bind reads the video's stillImageUri
 * property and, when present, loads it with Glide behind a play-button placeholder. Glide's
 * GlideUrl loads go through a Volley RequestQueue held in a static field, so every instance shares
 * one queue.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brightcove.player.model.Video;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.util.DeviceInfo;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;

public class MoVideoGridViewAdapter extends BaseAdapter {

    private Context ctx;
    private LayoutInflater inflater;
    private ArrayList<Video> video;
    private static RequestQueue rq;

    public MoVideoGridViewAdapter(Context context,ArrayList<Video> video) {
        ctx = context;
        this.video = video;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One Volley queue, made by the first adapter, serves every adapter.
        if(rq == null)
        rq = Volley.newRequestQueue(ctx);
    }

    @Override
    public int getCount() {
        return video.size();
    }

    @Override
    public Video getItem(int position) {
        return video.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell videos apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view_holder;
        if(convertView==null){

            // The tablet or phone layout is chosen only when a cell is first inflated.
            if(DeviceInfo.isTablet(ctx)){
                convertView = inflater.inflate(R.layout.gallery_grid_item_tablet, null);
            }else{
                convertView = inflater.inflate(R.layout.gallery_grid_item, null);
            }

            view_holder=new ViewHolder();
            view_holder.thumbnail = (ImageView)convertView.findViewById(R.id.gallery_grid_thumbnail);
            convertView.setTag(view_holder);

        }

        else{
            view_holder=(ViewHolder)convertView.getTag();
        }

        // The property value is cast to java.net.URI, so a value of any other type throws
        // ClassCastException.
        URI still_img = (URI) video.get(position).getProperties().get("stillImageUri");

        // Runs on every bind so Glide's GlideUrl loads go through the adapters' queue.
        Glide.get(parent.getContext()).register(GlideUrl.class, InputStream.class,
                new VolleyUrlLoader.Factory(rq));

        // With no still image nothing is loaded, so a reused cell keeps the picture it showed
        // before. Otherwise the URI reaches Glide as an android.net.Uri built from its string
        // form.
        if(still_img != null && !still_img.equals("")){
            Glide.with(parent.getContext())
                    .load(Uri.parse(still_img.toString()))
                    .placeholder(R.drawable.play_button)
                    .fitCenter()
                    .into(view_holder.thumbnail);
        }



        return convertView;
    }

    public class ViewHolder
    {
        ImageView thumbnail;
    }

    /**
     * Returns the queue shared by these adapters.
     */
    public RequestQueue getGlideRequestQueue() {
        return rq;
    }


}
