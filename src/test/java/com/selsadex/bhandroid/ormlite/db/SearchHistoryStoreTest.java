/*
 * Exercises DatabaseManager's search history table the way SearchActivity uses it. search adds a
 * row with a keyword and a time in seconds under Constant.SEARCH_HISTORY_LIMIT, and shown lists
 * the keywords in the order getSearchHistory returns them. The tests fix the newest-first order
 * and one row per keyword, with a repeated search moving its keyword to the front. Once the limit
 * is reached, only the oldest row is evicted. They also cover lookup by keyword and by id, and
 * deleting one keyword, including one with an apostrophe, or every row.
 */
package com.selsadex.bhandroid.ormlite.db;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsadex.bhandroid.ormlite.table.SearchHistoryTable;
import com.selsadex.bhandroid.util.Constant;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen's history: saved on each search, listed when the box is empty. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryStoreTest {
  private DatabaseManager db;

  @Before public void emptyStore() {
    // The table is emptied before each test so that rows from earlier tests cannot upset the order
    // and count checks.
    db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    db.truncateSearchHistoryTable();
  }

  /** As SearchActivity's suggestion list saves a tapped suggestion. */
  private void search(String keyword, long seconds) {
    // The seconds argument is the row's time; the tests pass rising values so that the newest row
    // is known.
    db.addSearchHistoryTable(new SearchHistoryTable(keyword, 1f, seconds), Constant.SEARCH_HISTORY_LIMIT);
  }

  /** As SearchActivity's search box lists the history once it is emptied. */
  private List<String> shown() {
    List<String> keywords = new ArrayList<>();
    for (SearchHistoryTable row : db.getSearchHistory(Constant.SEARCH_HISTORY_LIMIT)) keywords.add(row.keyword);
    return keywords;
  }

  @Test public void keepsEachKeywordOnceNewestFirst() {
    search("banjir", 100);
    search("pilihan raya", 101);
    search("ekonomi", 102);
    assertEquals(asList("ekonomi", "pilihan raya", "banjir"), shown());

    search("banjir", 103);
    assertEquals(asList("banjir", "ekonomi", "pilihan raya"), shown());
    // getOLDSearchHistory lists the stored rows, so three rows after four searches shows that the
    // repeated keyword did not add a row.
    assertEquals(3, db.getOLDSearchHistory().size());

    SearchHistoryTable stored = db.getSearchHistoryByKeyword("ekonomi").get(0);
    List<SearchHistoryTable> byId = db.getSearchHistoryById(stored.id);
    assertEquals(1, byId.size());
    assertEquals("ekonomi", byId.get(0).keyword);
  }

  @Test public void evictsOnlyTheOldestWhenFull() {
    int limit = Constant.SEARCH_HISTORY_LIMIT;
    // Fills the table exactly to the limit, with k0 as the oldest keyword and k(limit-1) as the
    // newest.
    for (int i = 0; i < limit; i++) search("k" + i, 100 + i);

    search("k5", 200); // already stored: it moves to the front, nothing is evicted
    assertEquals(limit, db.getOLDSearchHistory().size());
    assertEquals("k5", shown().get(0));
    assertTrue(shown().contains("k0"));

    search("new", 201); // k0 is the oldest
    assertEquals(limit, db.getOLDSearchHistory().size());
    assertEquals(asList("new", "k5"), shown().subList(0, 2));
    assertFalse(shown().contains("k0"));
  }

  @Test public void deletesOneKeywordOrEverything() {
    search("banjir", 100);
    // The apostrophe checks that deleting by keyword copes with a quote character in the value.
    search("it's", 101);
    db.deleteSearchHistoryByKeyword("it's");
    assertEquals(asList("banjir"), shown());

    db.truncateSearchHistoryTable();
    assertTrue(shown().isEmpty());
  }
}
