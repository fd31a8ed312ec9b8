/*
 * Builds ViewPager pages for a mixed list of photos and videos, each with a caption, alongside a
 * HorizontalListView strip that the pages can show or hide. For a photo item the page loads the
 * image with Glide through the class-wide Volley queue. For any other item it hides the PhotoView
 * and shows a play button that hands the item's video and type to the GalleryModule singleton. The
 * caption font is read from that singleton once, in the constructor, and pages are keyed by their
 * root view, removed in destroyItem and matched by identity.
 */
package com.selsadex.gallerymodule.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.selsadex.gallerymodule.GalleryModule;
import com.selsadex.gallerymodule.R;
import com.selsadex.gallerymodule.model.GalleryModel;

import java.io.InputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FullScreenCaptionThumbnailAdapter  extends PagerAdapter {

    private Context context;
    private ArrayList<GalleryModel> photo;
    private static RequestQueue rq;
    private View view;
    private HorizontalListView hl;
    private boolean showMore = true;
    private Typeface mCaptionFont;

    public FullScreenCaptionThumbnailAdapter(Context context, ArrayList<GalleryModel> photo, HorizontalListView hl){
        this.context = context;
        this.photo = photo;
        this.hl = hl;
        // The font is read once here, and every page this adapter builds uses this typeface.
        mCaptionFont = GalleryModule.getInstance().getCaptionFont();
        if(rq==null)
            rq = Volley.newRequestQueue(context);
    }

    @Override
    public int getCount() {
        return photo.size();
    }

    /**
     * This is a typed accessor for callers, since PagerAdapter itself has no getItem.
     */
    public GalleryModel getItem(int position){
        return photo.get(position);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater)
                container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.photoview_caption_item, null);

        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        // Only photo items get a Glide load, so no image request is made for other items.
        if(photo.get(position).isPhoto()){
            Glide.get(container.getContext())
                    .register(GlideUrl.class, InputStream.class,
                            new VolleyUrlLoader.Factory(rq));

            Glide.with(container.getContext())
                    .load(photo.get(position).getPath())
                    .placeholder(R.drawable.gallerymodule_placeholder)
                    .into(photoView);
        } else{
            photoView.setVisibility(View.GONE);
            ImageButton play = (ImageButton) view.findViewById(R.id.btn_play_video);
            play.setVisibility(View.VISIBLE);
            // The listener reads the list at tap time, so it sees whatever item sits at this
            // position at that moment.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GalleryModule.getInstance().userTapVideo(photo.get(position).getVideo(), photo.get(position).getType());
                }
            });

        }


        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if(photo.get(position).isPhoto()) {
                    Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                    Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                    // This toggles the thumbnail strip. A strip that is not shown slides up and
                    // becomes VISIBLE, while a shown strip slides down and becomes INVISIBLE,
                    // keeping its layout space.
                    if (!hl.isShown()) {
                        hl.startAnimation(slideUp);
                        hl.setVisibility(View.VISIBLE);
                    } else {
                        hl.startAnimation(slideDown);
                        hl.setVisibility(View.INVISIBLE);
                    }
                } else {
                    GalleryModule.getInstance().userTapVideo("url taped", GalleryModule.VIDEO_TYPES.MOVIDEO);
                }

            }
        });

        TextView captionView = (TextView) view.findViewById(R.id.caption);
        captionView.setText(photo.get(position).getCaption());
        captionView.setTypeface(mCaptionFont);

        // The page is added to the pager before it is returned, as ViewPager requires.
        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

        showMore = true;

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
