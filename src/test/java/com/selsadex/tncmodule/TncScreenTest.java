/*
 * Drives the terms screen through TncModule: each show asks the module to display the terms, takes
 * the Intent it started from the application's shadow, builds TncActivity from it and clicks its
 * buttons, while told records what reaches the listener. The accepted flag lasts between requests
 * within a test, so the order of steps matters: a reject leaves the terms due again, an accept
 * makes later requests start nothing, and clearAcceptedFlag makes them due once more.
 */
package com.selsadex.tncmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TncScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Listener calls in arrival order: the string "accepted" for an accept, and the Activity
	 * handed over on a reject, so a test can check both which callback came and which screen it
	 * named.
	 */
	private final List<Object> told = new ArrayList<>();
	private final TncListener listener = new TncListener() {
		@Override public void onAcceptTermsAndConditions() { told.add("accepted"); }
		@Override public void onRejectTermsAndConditions(Activity activity) { told.add(activity); }
	};

	/** Shows the terms if needed; returns the screen with its page loaded, or null if none was started. */
	private TncActivity show() {
		TncModule.getInstance().showTncIfNeededWithAcceptAndRejectButton(app, "tnc.html", listener, true);
		Intent intent = shadowOf(app).getNextStartedActivity();
		// No started Intent means the module decided the terms were already accepted; callers
		// treat the null as "nothing shown".
		if (intent == null) return null;
		TncActivity screen = Robolectric.buildActivity(TncActivity.class, intent).setup().get();
		WebView web = (WebView) screen.findViewById(R.id.tnc_webview);
		assertEquals("file:///android_asset/tnc.html", shadowOf(web).getLastLoadedUrl());
		assertFalse(screen.mBtnAccept.isEnabled());
		// Accept stays disabled until the page finishes loading; calling onPageFinished on the
		// view's client is what enables both buttons, so clicks made before this would hit a
		// disabled button.
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/tnc.html");
		assertTrue(screen.mBtnAccept.isEnabled() && screen.mBtnReject.isEnabled());
		return screen;
	}

	@Test public void shownUntilAcceptedAndAgainAfterClearing() {
		TncActivity screen = show();
		screen.mBtnReject.performClick();
		assertEquals(1, told.size());
		assertSame(screen, told.get(0));

		screen = show();
		screen.mBtnAccept.performClick();
		assertEquals("accepted", told.get(1));
		assertTrue(screen.isFinishing());
		// Once accepted, a further request must start no activity at all.
		assertNull(show());

		TncModule.getInstance().clearAcceptedFlag(app);
		assertTrue(show() != null);
	}

	@Test public void acceptOnlyVariantHidesReject() {
		// This variant takes a web address, which is loaded unchanged rather than as a file under
		// android_asset.
		TncModule.getInstance().showTncIfNeededWithAcceptButton(app, "http://localhost:8080/tnc", listener);
		Intent intent = shadowOf(app).getNextStartedActivity();
		TncActivity screen = Robolectric.buildActivity(TncActivity.class, intent).setup().get();
		assertEquals(View.GONE, screen.mBtnReject.getVisibility());
		assertEquals("http://localhost:8080/tnc", shadowOf((WebView) screen.findViewById(R.id.tnc_webview)).getLastLoadedUrl());
	}
}
