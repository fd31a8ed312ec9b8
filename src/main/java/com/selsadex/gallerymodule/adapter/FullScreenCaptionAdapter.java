/*
 * Builds ViewPager pages, each inflated from a layout that holds a zoomable PhotoView and a
 * caption TextView. instantiateItem loads the item's path into the PhotoView with Glide through
 * the class-wide Volley queue and fills in the caption. It then adds the inflated root to the
 * pager container and returns it as the page key, which destroyItem removes and isViewFromObject
 * compares by identity. The view field is overwritten by every instantiateItem call, so it only
 * ever points at the most recently built page.
 */
package com.selsadex.gallerymodule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import uk.co.senab.photoview.PhotoViewAttacher;

public class FullScreenCaptionAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<GalleryModel> photo;
    private static RequestQueue rq;

    public FullScreenCaptionAdapter(Context context, ArrayList<GalleryModel> photo){
        this.context = context;
        this.photo = photo;

        if(rq==null)
            rq = Volley.newRequestQueue(context);
    }

    @Override
    public int getCount() {
        return photo.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater)
                container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, and the pager's MATCH_PARENT params are applied
        // when it is added below.
        view = layoutInflater.inflate(R.layout.photoview_caption_item, null);

        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);

        Glide.get(container.getContext())
                .register(GlideUrl.class, InputStream.class,
                        new VolleyUrlLoader.Factory(rq));

        Glide.with(container.getContext())
                .load(photo.get(position).getPath())
                .fitCenter()
                .placeholder(R.drawable.ic_launcher)
                .crossFade()
                .into(photoView);


        // The tap listener does nothing when a tap lands on the photo.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {

            }
        });
        TextView captionView = (TextView) view.findViewById(R.id.caption);
        captionView.setText(photo.get(position).getCaption());

        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * This field holds the page being built and is not tied to any position after instantiateItem
     * returns.
     */
    private View view;


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the root returned by instantiateItem, not the view field, which may hold a
        // different page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



}
