package com.selsadex.bhandroid.sharearticle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareArticleTest {

  private Intent share(String image, String url, String title, String description) {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    new ShareArticle(activity, image, url, title, description);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    return send;
  }

  /** An article share offers its title as subject and title, summary and link as text. */
  @Test public void sharesArticleTextThroughTheChooser() {
    Intent send = share("http://img.test/1.jpg", "http://news.test/a", "Title", "Summary");
    assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("Title\nSummary\nhttp://news.test/a\nhttp://img.test/1.jpg", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  /** A gallery photo without its own article link shares the photo URL once; missing parts are left out. */
  @Test public void leavesOutMissingPartsAndRepeatedImage() {
    Intent send = share("http://img.test/1.jpg", "http://img.test/1.jpg", "Caption", null);
    assertEquals("Caption\nhttp://img.test/1.jpg", send.getStringExtra(Intent.EXTRA_TEXT));
  }
}
