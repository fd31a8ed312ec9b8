/*
 * Builds rotator pages for a ViewPager from SourceTable rows. Each page shows the large image of
 * the row's first gallery photo and the row's headline in white, in a font loaded once from
 * assets. Tapping a page's image opens RotatorDetailActivity with the page position and the
 * section of the first navigation table row, read from the database at tap time, with a fade
 * transition. Returning POSITION_NONE makes notifyDataSetChanged rebuild all pages, and no pager
 * state is saved.
 */
package com.selsadex.bhandroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.RotatorDetailActivity;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.NavigationTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.bhandroid.util.DeviceInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RotatorPagerAdapter extends PagerAdapter
{
    private Context ctx;
    private List<SourceTable> sData = new ArrayList<SourceTable>();
    /**
     * Holds only the most recently built page, since each instantiateItem overwrites it.
     */
    private View view;
    /**
     * Created once in the constructor, so page builds don't reread the font asset.
     */
    private Typeface mFont;

    public RotatorPagerAdapter(Context context, List<SourceTable> data)
    {
        sData = data;
        ctx = context;
        mFont = Typeface.createFromAsset(ctx.getAssets(),
                "web/css/bodoni_reg.ttf");
    }

    @Override
    public int getCount()
    {

        return (sData.size());
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page view is also the key object that instantiateItem returns, so an identity check
        // is the match.
        return arg0 == ((View) arg1);
    }

    /**
     * position is final because the click listener captures it.
     */
    public Object instantiateItem(View container, final int position)
    {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (DeviceInfo.isTablet(ctx)) {
            Log.d("Tablet","yes");
            view = inflater.inflate(R.layout.viewpager_rotator_item_tablet, null);
        }

        else
            view = inflater.inflate(R.layout.viewpager_rotator_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imgview);

        String url = null;
        // Takes the first photo in the collection's iteration order; with no photos, url stays
        // null and Picasso shows the rotator placeholder.
        if(!sData.get(position).photogallery.isEmpty())
        {
            url = sData.get(position).photogallery.iterator().next().large;
        }
        else
            url = null;

        Picasso.get()
                .load(url)
                .placeholder(R.drawable.rotator_default_image)
                .tag(Constant.PICASSO_LIST_TAG)
                .into(imageView);

        TextView txtView = (TextView) view.findViewById(R.id.txt_caption);
        txtView.setText(sData.get(position).headline_en);
        txtView.setTypeface(mFont);
        txtView.setTextColor(Color.WHITE);
        ((ViewPager) container).addView(view, 0);

        // The listener goes on the image view alone, not on the caption.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(ctx, RotatorDetailActivity.class);
                mIntent.putExtra(Constant.KEY_INTENT_ROTATOR,position);
                List<NavigationTable> navigation_table = new ArrayList<>();
                // Read fresh on each tap; get(0) needs at least one navigation row, or it throws
                // IndexOutOfBoundsException.
                navigation_table.addAll(DatabaseManager.getInstance(ctx).getNavigationTable());
                mIntent.putExtra(Constant.KEY_SECTION_NAME_ARGS,navigation_table.get(0).section);
                // ctx must be an Activity, since the next line casts it to set the fade
                // transition.
                ctx.startActivity(mIntent);
                ((Activity) ctx).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        return view;

    }

    public void destroyItem(View container, int position, Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) container).removeView((View) object);

    }

    /** Pages are built anew after a data change, so a refresh shows the new stories. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
