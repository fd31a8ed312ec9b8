/*
 * Backs a horizontal thumbnail strip with one row per GalleryModel and at most one highlighted
 * row. getView reuses rows through a ViewHolder stored in the view tag and loads photo thumbnails
 * with Glide through the class-wide Volley queue. Non-photo items show a fixed play-button
 * drawable instead. It then paints the row's background by comparing the row's position with
 * selectedItem. setSelectedItem only records the index, and the colours change when getView next
 * binds the rows.
 */
package com.selsadex.gallerymodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.selsadex.gallerymodule.GalleryModule;
import com.selsadex.gallerymodule.R;
import com.selsadex.gallerymodule.model.GalleryModel;

import java.io.InputStream;
import java.util.ArrayList;

public class HorizontalScrollAdapter extends BaseAdapter {

    private LayoutInflater inflater=null;
    ArrayList<GalleryModel> photo = new ArrayList<GalleryModel>();
    Context context;
    private static RequestQueue rq;
    /**
     * A value of -1 matches no position, so nothing is highlighted until setSelectedItem is
     * called.
     */
    private int selectedItem = -1;

    public HorizontalScrollAdapter(Context context, ArrayList<GalleryModel> photourl){
        this.context = context;
        this.photo = photourl;

        if(rq==null)
            rq = Volley.newRequestQueue(context);
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return photo.size();
    }

    @Override
    public GalleryModel getItem(int position) {
        return photo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;

        // A null convertView means a new row is needed; otherwise the holder cached in the row's
        // tag saves the findViewById lookups.
        if(rowView==null){
            rowView = inflater.inflate(R.layout.h_list_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) rowView.findViewById(R.id.hl_thumbnail);
            holder.thumb_bg = (RelativeLayout) rowView.findViewById(R.id.hl_thumbnail_bg);
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        if(getItem(position).isPhoto()){
            if(parent.getContext() != null) {
                Glide.get(parent.getContext())
                        .register(GlideUrl.class, InputStream.class,
                                new VolleyUrlLoader.Factory(rq));

                        Glide.with(parent.getContext())
                        .load(getItem(position).getPath())
                        .placeholder(R.drawable.gallerymodule_hl_placeholder)
                        .into(holder.imageView);
            }
        } else {
            // Video items show a fixed drawable instead of a thumbnail, and setting it explicitly
            // replaces any image that a recycled row still shows.
            holder.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.play_button));
        }

        // This runs on every bind, so a recycled row that was highlighted is repainted when it now
        // shows another position.
        highlightItem(position, holder.thumb_bg);
        return rowView;
    }

    private void highlightItem(int position, View v){
        // The highlight colour is read from the GalleryModule singleton on each call, so it
        // follows any later change made there.
        if(position == selectedItem)
            v.setBackgroundColor(GalleryModule.getInstance().getHighlightColor());
        else
            // half-transparent black for unselected thumbnails
            v.setBackgroundColor(0x80000000);

    }

    public void setSelectedItem(int position){
        this.selectedItem = position;
    }

    static class ViewHolder {
        public ImageView imageView;
        public RelativeLayout thumb_bg;
    }
}
