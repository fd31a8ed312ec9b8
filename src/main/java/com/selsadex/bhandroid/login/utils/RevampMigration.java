/*
 * Copies a saved login from the older SharedPreferences file into LoginPreferences. sessionMigrate
 * returns at once when the imported flag is already set. Otherwise it reads the username, the
 * encrypted password and the visitor id, and decrypts the password with the login crypto. Only
 * when both username and password are non-empty does it store them, mark the user logged in and
 * set the imported flag.
 */
package com.selsadex.bhandroid.login.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ps.bt.login.data.LoginPreferences;

public class RevampMigration {
    private final Context context;
    private final LoginPreferences loginPreferences;

    private static String LDAP_LOGIN_PREF = "LDAPSesionManager";
    private static int PRIVATE_MODE = 0;
    private static SharedPreferences lDapPref;

    private String KEY_USERNAME = "key_username";
    private String KEY_PASSWORD = "key_password";
    private String KEY_VISITOR_ID = "key_visitor_id";

    public RevampMigration(Context context, LoginPreferences loginPreferences) {
        this.context = context;
        this.loginPreferences = loginPreferences;
    }

    public void sessionMigrate() throws Exception {
        if (loginPreferences.isUserSessionImported()) {
            return;
        }

        lDapPref = context.getSharedPreferences(LDAP_LOGIN_PREF, PRIVATE_MODE);
        String username = lDapPref.getString(KEY_USERNAME, "");
        String password = loginPreferences.getLoginCrypto().decrypt(lDapPref.getString(KEY_PASSWORD, ""));
        String visitorId = lDapPref.getString(KEY_VISITOR_ID, "");

        // The imported flag stays unset on this path, so every later call reads the old file
        // again.
        if (username.isEmpty() || password.isEmpty()) {
            return;
        }

        loginPreferences.setUserName(username);
        loginPreferences.setPassword(password);
        loginPreferences.setLoginStatus(true);
        loginPreferences.setVisitorID(visitorId);

        loginPreferences.setUserSessionImported(true);
    }
}
