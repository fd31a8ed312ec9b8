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

	@Override
	protected void onResume() {
		super.onResume();
		// Settings may have logged the user in or out meanwhile.
		updateLoginButton();
	}

	private void updateLoginButton() {
		btn_login.setText(loginPreferences.isLoggedIn() ? R.string.device_logout : R.string.login_button);
	}

	private void showMessage(int message) {
		if (displayMessage) {
			displayMessage = false;
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onLoggedIn(String userName) {
		updateLoginButton();
		showMessage(R.string.login_success_msg);
	}

	@Override
	public void onLoggedOut() {
		updateLoginButton();
		showMessage(R.string.logout_success_msg);
	}

	@Override
	public void loginError(Throwable error) {
		updateLoginButton();
		showMessage(R.string.login_failed_msg);
	}

	@Override
	public void logoutError(Throwable error) {
		updateLoginButton();
		showMessage(R.string.logout_failed_msg);
	}
}
