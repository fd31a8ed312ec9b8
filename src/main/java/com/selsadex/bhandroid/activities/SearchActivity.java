/*
 * Turns typing in the search box into delayed suggestion requests, sent through a Handler and a
 * Volley queue, and shows the stored searches whenever the box is empty. afterTextChanged records
 * searchText and schedules TRIGGER_SEARCH; the handler then calls loadSuggestions, whose reply
 * refills keywordData, the list the adapter shows. Tapping a row or pressing the keyboard's search
 * key stores the keyword as a recent search and opens SearchResultActivity. onTextChanged stops
 * the queue on every change, and loadSuggestions starts it again just before adding its request.
 */
package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

	/**
	 * Message code for the delayed search; removeMessages uses it to drop a trigger that is still
	 * pending.
	 */
	final int TRIGGER_SEARCH = 1;
	/** Pause after the last key before suggestions are asked for. */
	final long DELAY_IN_MS = 500;

	/**
	 * Latest text of the box; the handler reads it when the trigger fires, and the reply listener
	 * compares against it.
	 */
	String searchText = "";
	Handler handler;
	RequestQueue queue;
	TextView clear_history;
	View status_msg;
	/**
	 * The adapter was built on this very list, so it is only cleared and refilled, never
	 * reassigned; searchHistoryData can be reassigned because the adapter does not hold it.
	 */
	List<SearchSuggestModel> keywordData = new ArrayList<>();
	List<SearchHistoryTable> searchHistoryData = new ArrayList<>();
	SearchSuggestAdapter adapter;
	private EditText searchBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		queue = Volley.newRequestQueue(this);
		// Built on the main thread, this handler delivers its messages there, so loadSuggestions
		// and the views it touches run on the UI thread; returning true marks the message handled.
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

		// Called when a keyword is typed in
		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				Log.d("after", s.toString());
				searchText = s.toString();
				// Any pending trigger is removed first, so fast typing fires only one search, after the last
				// pause, and none once the box is back under three characters. Three or more characters
				// schedule a search after DELAY_IN_MS; one or two change nothing else here.
				handler.removeMessages(TRIGGER_SEARCH);
				if (searchText.length() >= 3) {
					handler.sendEmptyMessageDelayed(TRIGGER_SEARCH, DELAY_IN_MS); //pause after typing
					// While suggestions are being asked for, the clear-history button is hidden.
					clear_history.setVisibility(View.GONE);
				} else if (searchText.length() == 0) { // clear content show search history
					// Example: clearing the box to "" replaces the suggestions with the stored
					// searches, each turned into a row marked isHistory with its keyword and
					// score.
					keywordData.clear();
					searchHistoryData.clear();
					// The old list is cleared above, then replaced by at most SEARCH_HISTORY_LIMIT
					// stored rows from the database.
					searchHistoryData = DatabaseManager.getInstance(getApplicationContext())
							.getSearchHistory(Constant.SEARCH_HISTORY_LIMIT);

					for (int i = 0; i < searchHistoryData.size(); i++) {
						SearchSuggestModel model = new SearchSuggestModel();
						model.text = searchHistoryData.get(i).keyword;
						model.score = searchHistoryData.get(i).score;
						model.isHistory = true;
						keywordData.add(model);
					}
					// With history the clear button shows; with none, both the clear button and
					// the status message are hidden.
					if (searchHistoryData.size() > 0) {
						clear_history.setVisibility(View.VISIBLE);
					} else {
						status_msg.setVisibility(View.GONE);
						clear_history.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.d("before", count + "");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.d("ontextchanged", s + "");
				queue.stop();
			}
		});
		searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Blank or whitespace-only text shows a toast and returns true for any action,
				// consuming it; non-blank text with an action other than search returns false,
				// leaving default handling to run.
				if (!v.getText().toString().trim().isEmpty()) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						Log.d("search", v.getText().toString());
						//key pressed
						intentSearch(v.getText().toString(), 0);
						return true;
					}
				} else {
					Toast.makeText(getApplicationContext(), "Please enter text to search",
							Toast.LENGTH_SHORT).show();
					return true;
				}
				return false;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				hideSoftKeyboard();
				//add to db
				String searchWord = adapter.getItem(position).text;
				// Stored in seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
				long timestamp = System.currentTimeMillis() / 1000; //In seconds
				SearchHistoryTable searchHistoryDbObj =
						new SearchHistoryTable(searchWord, adapter.getItem(position).score, timestamp);
				// Unlike intentSearch, the row's text is stored and searched exactly as it stands,
				// without trimming.
				DatabaseManager.getInstance(getApplicationContext())
						.addSearchHistoryTable(searchHistoryDbObj, Constant.SEARCH_HISTORY_LIMIT);

				//start search result activity
				Intent i = new Intent(getApplicationContext(), SearchResultActivity.class);
				i.putExtra(Constant.KEY_INTENT_SEARCHKEYWORD, searchWord);
				startActivity(i);
			}
		});
		findViewById(R.id.btn_search_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		clear_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every stored search is deleted; the in-memory lists are then emptied so the list
				// shows nothing.
				DatabaseManager.getInstance(getApplicationContext()).truncateSearchHistoryTable();
				keywordData.clear();
				searchHistoryData.clear();
				clear_history.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}
		});
		// an empty box shows the stored searches
		searchBox.setText("");
	}

	/** Asks for the suggestions of text; the queue was stopped by the last key, so it starts again. */
	private void loadSuggestions(final String text) {
		String url;
		try {
			// URLEncoder turns spaces into '+', so "new york" fills the template as "new+york".
			url = String.format(Config.SEARCH_SUGGEST_URL, URLEncoder.encode(text, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
		// Earlier suggestion requests carry this same tag (set below) and are cancelled, so only
		// the one added here remains queued.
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
				// The reply is read as a JSON array of suggestions and replaces whatever rows were
				// shown, history rows included.
				keywordData.addAll(Arrays.asList(new Gson().fromJson(response, SearchSuggestModel[].class)));
				// An empty reply shows the status message; any suggestion hides it.
				status_msg.setVisibility(keywordData.isEmpty() ? View.VISIBLE : View.GONE);
				adapter.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
			// Errors are ignored, so the list keeps whatever it showed before.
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
		// Trimmed before it is stored and sent, so "  news " becomes "news".
		String searchWord = keyword.trim();
		// Searches from the keyboard pass a score of 0.
		DatabaseManager.getInstance(getApplicationContext()).addSearchHistoryTable(
				new SearchHistoryTable(searchWord, score, System.currentTimeMillis() / 1000), Constant.SEARCH_HISTORY_LIMIT);
		Intent i = new Intent(getApplicationContext(), SearchResultActivity.class);
		i.putExtra(Constant.KEY_INTENT_SEARCHKEYWORD, searchWord);
		startActivity(i);
	}

	void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hidden through the search box's window token, which holds the keyboard focus in this
		// layout.
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		// Dropping the pending trigger stops loadSuggestions from running after the screen is
		// gone.
		handler.removeMessages(TRIGGER_SEARCH);
		queue.stop();
		super.onDestroy();
	}
}
