/*
 * Feeds a ViewPager with one zoomable PhotoView per GalleryModel. instantiateItem builds the
 * PhotoView, registers the Volley-backed URL loader with Glide, starts loading the item's path,
 * adds the view to the pager container and returns the view itself as the page key. destroyItem
 * removes that same view, and isViewFromObject matches by identity, which works because the key
 * and the view are one object.
 */
package com.selsadex.gallerymodule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.selsadex.gallerymodule.R;
import com.selsadex.gallerymodule.model.GalleryModel;

import java.io.InputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class FullScreenAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<GalleryModel> photo;
    private static RequestQueue rq;

    public FullScreenAdapter(Context context, ArrayList<GalleryModel> photo){
        this.context = context;
        this.photo = photo;

        // One Volley queue, made by the first adapter, serves every adapter.
        if(rq==null)
            rq = Volley.newRequestQueue(context);

    }

    @Override
    public int getCount() {
        return photo.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        // The PhotoView is built in code for each page.
        PhotoView photoView = new PhotoView(container.getContext());



        Glide.get(container.getContext())
                .register(GlideUrl.class, InputStream.class,
                        new VolleyUrlLoader.Factory(rq));

        Glide.with(container.getContext())
                .load(photo.get(position).getPath())
                .fitCenter()
                .placeholder(R.drawable.ic_launcher)
                .crossFade()
                .into(photoView);

        // The pager needs the page added to the container here, because returning the view alone
        // would not display it.
        container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key from instantiateItem is the view itself, so this cast always holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
