/*
 * Fetches the keyword's results page by page through SectionListingLoader, stores each page in the
 * database under the section SEARCH_SECTION + keyword, and reads the page back into articleData
 * for the list adapter. isGetData keeps loads from overlapping: pull-to-refresh starts again from
 * page 1 and empties the adapter, while reaching the last row asks for the next page. getData does
 * nothing once page passes totalPages, which each listing updates. A tap opens
 * ArticleDetailActivity with the article's document id and section.
 */
package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.SectionListAdapter;
import com.selsadex.bhandroid.fragment.SectionListingLoader;
import com.selsadex.bhandroid.gsonmodel.SectionListingGson;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The articles found for a keyword, page by page, as a section list. They are stored as a section
 * of their own, SEARCH_SECTION + keyword, so the article screen pages through the results.
 */
public class SearchResultActivity extends Activity {

	/**
	 * Example: keyword "budget" is stored under section "app_search:budget".
	 */
	static final String SEARCH_SECTION = "app_search:";

	String keyword;
	private String section;
	/**
	 * True from the start of getData until its listener has shown the page.
	 */
	boolean isGetData;
	int page = 1;
	/**
	 * Starts at 1 so the first request is allowed before any listing has reported a count.
	 */
	int totalPages = 1;
	/**
	 * The value store returned for the previous page, passed along with the next one; a refresh
	 * resets it to empty.
	 */
	String lastHeaderDate = "";
	/** The page being shown; the adapter appends it on each notify. */
	List<SourceTable> articleData = new ArrayList<>();
	SectionListAdapter adapter;
	private PullToRefreshListView listView;
	private TextView noResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		keyword = getIntent().getStringExtra(Constant.KEY_INTENT_SEARCHKEYWORD);
		section = SEARCH_SECTION + keyword;

		((TextView) findViewById(R.id.txt_search_keyword)).setText(keyword);
		noResult = (TextView) findViewById(R.id.txt_no_result);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		adapter = new SectionListAdapter(this, articleData, section);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// A refresh starts only when nothing is loading and a network is present;
				// otherwise the pull is just ended by upDatePull.
				if (!isGetData && Config.isNetworkAvailable(getApplicationContext())) {
					page = 1;
					lastHeaderDate = "";
					articleData.clear();
					adapter.clearFullList();
					getData(keyword, page);
				}
				upDatePull();
			}
		});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (!isGetData) {
					// page grows even past totalPages; getData then returns without loading
					// anything.
					page++;
					articleData.clear();
					getData(keyword, page);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getApplicationContext(), ArticleDetailActivity.class);
				i.putExtra(Constant.KEY_INTENT_DOCUMENT_ID, adapter.getItem(position).documentid);
				i.putExtra(Constant.KEY_SECTION_NAME_ARGS, adapter.getItem(position).section);
				i.putExtra(Constant.KEY_INTENT_SECTION, adapter.getItem(position).section);
				startActivity(i);
			}
		});
		findViewById(R.id.btn_search_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getData(keyword, page);
	}

	void getData(final String keyword, final int page) {
		// Example: with totalPages 3, a request for page 4 returns here and isGetData stays as it
		// was.
		if (page > totalPages) {
			return;
		}
		isGetData = true;
		if (page == 1) {
			// a refresh emptied the adapter: let the list know before the page comes
			adapter.notifyDataSetChanged();
		}
		String url;
		try {
			// Keyword "a b" and page 2 fill the template as "a+b" and 2.
			url = String.format(Config.SEARCH_URL, URLEncoder.encode(keyword, "UTF-8"), page);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		SectionListingLoader.request(this, url, new SectionListingLoader.Listener() {
			@Override
			public void onListing(SectionListingGson listing) {
				// A reply arriving while the screen is finishing is dropped, leaving isGetData
				// true.
				if (isFinishing()) {
					return;
				}
				// With a null listing nothing is stored, but the page is still read back from the
				// database, so results stored earlier for that section and page still show.
				if (listing != null) {
					totalPages = listing.totalPages;
					lastHeaderDate = SectionListingLoader.store(SearchResultActivity.this, listing, section, page,
							lastHeaderDate);
				}
				articleData.clear();
				articleData.addAll(DatabaseManager.getInstance(SearchResultActivity.this).getSourceTable(section, page));
				adapter.notifyDataSetChanged();
				// Counts every page the adapter holds, so the no-result text shows only when
				// nothing at all has been found.
				noResult.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				isGetData = false;
				upDatePull();
			}
		});
	}

	/** Ends the pull once no page is loading. */
	void upDatePull() {
		if (!isGetData) {
			// Stops the pull-to-refresh indicator.
			listView.onRefreshComplete();
		}
	}
}
