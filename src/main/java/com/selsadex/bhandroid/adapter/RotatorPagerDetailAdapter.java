/*
 * Pages through a list of SourceTable articles in a ViewPager, building one detail page per
 * position when the pager asks for it. For each page, instantiateItem inflates the detail layout
 * and hands the article's photogallery to a nested ViewPager through ArticlePhotoPagerAdapter. It
 * then fills in the headline, date, byline and HTML body and adds the page to the container.
 * destroyItem removes it again, and isViewFromObject matches because the page view itself serves
 * as the key.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.ormlite.table.SourceTable;

import java.util.ArrayList;
import java.util.List;

public class RotatorPagerDetailAdapter extends PagerAdapter {

	private List<SourceTable> rotator = new ArrayList<SourceTable>();
	/**
	 * These fields hold the views of the page most recently built by instantiateItem; each call
	 * overwrites them.
	 */
	private View view;
	private TextView caption;
	private TextView title;
	private TextView date;
	private TextView content ;
	private TextView author;
	private Context ctx;
	/**
	 * Static, so the first adapter creates one Volley queue and every later instance shares it.
	 */
	private static RequestQueue rq;

	public RotatorPagerDetailAdapter(Context ctx, List<SourceTable> rotator) {
		this.rotator = rotator;
		this.ctx = ctx;
		if(rq==null){
			rq = Volley.newRequestQueue(this.ctx);
		}
	}

	@Override
	public int getCount() {
		return rotator.size();
	}

	@Override
	public boolean isViewFromObject(View itemView, Object object) {
		return itemView == ((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		/* Create a new layout dynamically */
		LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.viewpager_rotator_detail_item, null);

		ArticlePhotoPagerAdapter car = new ArticlePhotoPagerAdapter(container.getContext(), rotator.get(position).photogallery);
		ViewPager vp = (ViewPager) view.findViewById(R.id.viewpager);
		vp.setAdapter(car);
		// Each article's gallery starts on its first photo.
		vp.setCurrentItem(0);

		/* Identify Views */
		title = (TextView) view.findViewById(R.id.txt_title);
		date = (TextView) view.findViewById(R.id.txt_date);
		caption = (TextView) view.findViewById(R.id.txt_caption);
		author = (TextView) view.findViewById(R.id.txt_author);
		content = (TextView) view.findViewById(R.id.txt_content);

		title.setText(rotator.get(position).headline_en);
		date.setText(rotator.get(position).publicationdate);
		author.setText(rotator.get(position).byline_en);
		// The body is HTML, so Html.fromHtml turns it into styled text instead of showing the raw
		// tags.
		content.setText(Html.fromHtml(rotator.get(position).body_en));

		((ViewPager) container).addView(view, 0);

		// The returned page view is the key that ViewPager later passes back to isViewFromObject
		// and destroyItem.
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the adapter saves no state of its own for the pager to restore.
		return null;
	}

}
