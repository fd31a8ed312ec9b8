/*
 * Pages a ViewPager through a fixed array of drawable resource ids, with one ImageView per page
 * stretched to fill its bounds, and opens PDFActivity when any page is tapped. The pager creates
 * and removes pages through instantiateItem and destroyItem. The view itself serves as the page
 * key that isViewFromObject compares against.
 */
package com.selsadex.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selsadex.pdf.PDFActivity;

public class SectionAdapter extends PagerAdapter {
    /**
     * Drawable resource ids, one per page; the array length is the page count.
     */
    int[] imageArray;
    Activity activity;


    public SectionAdapter(Activity context, int[] imageArray) {
        this.imageArray = imageArray;
        activity = context;

    }

    @Override
    public int getCount() {
        return imageArray.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundResource(imageArray[position]);
        ((ViewPager) container).addView(imageView, 0);

        // Every page starts the same activity with an empty intent, whatever its position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    Log.d("setOnClickListener  ", "setOnClickListener");
                    Intent i = new Intent(activity, PDFActivity.class);
                    activity.startActivity(i);
                Log.d("PageIndicatorActivity PageIndicatorActivity" , "PageIndicatorActivity");

            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity comparison is enough.
        return view == ((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returns null, so the adapter adds nothing to the pager's saved state.
        return null;
    }
}
