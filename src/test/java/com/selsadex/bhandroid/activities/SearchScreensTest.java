/*
 * Robolectric tests for SearchActivity and SearchResultActivity. Before each test the stored
 * search history is emptied and a fresh SearchActivity is built, so history saved by one test does
 * not show in another. type sets the box and moves the paused main looper past DELAY_IN_MS, which
 * lets the delayed TRIGGER_SEARCH message fire; Await.until then waits for the server's
 * suggestions. Searching through the keyboard action starts SearchResultActivity with the keyword
 * and stores it as history.
 */
package com.selsadex.bhandroid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.gsonmodel.SearchSuggestModel;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.util.Constant;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.SharedStandIn;

/** Search: suggestions from three characters, the history of searches, results, blank searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
  static {
    SharedStandIn.server();
  }

  private SearchActivity search;
  private EditText box;

  @Before public void openSearch() {
    // Emptied before the activity is built, so its list for the empty box starts without history.
    DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).truncateSearchHistoryTable();
    search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    box = search.findViewById(R.id.edt_search);
  }

  private void type(String text) {
    box.setText(text);
    // idleFor moves the main looper's clock: with a DELAY_IN_MS of 300, it moves 400 ms, running
    // any message due in that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(search.DELAY_IN_MS + 100));
  }

  @Test public void suggestsKeywordsFromTheThirdCharacter() {
    type("ci");
    // Two characters ask for nothing, so the list stays empty.
    assertTrue(search.keywordData.isEmpty());

    type("cit");
    Await.until(() -> !search.keywordData.isEmpty());
    for (SearchSuggestModel suggestion : search.keywordData) {
      assertTrue(suggestion.text, suggestion.text.startsWith("cit"));
      // Typed suggestions are not marked as history, and the clear button stays hidden.
      assertFalse(suggestion.isHistory);
    }
    assertEquals(search.keywordData.size(), search.adapter.getCount());
    assertEquals(View.GONE, search.clear_history.getVisibility());

    // a box taken back under three characters before the pause asks for nothing
    box.setText("cite");
    // Cleared without idling between the two edits, so the pending trigger from "cite" must have
    // been removed.
    box.setText("");
    assertFalse(search.handler.hasMessages(search.TRIGGER_SEARCH));
  }

  @Test public void keepsSearchesAndClearsThem() {
    box.setText("rail");
    // The keyboard search action is what starts the results screen and saves the keyword.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Intent results = shadowOf(search).getNextStartedActivity();
    assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
    assertEquals("rail", results.getStringExtra(Constant.KEY_INTENT_SEARCHKEYWORD));

    // the next visit lists it while the box is empty
    SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
    // With the box empty, the new visit lists the saved search as its only history entry.
    assertEquals(1, again.adapter.getCount());
    assertEquals("rail", again.adapter.getItem(0).text);
    assertTrue(again.adapter.getItem(0).isHistory);
    assertEquals(View.VISIBLE, again.clear_history.getVisibility());

    // Clearing empties both the list and the stored history.
    again.clear_history.performClick();
    assertEquals(0, again.adapter.getCount());
    assertEquals(View.GONE, again.clear_history.getVisibility());
    assertTrue(DatabaseManager.getInstance(again).getSearchHistory(Constant.SEARCH_HISTORY_LIMIT).isEmpty());
  }

  @Test public void refusesABlankSearch() {
    // Spaces alone count as blank: a toast is shown, nothing is started and nothing is saved.
    box.setText("   ");
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals("Please enter text to search", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(search).getNextStartedActivity());
    assertTrue(DatabaseManager.getInstance(search).getSearchHistory(Constant.SEARCH_HISTORY_LIMIT).isEmpty());
  }

  @Test public void listsTheArticlesFoundAndOpensOne() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
        .putExtra(Constant.KEY_INTENT_SEARCHKEYWORD, "rail");
    SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    // Waits until isGetData turns false, so the adapter holds the search answer.
    Await.until(() -> !results.isGetData);

    // n02 ("Rail line extension...") has the word, n01 (a park) has not
    int position = -1;
    // Null items are skipped; every other row must not be n01, and the position of n02 is
    // remembered.
    for (int i = 0; i < results.adapter.getCount(); i++) {
      if (results.adapter.getItem(i) != null) {
        assertTrue(!"n01".equals(results.adapter.getItem(i).documentid));
        if ("n02".equals(results.adapter.getItem(i).documentid)) position = i;
      }
    }
    assertTrue("n02 found", position >= 0);

    // Uses ArticleScreensTest's tap, so the started intent must carry n02 as
    // KEY_INTENT_DOCUMENT_ID.
    ArticleScreensTest.tap(results, position);
    Intent article = shadowOf(results).getNextStartedActivity();
    assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
    assertEquals("n02", article.getStringExtra(Constant.KEY_INTENT_DOCUMENT_ID));
  }
}
