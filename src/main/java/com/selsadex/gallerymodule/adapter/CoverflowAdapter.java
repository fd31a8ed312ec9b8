/*
 * Supplies a BaseAdapter-backed list of full-size image views for a coverflow-style widget, with
 * one view per GalleryModel in the list handed to the constructor. The list is held by reference,
 * so getCount and getView see any later change to it. Each getView call builds a fresh ImageView,
 * points Glide's URL loading at the class-wide Volley queue, and asks Glide to load the item's
 * path into the view with a launcher-icon placeholder. The queue is static, so the first
 * constructor call decides which Context creates it.
 */
package com.selsadex.gallerymodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.selsadex.gallerymodule.R;
import com.selsadex.gallerymodule.model.GalleryModel;

import java.io.InputStream;
import java.util.ArrayList;

public class CoverflowAdapter extends BaseAdapter{

    private static final String TAG = CoverflowAdapter.class.getName();
    /**
     * This is the caller's list, held by reference, and positions index straight into it.
     */
    private ArrayList<GalleryModel> photo;
    private Context context;
    private static RequestQueue rq;


    public CoverflowAdapter(Context context, ArrayList<GalleryModel> photo){
        this.context = context;
        this.photo = photo;
        // One Volley request queue, made by the first adapter, serves every adapter.
        if(rq==null)
            rq = Volley.newRequestQueue(context);
    }


    @Override
    public int getCount() {
        return photo.size();
    }

    @Override
    public Object getItem(int position) {
        return photo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        // MATCH_PARENT params make the image fill whatever cell the parent gives it.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(layoutParams);

        // Routes Glide's GlideUrl loads through the adapters' Volley queue. It is registered on
        // each call, before the load below.
        Glide.get(parent.getContext())
                .register(GlideUrl.class, InputStream.class,
                        new VolleyUrlLoader.Factory(rq));

        // Glide fills the view asynchronously: the placeholder shows first, then the fitted image
        // cross-fades in, and getView returns before loading finishes.
        Glide.with(parent.getContext())
                .load(photo.get(position).getPath())
                .fitCenter()
                .placeholder(R.drawable.ic_launcher)
                .crossFade()
                .into(imageView);

        return imageView;
    }
}
