/*
 * Robolectric tests that drive the article screens end to end. Most tests run a search for "rail",
 * tap the n02 row and build ArticleDetailActivity from the intent that tap started. The
 * RecordingWebView shadow is registered for the whole class and records every script passed to
 * evaluateJavascript, so a test can check the calls a page receives once onPageFinished runs and
 * compare them with the asset template. Other tests cover the font button and its cycle through
 * Constant.FONT_SIZES, document links, sharing, the top-stories pager fed by SectionListingLoader,
 * and the analytics event logged when WebViewActivity is opened with NotificationData. Work the
 * screens post is flushed by idling the main looper, or by Await.until when a server answer is
 * awaited, before anything is asserted.
 */
package com.selsadex.bhandroid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.AppScreens;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.fcmnotification.NotificationData;
import com.selsadex.bhandroid.fragment.SectionListingLoader;
import com.selsadex.bhandroid.gsonmodel.SectionListingGson;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import standin.SharedStandIn;

/** Article pages: opened from a list, font size, share; the top stories pager; a pushed web page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ArticleScreensTest.RecordingWebView.class)
public class ArticleScreensTest {
  static {
    // Called from a static initializer, so it runs once when the class loads, before the first
    // test builds any activity.
    SharedStandIn.server();
  }

  /** Keeps every script a web view is given. */
  @Implements(WebView.class)
  public static class RecordingWebView extends ShadowWebView {
    /**
     * Each WebView gets its own shadow, so Shadow.extract on a page returns the scripts of that
     * page only.
     */
    final List<String> scripts = new ArrayList<>();

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
      scripts.add(script);
      super.evaluateJavascript(script, callback);
    }
  }

  /**
   * Package-private and static so SearchScreensTest can reuse it; it clicks the row at position on
   * the inner ListView of the pull-to-refresh list, passing a null view and id 0, so only the
   * position identifies the row.
   */
  static void tap(Activity activity, int position) {
    ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_list)).getRefreshableView();
    list.performItemClick(null, position, 0);
  }

  /** Opens the n02 article the way the search results list does. */
  private ArticleDetailActivity openFromList() {
    // Called before the search screen is built, as the setup of the other test classes here also
    // does.
    AppScreens.createProviders();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
        .putExtra(Constant.KEY_INTENT_SEARCHKEYWORD, "rail");
    SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    // isGetData turning false marks the search answer as handled; without this wait the adapter
    // could still be empty, nothing would be tapped and getNextStartedActivity below would return
    // null.
    Await.until(() -> !results.isGetData);
    // Null items are skipped; if n02 occurs more than once each copy is tapped, but only the first
    // started intent is used.
    for (int i = 0; i < results.adapter.getCount(); i++) {
      if (results.adapter.getItem(i) != null && "n02".equals(results.adapter.getItem(i).documentid)) tap(results, i);
    }
    ArticleDetailActivity article =
        Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
    // Lets the pager create its page fragments and load them before a test looks for the shown
    // page.
    shadowOf(Looper.getMainLooper()).idle();
    return article;
  }

  /** The web view of the page the pager shows. */
  private static WebView shownPage(ArticleDetailActivity activity) {
    // Returns the first fragment marked user-visible, relying on the pager to mark only its
    // current page that way.
    for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
      if (page.getUserVisibleHint()) return page.getView().findViewById(R.id.rotator_webView);
    }
    throw new AssertionError("no page shown");
  }

  /**
   * Reads the page template from the app's assets as UTF-8; try-with-resources closes the stream
   * even when reading fails.
   */
  private static String template() throws Exception {
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("web/webviewhtml.html")) {
      return IOUtils.toString(in, StandardCharsets.UTF_8);
    }
  }

  @Test public void showsTheTappedArticleWithItsTextAndPhotos() throws Exception {
    ArticleDetailActivity activity = openFromList();
    // The pager's current index is looked up in the adapter's rData list, so this checks that the
    // page shown is the tapped article and not merely page 0.
    SourceTable article = activity.adapter.rData.get(((ViewPager) activity.findViewById(R.id.article_detail_pager)).getCurrentItem());
    assertEquals("n02", article.documentid);
    Bundle view = AppScreens.lastEvent("screenView");
    assertEquals("article", view.getString("contentType"));
    assertEquals("n02", view.getString("articleId"));
    assertEquals("2024-05-14", view.getString("publicationDate"));

    WebView page = shownPage(activity);
    assertEquals("file:///android_asset/web/webviewhtml.html", shadowOf(page).getLastLoadedUrl());
    // Robolectric does not load pages or fire client callbacks, so onPageFinished is called by
    // hand to make the activity send its content scripts.
    shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    List<String> scripts = ((RecordingWebView) Shadow.extract(page)).scripts;
    // JSONObject.quote adds the surrounding quotes and escapes, so the expected script matches
    // character for character; a headline a"b becomes "a\"b".
    assertTrue(scripts.contains("javascript:webViewJS.setTitle(" + JSONObject.quote(article.headline_en) + ")"));
    assertTrue(scripts.contains("javascript:webViewJS.setContent(" + JSONObject.quote(article.body_en) + ")"));
    String photo = article.photogallery.iterator().next().large;
    assertTrue(scripts.stream().anyMatch(s -> s.startsWith("javascript:webViewJS.setImages(") && s.contains(JSONObject.quote(photo))));
    // showContentNow must be the final script, so title, text and images are all set before the
    // content is revealed.
    assertEquals("javascript:webViewJS.showContentNow()", scripts.get(scripts.size() - 1));

    // the template has every function the page is given
    String template = template();
    // For each script the regex captures the function name, e.g. setTitle from
    // javascript:webViewJS.setTitle(...), and the template must contain "setTitle: "; the name is
    // used as the failure message so a missing function is named.
    for (String script : scripts) {
      Matcher call = Pattern.compile("webViewJS\\.(\\w+)\\(").matcher(script);
      assertTrue(call.find());
      assertTrue(call.group(1), template.contains(call.group(1) + ": "));
    }
  }

  @Test public void fontButtonStoresTheNextSizeAndTellsThePage() {
    ArticleDetailActivity activity = openFromList();
    // Finds the stored size in FONT_SIZES by exact float equality; a stored size missing from the
    // array would run the loop past its end and throw ArrayIndexOutOfBoundsException.
    float before = BHSharedPreferences.getInstance(activity).getFontSize();
    int at = 0;
    while (Constant.FONT_SIZES[at] != before) at++;
    // The modulo wraps the last size back to the first: with four sizes and at = 3, next is
    // FONT_SIZES[0].
    float next = Constant.FONT_SIZES[(at + 1) % Constant.FONT_SIZES.length];

    activity.findViewById(R.id.btn_detail_font).performClick();
    assertEquals(next, BHSharedPreferences.getInstance(activity).getFontSize(), 0f);
    // The float is concatenated in Java's own format, so 1.2f appears as '1.2' inside the single
    // quotes.
    assertEquals("javascript:webViewJS.setFont('" + next + "')", shadowOf(shownPage(activity)).getLastEvaluatedJavascript());
  }

  @Test public void aDocumentLinkOpensOutsideAndTheArticleStays() {
    ArticleDetailActivity activity = openFromList();
    WebView page = shownPage(activity);
    String link = "http://news.test/files/report.pdf";
    // A true result means the web view does not load the link itself, so the article stays on
    // screen.
    assertTrue("the page keeps the article", shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
    Intent viewer = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, viewer.getAction());
    // The link is appended to the constant as it is, with no encoding.
    assertEquals(Config.BH_PHONE_GOOGLE_DOCS_URL + link, viewer.getDataString());
  }

  @Test public void sharesTheShownArticle() {
    ArticleDetailActivity activity = openFromList();
    activity.findViewById(R.id.btn_detail_share).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // The expected text comes from the stored n02 record rather than from the screen, so the
    // shared headline and URL are checked against the database.
    SourceTable article = DatabaseManager.getInstance(activity).getArticleById("n02").get(0);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(article.headline_en));
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(article.articleurl));

    // After the chooser, the back button must finish the activity.
    activity.findViewById(R.id.btn_detail_back).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test public void pagesThroughTheTopStories() {
    // stored as the home screen stores them
    SectionListingGson[] listing = new SectionListingGson[1];
    // The one-element array lets the lambda hand back the loaded listing.
    SectionListingLoader.request(RuntimeEnvironment.getApplication(), Config.ROTATOR_URL, l -> listing[0] = l);
    Await.until(() -> listing[0] != null);
    // Stored before the activity is built, since right after setup the pager's count is compared
    // with this listing.
    SectionListingLoader.store(RuntimeEnvironment.getApplication(), listing[0], "app_rotator", 1, "");

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RotatorDetailActivity.class)
        .putExtra(Constant.KEY_INTENT_ROTATOR, 1).putExtra(Constant.KEY_SECTION_NAME_ARGS, "News");
    RotatorDetailActivity activity = Robolectric.buildActivity(RotatorDetailActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = activity.findViewById(R.id.rotator_detail_pager);
    assertEquals(listing[0].hits.size(), pager.getAdapter().getCount());
    // The pager opens on item 1, the value passed as KEY_INTENT_ROTATOR.
    assertEquals(1, pager.getCurrentItem());

    // Moving to item 2 before sharing checks that sharing follows the current page and not the
    // page the screen opened on.
    pager.setCurrentItem(2);
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.btn_detail_share).performClick();
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(listing[0].hits.get(2)._source.headline_en));
  }

  @Test public void reportsAWebPageOpenedFromANotification() {
    // The URL is the second argument and the campaign text the last; both come back in the logged
    // event.
    NotificationData push = new NotificationData("", "http://news.test/a", "1715700000", "", "Title", "0", "Flood warning");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
        .putExtra("URL", push.getUrl()).putExtra(WebViewActivity.KEY_NOTIFICATION_DATA, push);
    WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    assertEquals("http://news.test/a", shadowOf((WebView) activity.findViewById(R.id.webview_page)).getLastLoadedUrl());
    // Keeps the last campaign_details event; if none was logged, opened stays null and the next
    // line throws NullPointerException rather than failing an assertion.
    Bundle opened = null;
    for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(activity).getLoggedEvents()) {
      if (event.first.equals("campaign_details")) opened = event.second;
    }
    assertEquals("notification", opened.getString("medium"));
    assertEquals("Flood warning", opened.getString("campaign"));
    assertEquals("http://news.test/a", opened.getString("content"));
  }
}
