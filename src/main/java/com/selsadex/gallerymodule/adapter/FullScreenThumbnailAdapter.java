/*
 * Fills a ViewPager with zoomable photo pages that all share one HorizontalListView thumbnail
 * strip passed in by the caller. Each page is inflated from a layout, gets its image loaded by
 * Glide through the class-wide Volley queue, and toggles the strip's visibility with slide
 * animations when tapped. Pages are keyed by their root view: instantiateItem adds and returns it,
 * destroyItem removes it, and isViewFromObject compares by identity.
 */
package com.selsadex.gallerymodule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.selsadex.gallerymodule.R;
import com.selsadex.gallerymodule.model.GalleryModel;

import java.io.InputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FullScreenThumbnailAdapter extends PagerAdapter{

    private Context context;
    private ArrayList<GalleryModel> photo;
    private static RequestQueue rq;
    /**
     * This field is reassigned on every instantiateItem call, so it only tracks the most recent
     * page.
     */
    private View view;
    /**
     * The strip is owned by the caller, and every page's tap listener toggles this same instance.
     */
    private HorizontalListView hl;

    public FullScreenThumbnailAdapter(Context context, ArrayList<GalleryModel> photo, HorizontalListView hl){
        this.context = context;
        this.photo = photo;
        this.hl = hl;
        // One Volley queue, made by the first adapter, serves every adapter.
        if(rq==null)
            rq = Volley.newRequestQueue(context);
    }

    @Override
    public int getCount() {
        return photo.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        LayoutInflater layoutInflater = (LayoutInflater)
                container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its sizing comes from the MATCH_PARENT params
        // passed to addView.
        view = layoutInflater.inflate(R.layout.photoview_item, null);


        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);


        // Routes Glide's GlideUrl loads through the adapters' Volley queue before the image
        // request is made.
        Glide.get(container.getContext())
                .register(GlideUrl.class, InputStream.class,
                        new VolleyUrlLoader.Factory(rq));

        Glide.with(container.getContext())
                .load(photo.get(position).getPath())
                .fitCenter()
                .placeholder(R.drawable.ic_launcher)
                .crossFade()
                .into(photoView);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Both animations are loaded on every tap, although only one of them is started.
                final Animation slideUp = AnimationUtils.loadAnimation(context,R.anim.slide_up);
                Animation slideDown = AnimationUtils.loadAnimation(context,R.anim.slide_down);
                // A shown strip slides down and becomes INVISIBLE, keeping its layout space, while
                // a hidden strip slides up and becomes VISIBLE. Visibility is set right after the
                // animation starts, so the end state is in place once the view animation stops.
                if(hl.isShown()){
                    hl.startAnimation(slideDown);
                    hl.setVisibility(View.INVISIBLE);
                } else {
                    hl.startAnimation(slideUp);
                    hl.setVisibility(View.VISIBLE);
                }


            }
        });

        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
