package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.SearchSuggestAdapter;
import com.selsadex.bhandroid.gsonmodel.SearchSuggestModel;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SearchHistoryTable;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search box: the stored searches while it is empty, keyword suggestions from three characters
 * on; a suggestion, or the keyboard's search key, opens the results.
 */
public class SearchActivity extends Activity {

	final int TRIGGER_SEARCH = 1;
	/** Pause after the last key before suggestions are asked for. */
	final long DELAY_IN_MS = 500;

	String searchText = "";
	Handler handler;
	RequestQueue queue;
	TextView clear_history;
	View status_msg;
	List<SearchSuggestModel> keywordData = new ArrayList<>();
	List<SearchHistoryTable> searchHistoryData = new ArrayList<>();
	SearchSuggestAdapter adapter;
	private EditText searchBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		queue = Volley.newRequestQueue(this);
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == TRIGGER_SEARCH) {
					loadSuggestions(searchText);
				}
				return true;
			}
		});
		searchBox = (EditText) findViewById(R.id.edt_search);
		clear_history = (TextView) findViewById(R.id.clear_history);
		status_msg = findViewById(R.id.status_msg);
		ListView list = (ListView) findViewById(R.id.list_suggest);
		adapter = new SearchSuggestAdapter(this, keywordData, clear_history);
		list.setAdapter(adapter);

		searchBox.addTextChangedListener(new SearchActivity$1(this));
		searchBox.setOnEditorActionListener(new SearchActivity$2(this));
		list.setOnItemClickListener(new SearchActivity$3(this));
		findViewById(R.id.btn_search_back).setOnClickListener(new SearchActivity$4(this));
		clear_history.setOnClickListener(new SearchActivity$5(this));
		// an empty box shows the stored searches
		searchBox.setText("");
	}

	/** Asks for the suggestions of text; the queue was stopped by the last key, so it starts again. */
	private void loadSuggestions(final String text) {
		String url;
		try {
			url = String.format(Config.SEARCH_SUGGEST_URL, URLEncoder.encode(text, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		queue.cancelAll(this);
		queue.start();
		StringRequest request = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// an answer for text typed before the last change is dropped
				if (!text.equals(searchText)) {
					return;
				}
				keywordData.clear();
				keywordData.addAll(Arrays.asList(new Gson().fromJson(response, SearchSuggestModel[].class)));
				status_msg.setVisibility(keywordData.isEmpty() ? View.VISIBLE : View.GONE);
				adapter.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		request.setTag(this);
		queue.add(request);
	}

	/** Stores keyword as a recent search and opens its results. */
	void intentSearch(String keyword, int score) {
		hideSoftKeyboard();
		String searchWord = keyword.trim();
		DatabaseManager.getInstance(getApplicationContext()).addSearchHistoryTable(
				new SearchHistoryTable(searchWord, score, System.currentTimeMillis() / 1000), Constant.SEARCH_HISTORY_LIMIT);
		Intent i = new Intent(getApplicationContext(), SearchResultActivity.class);
		i.putExtra(Constant.KEY_INTENT_SEARCHKEYWORD, searchWord);
		startActivity(i);
	}

	void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(TRIGGER_SEARCH);
		queue.stop();
		super.onDestroy();
	}
}
