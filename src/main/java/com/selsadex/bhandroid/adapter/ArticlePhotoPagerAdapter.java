/*
 * Shows one gallery's photos as ViewPager pages, each inflated from a tablet or phone layout with
 * its large image loaded through Glide. The constructor copies the foreign collection into temp,
 * which pages index by position, while getCount reads the collection's size. Each page build
 * registers a Volley-backed loader with Glide, so GlideUrl loads run on one queue shared by every
 * instance.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.j256.ormlite.dao.ForeignCollection;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.util.DeviceInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ArticlePhotoPagerAdapter extends PagerAdapter
{
    private Context ctx;
    private ForeignCollection<PhotoGalleryTable> sData;
    /**
     * Holds only the most recently built page, since each instantiateItem overwrites it.
     */
    private View view;
    private static RequestQueue rq;

    /**
     * Filled once in the constructor, so temp and sData must hold the same rows for every position
     * getCount reports.
     */
    private List<PhotoGalleryTable> temp = new ArrayList();

    public ArticlePhotoPagerAdapter(Context context, ForeignCollection<PhotoGalleryTable> data)
    {
        sData = data;
        ctx = context;
        // One queue, made by the first adapter, serves every adapter.
        if(rq == null)
            rq = Volley.newRequestQueue(ctx);

        for(PhotoGalleryTable item : sData)
        {
            temp.add(item);
        }
    }

    @Override
    public int getCount()
    {
        Log.d("size",sData.size()+" test");
        return (sData.size());
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view as its key object, so an identity check is the
        // match.
        return arg0 == ((View) arg1);
    }

    @Override
    public Object instantiateItem(View container, int position)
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
        // An empty large string reaches Glide as a null url.
        if(!temp.get(position).large.isEmpty())
        {
            url = temp.get(position).large;
        }
        else
            url = null;

        Glide.get(container.getContext()).register(GlideUrl.class, InputStream.class,
                new VolleyUrlLoader.Factory(rq));

        Glide.with(container.getContext())
                .load(url)
                .fitCenter()
                .into(imageView);

        TextView txtView = (TextView) view.findViewById(R.id.txt_caption);
        ((ViewPager) container).addView(view, 0);

        // The page was added to the container above, as PagerAdapter requires, and the same view
        // is returned as its key.
        return view;

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // No state is kept; pages are rebuilt from the data.
        return null;
    }
}
