package com.selsadex.bhandroid.activities;

import android.widget.TextView;
import android.widget.Toast;

import com.ps.bt.login.LoginStatusListener;
import com.selsadex.bhandroid.R;

/**
 * A main screen with a login button: its label follows the login state, and a login or logout
 * the user started with it reports its outcome in a toast.
 */
abstract class LoginMainScreenActivity extends MainScreenActivity implements LoginStatusListener {

	TextView btn_login;
	/** Set by the login button, so only a login the user started reports its outcome. */
	boolean displayMessage = false;
	/** The login state the button shows: a callback that only restates it is no outcome. */
	private boolean shownLoggedIn;

	@Override
	protected void onResume() {
		super.onResume();
		// Settings may have logged the user in or out meanwhile.
		updateLoginButton();
	}

	/** Returns whether the login state changed since the button last showed it. */
	private boolean updateLoginButton() {
		boolean changed = shownLoggedIn != loginPreferences.isLoggedIn();
		shownLoggedIn = loginPreferences.isLoggedIn();
		btn_login.setText(shownLoggedIn ? R.string.device_logout : R.string.login_button);
		return changed;
	}

	/** A final outcome spends the flag; a failed login leaves its dialog open for another try. */
	private void showMessage(int message, boolean last) {
		if (displayMessage) {
			displayMessage = !last;
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onLoggedIn(String userName) {
		if (updateLoginButton()) {
			showMessage(R.string.login_success_msg, true);
		}
	}

	@Override
	public void onLoggedOut() {
		if (updateLoginButton()) {
			showMessage(R.string.logout_success_msg, true);
		}
	}

	@Override
	public void loginError(Throwable error) {
		updateLoginButton();
		showMessage(R.string.login_failed_msg, false);
	}

	@Override
	public void logoutError(Throwable error) {
		updateLoginButton();
		showMessage(R.string.logout_failed_msg, true);
	}
}
