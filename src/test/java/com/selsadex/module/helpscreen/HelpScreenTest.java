/*
 * Drives the HelpScreen singleton under Robolectric and checks each call by the next activity the
 * application recorded as started. It builds that activity from the intent and counts its pager
 * pages. The singleton remembers what it has shown between calls within a test, so each test's
 * steps depend on their order.
 */
package com.selsadex.module.helpscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final int[] images = {android.R.drawable.ic_menu_help, android.R.drawable.ic_menu_info_details};

	/**
	 * Pops the next recorded start, or null when nothing started since the last pop; each call
	 * consumes one intent.
	 */
	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test public void imagesShownOncePerVersion() {
		HelpScreen.getInstance().showHelpScreenIfNeeded(images, 3, app);
		Intent intent = started();
		assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
		Activity help = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
		assertEquals(2, ((ViewPager) help.findViewById(R.id.helpscreen_pager)).getAdapter().getCount());

		HelpScreen.getInstance().finishHelpScreen();
		assertTrue(help.isFinishing());

		// Same images at version 3 again: the help was already shown, so nothing starts.
		HelpScreen.getInstance().showHelpScreenIfNeeded(images, 3, app);
		assertNull(started());

		// A higher version, 4, shows the help again and carries the image ids under the
		// drawablearray key; a second call at 4 is then refused.
		HelpScreen.getInstance().showHelpScreenIfNeeded(images, 4, app);
		assertArrayEquals(images, started().getIntArrayExtra(app.getString(R.string.drawablearray)));
		HelpScreen.getInstance().showHelpScreenIfNeeded(images, 4, app);
		assertNull(started());
	}

	@Test public void textSlidesShowTheGivenTexts() {
		HelpScreen.getInstance().showHelpScreenFromString(app, new String[] {"Swipe for the next story", "Tap to read"}, 2);
		Intent intent = started();
		assertEquals(ScreenSlidePagerActivity.class.getName(), intent.getComponent().getClassName());
		Activity help = Robolectric.buildActivity(ScreenSlidePagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.helpscreen_pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Swipe for the next story", ((TextView) pager.getChildAt(0)).getText().toString());

		// Closing through the button finishes the pager. A later call at version 2, even with
		// other texts, then starts nothing.
		help.findViewById(R.id.helpscreen_close).performClick();
		assertTrue(help.isFinishing());
		HelpScreen.getInstance().showHelpScreenFromString(app, new String[] {"x"}, 2);
		assertNull(started());
	}
}
