/*
 * Builds coverflow cells that pair each GalleryModel's image with its caption text. getView
 * assembles a RelativeLayout in code, holding a centred TextView pinned to the bottom and an
 * ImageView that fills the space above it. It then starts a Glide load of the item's path through
 * the class-wide Volley queue and sets the caption. The photo list is kept by reference, and the
 * static request queue is created once by whichever instance is constructed first. Each call
 * returns a newly built container.
 */
package com.selsadex.gallerymodule.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class CoverflowCaptionAdapter extends BaseAdapter{

    private static final String TAG = CoverflowCaptionAdapter.class.getName();
    /**
     * This is the caller's list, held by reference, and getCount, getItem and getView all read it
     * live.
     */
    private ArrayList<GalleryModel> photo;
    private Context context;
    private static RequestQueue rq;

    public CoverflowCaptionAdapter(Context context, ArrayList<GalleryModel> photo){
        this.context = context;
        this.photo = photo;
        // Only the first instance creates the Volley queue, and later instances reuse it whatever
        // Context they are given.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ImageView imageView;



        // The caption spans the full width, is as tall as its text and is anchored to the bottom
        // edge of the container.
        RelativeLayout.LayoutParams captionLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        captionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        TextView captionView = new TextView(parent.getContext());
        // A fixed resource id is needed so that the image's ABOVE rule can refer to the caption.
        captionView.setId(R.id.gallerymodule_cover_caption);
        captionView.setGravity(Gravity.CENTER);
        captionView.setLayoutParams(captionLayoutParams);


        // MATCH_PARENT height combined with the ABOVE rule makes the image take all the height
        // left once the caption is measured. For example, a 400px cell with a 40px caption leaves
        // 360px for the image.
        RelativeLayout.LayoutParams imageViewLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageViewLayoutParams.addRule(RelativeLayout.ABOVE, captionView.getId());
        imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(imageViewLayoutParams);


        RelativeLayout container = new RelativeLayout(parent.getContext());
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Routes Glide's GlideUrl loads through the adapters' Volley queue before the image
        // request is made.
        Glide.get(parent.getContext())
                .register(GlideUrl.class, InputStream.class,
                        new VolleyUrlLoader.Factory(rq));

        Glide.with(parent.getContext())
                .load(photo.get(position).getPath())
                .fitCenter()
                .placeholder(R.drawable.ic_launcher)
                .crossFade()
                .into(imageView);

        // The caption is set right away, while the image may still be loading.
        captionView.setText(photo.get(position).getCaption());

        // The image is laid out above the caption (the ABOVE rule needs the caption's id).
        container.addView(imageView);
        container.addView(captionView);
        return container;
    }
}
