package com.selsadex.tncmodule;

import android.app.Activity;

/**
 * Host hook told whether the user accepted or rejected the terms and conditions.
 */
public interface TncListener {

	void onAcceptTermsAndConditions();

	void onRejectTermsAndConditions(Activity activity);

}
