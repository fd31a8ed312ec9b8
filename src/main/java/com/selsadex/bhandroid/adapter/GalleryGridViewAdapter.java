/*
 * Fills a grid with gallery thumbnails, one cell per GalleryModel in the list. A new cell is
 * inflated from the tablet or phone layout and keeps its ImageView in a ViewHolder tag for reuse.
 * On each bind, Glide center-crops the model's thumbnail URL and shows a placeholder while it
 * loads.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.util.DeviceInfo;
import com.selsadex.gallerymodule.model.GalleryModel;

import java.util.ArrayList;

public class GalleryGridViewAdapter extends BaseAdapter {

    private Context ctx;
    private LayoutInflater inflater;
    private ArrayList<GalleryModel> photo;

    public GalleryGridViewAdapter(Context context,ArrayList<GalleryModel> gallery ) {
        ctx = context;
        photo = gallery;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view_holder;
        // The layout is chosen only when a cell is first inflated; recycled cells keep the layout
        // they already have.
        if(convertView==null){

            if(DeviceInfo.isTablet(ctx)){
                convertView = inflater.inflate(R.layout.gallery_grid_item_tablet, null);
            }else{
                convertView = inflater.inflate(R.layout.gallery_grid_item, null);
            }

            view_holder=new ViewHolder();
            view_holder.thumbnail = (ImageView)convertView.findViewById(R.id.gallery_grid_thumbnail);
            convertView.setTag(view_holder);

        }else{
            view_holder=(ViewHolder)convertView.getTag();
        }

        String url = photo.get(position).getThumbnail();

        // Skips the load when the parent has no context, leaving whatever image the reused cell
        // showed.
        if(parent.getContext() != null){
            Glide.with(parent.getContext())
                    .load(url)
                    .placeholder(R.drawable.gallerymodule_placeholder)
                    .centerCrop().into(view_holder.thumbnail);

        }
        return convertView;
    }

    public class ViewHolder
    {
        ImageView thumbnail;
    }
}
