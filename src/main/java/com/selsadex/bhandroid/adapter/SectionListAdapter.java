/*
 * Builds a section's article list with in-headline ad views mixed in among the articles. The
 * constructor sizes posAdmob from the stored in-headline count, then insertAds walks sData and
 * appends articles and PublisherAdView ads into fData. Every adapter method reads fData rather
 * than sData. getView binds ad rows by moving the ad view into a fresh ad layout, and binds
 * article rows with fonts, a Picasso thumbnail and a date header. notifyDataSetChanged rotates
 * posAdmob and runs insertAds again before refreshing.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.selsadex.admob.AdMobSingleton;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.BHSharedPreferences;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.bhandroid.util.DeviceInfo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SectionListAdapter extends BaseAdapter {

	/**
	 * Filled with 1..n, where n is the stored in-headline count, so a count of 3 gives {1, 2, 3};
	 * insertAds reads only its length, as the ad limit.
	 */
	private int[] posAdmob = null;
	private Context ctx;
	private LayoutInflater inflater;
	private List<SourceTable> sData;
	/**
	 * These are the rows actually displayed: articles from sData with PublisherAdView objects
	 * placed between them.
	 */
	private List<Object> fData;

	String prevDateHeader = "";
	private String section_name;
	private Typeface mFont;
	private Typeface mFontBold;

	public SectionListAdapter(Context ctx, List<SourceTable> data, String secName) {

		this.ctx = ctx;

		this.sData = data;
		// The filtered section name is later formatted into each ad unit id.
		this.section_name = Config.allowedString(secName);
		fData = new ArrayList<Object>();
		initAdmobPosition();
		insertAds();
		inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mFont = Typeface.createFromAsset(this.ctx.getAssets(), "web/css/bodoni_reg.ttf");
		mFontBold = Typeface.createFromAsset(this.ctx.getAssets(), "web/css/bodoni_bold.ttf");
	}

	private void initAdmobPosition() {

		posAdmob = new int[BHSharedPreferences.getInstance(ctx).getInheadlineCount()];
		for (int i = 0; i < posAdmob.length; i++) {
			posAdmob[i] = i + 1;
			System.out.println("### posAdmob[" + i + "]=" + posAdmob[i]);
		}
	}

	public void insertAds() {

		String[] adIds = null;
		AdSize[] adSize = null;
		if (DeviceInfo.isTablet(ctx)) {
			// for tablet
			adIds = new String[] { Constant.AD_ID_INHEADLINE_TAB_1, Constant.AD_ID_INHEADLINE_TAB_2, Constant.AD_ID_INHEADLINE_TAB_3 };
			adSize = new AdSize[] { new AdSize(320, 50), new AdSize(728, 90) };
		} else {
			// for phone
			adIds = new String[] { Constant.AD_ID_INHEADLINE_1, Constant.AD_ID_INHEADLINE_2, Constant.AD_ID_INHEADLINE_3 };
			adSize = new AdSize[] { new AdSize(320, 50), new AdSize(300, 250) };
		}

		// Shuffling makes each pass hand out the ad unit ids in a random order.
		SectionListAdapter.shuffleArray(adIds);

		int r = 0;
		int numAd = 0;

		// an ad is inserted before every second item, only on the first page
		for (Object object : sData) {
			// With five articles and a limit of three, r = 2 and r = 4 qualify, giving s0, s1, ad,
			// s2, s3, ad, s4.
			if (r != 0 && r % 2 == 0) {
				if (numAd < posAdmob.length) {
					// The first article's pageNo decides for the whole list, so a list that does
					// not start on page 1 gets no ads.
					if (sData.get(0).pageNo == 1) {
						// numAd selects the next shuffled id, whose format placeholder takes the
						// section name, and the ad may take either listed size.
						PublisherAdView mAdView = AdMobSingleton.getInstance().getMultipleSizes(String.format(adIds[numAd], section_name), adSize);
						fData.add(mAdView);
						numAd++;
					}
				}
			}
			fData.add(object);
			r++;
		}

	}

	/**
	 * Shuffles in place with Fisher-Yates: position i swaps with a random index from i to the end,
	 * so each order is equally likely. For three ids, i = 0 picks from 0..2, i = 1 picks from
	 * 1..2, and i = 2 swaps with itself.
	 */
	public static void shuffleArray(String[] ar)
	{
		int length = ar.length;

		Random rnd = new Random();
		rnd.nextInt();

		for (int i = 0; i < length; i++)
		{
			// Random for remaining positions.
			int r = i + rnd.nextInt(length - i);

			swap(ar, i, r);
		}

	}

	private static void swap(String[] ar, int a, int b)
	{
		String temp = ar[a];
		ar[a] = ar[b];
		ar[b] = temp;
	}

	/**
	 * insertAds appends to fData without clearing it, so clearFullList must run first or the rows
	 * repeat. posAdmob is rotated even when sData is null.
	 */
	public void notifyDataSetChanged() {

		rotateArray(1);
		if (sData != null)
			insertAds();
		super.notifyDataSetChanged();
	}

	private void rotateArray(int places) {

		System.out.println("### rotate Array ###");
		int[] d = posAdmob.clone();
		for (int i = 0; i < d.length; i++) {
			// Shifts the array left by places, with wraparound: {1, 2, 3} rotated by 1 becomes {2,
			// 3, 1}. An empty array runs no iterations.
			posAdmob[i] = d[(i + places) % d.length];
			System.out.println("*** posAdmob[" + i + "]=" + d[(i + places) % d.length]);
		}
		System.out.println("#############");

	}

	@Override
	public int getCount() {

		return (fData == null || fData.size() == 0) ? 0 : fData.size();
	}

	@Override
	public SourceTable getItem(int position) {

		if (fData.get(position) instanceof SourceTable) {
			return (SourceTable) fData.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * Ad rows take no item clicks: the click listeners open getItem, which is null for them.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 1;
	}

	@Override
	public int getViewTypeCount() {

		// The two types match the 0 (ad) and 1 (article) values of getItemViewType, so ListView
		// only recycles a row into one of the same kind.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final int itemViewType = getItemViewType(position);

		ViewHolder finalHolder;
		ViewHolder holder;
		// A new row always gets the article layout and holder, even when it turns out to be an ad
		// row.
		if (convertView == null) {
			if (DeviceInfo.isTablet(ctx)) {
				convertView = inflater.inflate(R.layout.section_list_item_tablet, null);
			} else {
				convertView = inflater.inflate(R.layout.section_list_item, null);
			}

			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.section_list_thumbnail);
			holder.title = (TextView) convertView.findViewById(R.id.section_list_title);
			holder.title.setTypeface(mFontBold);
			holder.sub = (TextView) convertView.findViewById(R.id.section_list_sub);
			holder.sub.setTypeface(mFont);
			holder.date = (TextView) convertView.findViewById(R.id.date_section_header);
			holder.date.setTypeface(mFontBold);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (itemViewType == 0) {
			// inflate 3rd party admob
			if (DeviceInfo.isTablet(ctx)) {
				// Ad rows discard convertView and inflate a fresh ad layout on every bind, and no
				// holder is stored in that layout's tag.
				convertView = inflater.inflate(R.layout.ads_list_item_layout_tablet, null, true);
			} else {
				convertView = inflater.inflate(R.layout.ads_list_item_layout, null, true);
			}

			PublisherAdView adv = (PublisherAdView) fData.get(position);

			holder = new ViewHolder();
			holder.layout = (FrameLayout) convertView.findViewById(R.id.layout_inheadline_ads);
			holder.layout.removeAllViews();

			FrameLayout parentView = (FrameLayout) adv.getParent();
			FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			fll.gravity = Gravity.CENTER;

			// A View can have only one parent, so an ad already placed in an earlier row layout is
			// detached from it before being added here.
			if (parentView == null) {
				holder.layout.addView(adv, fll);
			} else {
				parentView.removeAllViews();
				holder.layout.addView(adv, fll);
			}

			adv.setPadding(0, 5, 0, 5);
		} else {
			final SourceTable item = (SourceTable) fData.get(position);
			// Uses the first gallery photo's medium image; the path is null when the article has
			// no photos or a blank one, which Picasso refuses.
			String imagePath = ((item.photogallery.size() != 0) ? (((PhotoGalleryTable) item.photogallery.toArray()[0]).medium) : null);
			if (imagePath != null && imagePath.trim().length() == 0) imagePath = null;

			finalHolder = holder;
			Picasso.get().load(imagePath).tag(Constant.PICASSO_LIST_TAG).into(holder.thumbnail, new Callback() {

				@Override
				public void onSuccess() {

				}

				@Override
				public void onError(Exception e) {

					// Nothing will be shown
					finalHolder.thumbnail.setVisibility(View.GONE);

				}

			});

			// Reset on every bind because rows are recycled; no path (null or blank above) hides the
			// thumbnail.
			if (imagePath == null) {
				holder.thumbnail.setVisibility(View.GONE);
			} else {
				holder.thumbnail.setVisibility(View.VISIBLE);
			}

			final String headerdate = item.headerdate;
			// An empty headerdate hides the header, so only articles that carry a date label show
			// one.
			if (!headerdate.equals("")) {
				holder.date.setText(headerdate);
				holder.date.setVisibility(View.VISIBLE);
			} else if (headerdate.equals("")) {
				holder.date.setVisibility(View.GONE);
			}

			holder.title.setText(Html.fromHtml(item.headline_en));
			holder.sub.setText(item.short_body_en);

		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {

		// The class of the stored row decides the type: a PublisherAdView is 0 and anything else
		// is 1.
		if (fData.get(position) instanceof PublisherAdView) {
			return 0;
		} else {
			return 1;
		}
	}

	static class ViewHolder {

		public TextView title;
		public TextView sub;
		public ImageView thumbnail;
		public TextView date;
		public FrameLayout layout;
	}

	/**
	 * Only the combined rows are emptied; sData and posAdmob are kept, so a following
	 * notifyDataSetChanged rebuilds fData from sData.
	 */
	public void clearFullList() {

		fData.clear();

	}
}
