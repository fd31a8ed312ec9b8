/*
 * Lists search suggestions, and entries flagged as history show a delete button. Tapping delete
 * removes the keyword from the stored search history through DatabaseManager and drops it from the
 * list. It hides the caller's clear-history view once nothing is left, then refreshes the list.
 */
package com.selsadex.bhandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.gsonmodel.SearchSuggestModel;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;

import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter {

	private Context ctx;
	private List<SearchSuggestModel> keyword = null;
	private LayoutInflater inflater = null;
	/**
	 * This view belongs to the caller; it is hidden here when the last suggestion is deleted.
	 */
	private TextView clear_history;

	public SearchSuggestAdapter(Context ctx, List<SearchSuggestModel> keyword, TextView clear_history) {

		this.keyword = keyword;
		this.ctx = ctx;
		this.clear_history = clear_history;
		inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return keyword.size();
	}

	@Override
	public SearchSuggestModel getItem(int position) {

		return keyword.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Child views are inflated and looked up only for new rows; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_suggest_list_item, null);
			holder = new ViewHolder();
			holder.txt_keyword = (TextView) convertView.findViewById(R.id.txt_keyword);
			holder.btn_delete = (ImageButton) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txt_keyword.setText(keyword.get(position).text);
		if (keyword.get(position).isHistory) {
			holder.btn_delete.setVisibility(View.VISIBLE);
		} else {
			// Visibility is set in both branches because a recycled row may come from a history
			// entry.
			holder.btn_delete.setVisibility(View.GONE);
		}

		holder.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getItem runs before the remove below, so the keyword deleted from the database
				// is the one shown in this row.
				DatabaseManager.getInstance(ctx).deleteSearchHistoryByKeyword(getItem(position).text);
				// The constructor stores the caller's list reference, so this removal also changes
				// the list the caller passed in.
				keyword.remove(position);
				if (keyword.size() == 0) {
					clear_history.setVisibility(View.GONE);
				}
				notifyDataSetChanged();

			}

		});

		return convertView;
	}

	static class ViewHolder {

		public ImageButton btn_delete;
		public TextView txt_keyword;

	}
}
