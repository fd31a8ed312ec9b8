/*
 * Binds carousel list items from SourceTable rows, each showing its headline_en and the large
 * image of the first photo in its photogallery. Row views are recycled through a ViewHolder stored
 * in the view's tag. Images load through Picasso under Constant.PICASSO_LIST_TAG, with the default
 * rotator image as placeholder.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CarousalAdapter extends BaseAdapter {

    private Context activity;
    private List<SourceTable> sData = new ArrayList<SourceTable>();
    private View view;

    public CarousalAdapter(Context activity, List<SourceTable> data) {
        this.activity = activity;
        sData = data;
    }

    @Override
    public int getCount() {
        return sData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return sData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Stays null for a row with no photos, and Picasso then shows only the placeholder.
        String imageUrl = null;
        if(!sData.get(position).photogallery.isEmpty()) {
            imageUrl = sData.get(position).photogallery.iterator().next().large;
        }

        final ViewHolder viewHolder ;
        // A new view is inflated and its children looked up only once; recycled views get them
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.carousal_item, null);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgview);
            viewHolder.textView = (TextView)convertView.findViewById(R.id.txt_caption);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, so recycled and new views scale the same way.
        viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        viewHolder.textView.setText(sData.get(position).headline_en);

        // The load is tagged with Constant.PICASSO_LIST_TAG, so list image requests can be paused,
        // resumed or cancelled together.
        Picasso.get()
            .load(imageUrl)
            .placeholder(R.drawable.rotator_default_image)
            .tag(Constant.PICASSO_LIST_TAG)
            .into(viewHolder.imageView);

        return convertView;
    }
    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
