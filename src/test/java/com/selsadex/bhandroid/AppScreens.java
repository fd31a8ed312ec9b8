package com.selsadex.bhandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selsadex.bhandroid.activities.SplashVideoActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starting the app as a user would, and reading what a screen shows (for StartApp and the screen tests). */
public final class AppScreens {
  private AppScreens() {}

  /**
   * Android creates the manifest's content providers when the process starts; Robolectric does
   * not, so the one Picasso.get() builds on is created here.
   */
  public static void createProviders() {
    Robolectric.setupContentProvider(PicassoProvider.class);
  }

  /** Launches the splash, lets its timer run out and starts the activity it opened. */
  public static Activity startFromSplash() throws Exception {
    SplashVideoActivity splash = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    if (!splash.isFinishing()) {
      throw new AssertionError("the splash is still showing");
    }
    Intent next = shadowOf(splash).getNextStartedActivity();
    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(cls, next).setup().get();
  }

  /** The parameters of the last analytics event of that name the app logged, or null. */
  public static Bundle lastEvent(String name) {
    Bundle last = null;
    for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
      if (event.first.equals(name)) last = event.second;
    }
    return last;
  }

  /** Runs the main looper (and lets the stand-in server answer) until the condition holds. */
  public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
      Thread.sleep(50);
    }
  }

  /** The page a pager shows: its left edge is at the pager's scroll position. */
  public static View shownPage(ViewGroup pager) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
        return pager.getChildAt(i);
      }
    }
    throw new AssertionError("no page shown");
  }

  /** True when a list under the view shows at least one row. */
  public static boolean showsRows(View view) {
    if (view instanceof AdapterView) {
      AdapterView<?> list = (AdapterView<?>) view;
      return list.getAdapter() != null && list.getAdapter().getCount() > 0;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (showsRows(group.getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

  /** The texts of the shown text views under the view, in layout order. */
  public static List<String> visibleTexts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  /** A finger dragging a pull-to-refresh view down by a third of the screen. */
  public static void pull(View view) {
    long t = SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f;
    float y = 20;
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 400, 0));
  }

  /** Draws the activity's window into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
  public static File screenshot(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
