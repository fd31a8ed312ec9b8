/*
 * Pages through a list of SourceTable rows, building a new ArticleDetailsFragment for each
 * position. Each fragment gets its row through init. Its arguments carry its position plus the
 * section name, document ID and section that every page shares. Returning POSITION_NONE from
 * getItemPosition makes notifyDataSetChanged discard and rebuild all pages.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selsadex.bhandroid.fragment.ArticleDetailsFragment;
import com.selsadex.bhandroid.ormlite.table.SourceTable;

import java.util.List;

public class ArticleDetailsAdapter extends FragmentStatePagerAdapter {
	/**
	 * Static, so every reader sees the context of whichever adapter was built last.
	 */
	public static Context ctx;
	public final List<SourceTable> rData;
	private final String section_name;
	private final String documentID;
	private final String section;

	public ArticleDetailsAdapter(FragmentManager fm, Context context, List<SourceTable> rData,String section_name, String documentID,String section) {
		super(fm);
		ctx = context;
		this.rData = rData;
		this.section_name = section_name;
		this.documentID = documentID;
		this.section = section;
	}

	@Override
	public Fragment getItem(int position) {
		ArticleDetailsFragment cFragment = new ArticleDetailsFragment();
		// The row object goes in through init; only the position and the strings go into the
		// argument bundle.
		cFragment.init(rData.get(position));
		Bundle extras = new Bundle();
		extras.putInt("PAGER_POSITION", position);//page position
		extras.putString("ARTICLE_DETAIL_SECTIONKEYWORD",section_name);
		extras.putString("DOCUMENTID",documentID);
		extras.putString("SECTION",section);
		cFragment.setArguments(extras);
		return cFragment;
	}

	@Override
	public int getCount() {
		return rData.size();
	}

	/**
	 * called Immediately from NotifyDataSetChanged() to invoke getItem() again
	 * even if data source not added/deleted
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
