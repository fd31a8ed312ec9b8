package com.selsadex.custom;

import android.app.Activity;

/**
 * Callbacks for granting access, checking a login from an activity, and logging out.
 */
public interface VerifySubscription {
	public void allowAccess();
	public void verifyLogin(Activity activity);
	public void logoutUser();
}
